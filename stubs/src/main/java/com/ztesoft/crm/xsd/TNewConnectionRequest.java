// Stand-in of the generated SOAP client type of the same name (see StandInData).
package com.ztesoft.crm.xsd;

public class TNewConnectionRequest {
	private String MSISDN;
	private String subsPlanCode;

	public TNewConnectionRequest(String MSISDN, String ICCID, String subsPlanCode, String contactChannel, String amount, String SN, TCustDto custDto, TDeliveryDto deliveryDto, TSubsAttrDto_NewConnection[] subsAttrDtoList, TServiceDto[] serviceDtoList, TGoodsDto[] goodsDtoList) {
		this.MSISDN = MSISDN;
		this.subsPlanCode = subsPlanCode;
	}

	public String getMSISDN() {
		return MSISDN;
	}

	public String getSubsPlanCode() {
		return subsPlanCode;
	}
}
