// Stand-in of the generated SOAP client type of the same name (see StandInData).
package com.ztesoft.crm2.xsd;

public class TSetUserIndiPricePlanRequest {
	private String MSISDN;
	private TPricePlanActionDto[] pricePlanDtoList;

	public TSetUserIndiPricePlanRequest(String MSISDN, String userPwd, TPricePlanActionDto[] pricePlanDtoList, String contactChannel, String amount, String SN) {
		this.MSISDN = MSISDN;
		this.pricePlanDtoList = pricePlanDtoList;
	}

	public String getMSISDN() {
		return MSISDN;
	}

	public TPricePlanActionDto[] getPricePlanDtoList() {
		return pricePlanDtoList;
	}
}
