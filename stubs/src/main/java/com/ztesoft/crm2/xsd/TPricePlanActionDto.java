// Stand-in of the generated SOAP client type of the same name (see StandInData).
package com.ztesoft.crm2.xsd;

public class TPricePlanActionDto {
	private String pricePlanCode;

	public TPricePlanActionDto(String pricePlanCode, long action, long effType, String effDate, String expDate, TPricePlanAttrDto[] pricePlanAttrDtoList) {
		this.pricePlanCode = pricePlanCode;
	}

	public String getPricePlanCode() {
		return pricePlanCode;
	}
}
