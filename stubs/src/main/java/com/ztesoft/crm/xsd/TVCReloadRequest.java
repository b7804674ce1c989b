// Stand-in of the generated SOAP client type of the same name (see StandInData).
package com.ztesoft.crm.xsd;

public class TVCReloadRequest {
	private String MSISDN;
	private String VCPIN;

	public TVCReloadRequest(String MSISDN, String VCPIN, String DMSISDN, String sendSMSFlag) {
		this.MSISDN = MSISDN;
		this.VCPIN = VCPIN;
	}

	public String getMSISDN() {
		return MSISDN;
	}

	public String getVCPIN() {
		return VCPIN;
	}
}
