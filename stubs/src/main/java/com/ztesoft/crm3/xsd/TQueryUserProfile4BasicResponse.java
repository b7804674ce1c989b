// Stand-in of the generated SOAP client type of the same name (see StandInData).
package com.ztesoft.crm3.xsd;

public class TQueryUserProfile4BasicResponse {
	private String subsPlanCode;

	public TQueryUserProfile4BasicResponse(String subsPlanCode) {
		this.subsPlanCode = subsPlanCode;
	}

	public String getSubsPlanCode() {
		return subsPlanCode;
	}
}
