// Stand-in of the generated SOAP client type of the same name (see StandInData).
package com.ztesoft.aaa.xsd;

public class TModifyAccountResponseDto {
	private String rtnCode;
	private String desc;

	public TModifyAccountResponseDto(String rtnCode, String desc) {
		this.rtnCode = rtnCode;
		this.desc = desc;
	}

	public String getRtnCode() {
		return rtnCode;
	}

	public String getDesc() {
		return desc;
	}
}
