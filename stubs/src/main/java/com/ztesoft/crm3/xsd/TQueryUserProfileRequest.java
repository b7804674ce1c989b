// Stand-in of the generated SOAP client type of the same name (see StandInData).
package com.ztesoft.crm3.xsd;

public class TQueryUserProfileRequest {
	private String MSISDN;
	private String password;

	public TQueryUserProfileRequest(String MSISDN, String IMSI, String password) {
		this.MSISDN = MSISDN;
		this.password = password;
	}

	public String getMSISDN() {
		return MSISDN;
	}

	public String getPassword() {
		return password;
	}
}
