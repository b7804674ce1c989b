// Stand-in of the generated SOAP client type of the same name (see StandInData).
package com.ztesoft.crm.xsd;

public class TQueryAcctBalRequest {
	private String MSISDN;

	public TQueryAcctBalRequest(String MSISDN, String accountCode, String acctResCode, String sendSMSFlag) {
		this.MSISDN = MSISDN;
	}

	public String getMSISDN() {
		return MSISDN;
	}
}
