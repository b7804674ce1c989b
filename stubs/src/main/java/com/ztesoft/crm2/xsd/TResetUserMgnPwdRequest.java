// Stand-in of the generated SOAP client type of the same name (see StandInData).
package com.ztesoft.crm2.xsd;

public class TResetUserMgnPwdRequest {
	private String MSISDN;
	private String password;

	public TResetUserMgnPwdRequest(String MSISDN, String password) {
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
