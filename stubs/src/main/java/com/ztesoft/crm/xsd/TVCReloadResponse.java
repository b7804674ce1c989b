// Stand-in of the generated SOAP client type of the same name (see StandInData).
package com.ztesoft.crm.xsd;

public class TVCReloadResponse {
	private TBalDtoListResponse[] balDtoList;

	public TVCReloadResponse(TBalDtoListResponse[] balDtoList) {
		this.balDtoList = balDtoList;
	}

	public TBalDtoListResponse[] getBalDtoList() {
		return balDtoList;
	}
}
