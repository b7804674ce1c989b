// Stand-in of the generated SOAP client type of the same name (see StandInData).
package com.ztesoft.crm4.xsd;

public class TQueryUserBalanceRequest {
	private String MSISDN;

	public TQueryUserBalanceRequest(String MSISDN, String sendSMSFlag) {
		this.MSISDN = MSISDN;
	}

	public String getMSISDN() {
		return MSISDN;
	}
}
