// Stand-in of the generated SOAP client type of the same name (see StandInData).
package com.ztesoft.crm.xsd;

public class TDeliveryDto {

	public TDeliveryDto(String email, String address, String provinceid, String cityid, String countyid, String townshipid) {
	}
}
