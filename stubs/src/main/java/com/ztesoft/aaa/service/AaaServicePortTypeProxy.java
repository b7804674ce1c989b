// Stand-in of the AAA server's generated SOAP client: works on the in-memory state of StandInData.
package com.ztesoft.aaa.service;

import com.ztesoft.aaa.xsd.TAuthHeader;
import com.ztesoft.aaa.xsd.TModifyAccountReqDto;
import com.ztesoft.aaa.xsd.TModifyAccountResponseDto;

import java.rmi.RemoteException;

import net.sf.json.JSONObject;

import stubs.StandInData;

public class AaaServicePortTypeProxy {
	//00成功，其他为失败
	public TModifyAccountResponseDto modifyAccount(TModifyAccountReqDto parameters, TAuthHeader authHeader) throws RemoteException {
		JSONObject subs = StandInData.crm.getJSONObject("subscribers");
		if(!subs.containsKey(parameters.getAccount())) {
			return new TModifyAccountResponseDto("02", "account not found");
		}
		subs.getJSONObject(parameters.getAccount()).put("aaaPassword", parameters.getPassword());
		return new TModifyAccountResponseDto("00", "success");
	}
}
