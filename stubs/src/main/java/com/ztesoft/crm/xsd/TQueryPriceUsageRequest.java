// Stand-in of the generated SOAP client type of the same name (see StandInData).
package com.ztesoft.crm.xsd;

public class TQueryPriceUsageRequest {
	private String MSISDN;

	public TQueryPriceUsageRequest(String MSISDN, String sendSMSFlag) {
		this.MSISDN = MSISDN;
	}

	public String getMSISDN() {
		return MSISDN;
	}
}
