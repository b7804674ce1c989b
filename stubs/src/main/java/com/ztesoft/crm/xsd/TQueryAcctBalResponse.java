// Stand-in of the generated SOAP client type of the same name (see StandInData).
package com.ztesoft.crm.xsd;

public class TQueryAcctBalResponse {
	private TBalDtoListResponse[] balDtoList;
	private long creditLimitAcm;
	private long creditLimitRemain;

	public TQueryAcctBalResponse(TBalDtoListResponse[] balDtoList, long creditLimitAcm, long creditLimitRemain) {
		this.balDtoList = balDtoList;
		this.creditLimitAcm = creditLimitAcm;
		this.creditLimitRemain = creditLimitRemain;
	}

	public TBalDtoListResponse[] getBalDtoList() {
		return balDtoList;
	}

	public long getCreditLimitAcm() {
		return creditLimitAcm;
	}

	public long getCreditLimitRemain() {
		return creditLimitRemain;
	}
}
