// Stand-in of the generated SOAP client type of the same name (see StandInData).
package com.ztesoft.crm2.xsd;

public class TAuthUserMgnPwdRequest {
	private String MSISDN;
	private String password;

	public TAuthUserMgnPwdRequest(String MSISDN, String password) {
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
