// Stand-in of the generated SOAP client type of the same name (see StandInData).
package com.ztesoft.crm4.xsd;

public class TQueryVCInfoRequest {
	private String VCPIN;

	public TQueryVCInfoRequest(String VCPIN) {
		this.VCPIN = VCPIN;
	}

	public String getVCPIN() {
		return VCPIN;
	}
}
