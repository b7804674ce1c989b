// Stand-in of the generated SOAP client type of the same name (see StandInData).
package com.ztesoft.crm4.xsd;

public class TQueryVCInfoResponse {
	private String amount;

	public TQueryVCInfoResponse(String amount) {
		this.amount = amount;
	}

	public String getAmount() {
		return amount;
	}
}
