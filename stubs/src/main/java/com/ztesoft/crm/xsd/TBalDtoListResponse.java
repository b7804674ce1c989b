// Stand-in of the generated SOAP client type of the same name (see StandInData).
package com.ztesoft.crm.xsd;

public class TBalDtoListResponse {
	private String acctResCode;
	private long balance;

	public TBalDtoListResponse(String acctResCode, long balance) {
		this.acctResCode = acctResCode;
		this.balance = balance;
	}

	public String getAcctResCode() {
		return acctResCode;
	}

	public long getBalance() {
		return balance;
	}
}
