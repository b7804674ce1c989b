// Stand-in of the generated SOAP client type of the same name (see StandInData).
package com.ztesoft.crm.xsd;

public class TQueryPriceUsageResponse {
	private String[] pricePlanCodeList;

	public TQueryPriceUsageResponse(String[] pricePlanCodeList) {
		this.pricePlanCodeList = pricePlanCodeList;
	}

	public String[] getPricePlanCodeList() {
		return pricePlanCodeList;
	}
}
