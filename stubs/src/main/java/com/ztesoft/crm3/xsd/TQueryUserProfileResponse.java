// Stand-in of the generated SOAP client type of the same name (see StandInData).
package com.ztesoft.crm3.xsd;

public class TQueryUserProfileResponse {
	private String MSISDN;
	private String subsPlanCode;

	public TQueryUserProfileResponse(String MSISDN, String subsPlanCode) {
		this.MSISDN = MSISDN;
		this.subsPlanCode = subsPlanCode;
	}

	public String getMSISDN() {
		return MSISDN;
	}

	public String getSubsPlanCode() {
		return subsPlanCode;
	}
}
