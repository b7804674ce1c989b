// Stand-in of the generated SOAP client type of the same name (see StandInData).
package com.ztesoft.crm4.xsd;

import com.ztesoft.crm.xsd.TBalDtoListResponse;

public class TQueryUserBalanceResponse {
	private TBalDtoListResponse[] balDtoList;

	public TQueryUserBalanceResponse(TBalDtoListResponse[] balDtoList) {
		this.balDtoList = balDtoList;
	}

	public TBalDtoListResponse[] getBalDtoList() {
		return balDtoList;
	}
}
