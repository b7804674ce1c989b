// Stand-in of the generated SOAP client type of the same name (see StandInData).
package com.ztesoft.aaa.xsd;

public class TModifyAccountReqDto {
	private String account;
	private String password;

	public TModifyAccountReqDto(String account, String password, String effDate, String expDate, String tmpPassword, TModifyAccountAttrDto attrDtoList) {
		this.account = account;
		this.password = password;
	}

	public String getAccount() {
		return account;
	}

	public String getPassword() {
		return password;
	}
}
