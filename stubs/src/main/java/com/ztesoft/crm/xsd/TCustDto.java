// Stand-in of the generated SOAP client type of the same name (see StandInData).
package com.ztesoft.crm.xsd;

public class TCustDto {

	public TCustDto(String custName, String certType, String certNumber, String certAddress, String contactName, String contactPhone, String contactAddress, String recommended) {
	}
}
