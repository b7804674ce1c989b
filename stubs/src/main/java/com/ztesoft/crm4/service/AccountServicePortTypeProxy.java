// Stand-in of the CRM server's generated SOAP client: works on the in-memory state of StandInData.
package com.ztesoft.crm4.service;

import com.ztesoft.crm4.xsd.TQueryUserBalanceRequest;
import com.ztesoft.crm4.xsd.TQueryUserBalanceResponse;
import com.ztesoft.crm4.xsd.TQueryVCInfoRequest;
import com.ztesoft.crm4.xsd.TQueryVCInfoResponse;

import java.rmi.RemoteException;

import net.sf.json.JSONObject;

import stubs.StandInData;

public class AccountServicePortTypeProxy {
	public TQueryUserBalanceResponse queryUserBalance(TQueryUserBalanceRequest parameters) throws RemoteException {
		return new TQueryUserBalanceResponse(StandInData.balances(StandInData.subscriber(parameters.getMSISDN())));
	}

	public TQueryVCInfoResponse queryVCInfo(TQueryVCInfoRequest parameters) throws RemoteException {
		JSONObject voucher = StandInData.crm.getJSONObject("vouchers").optJSONObject(parameters.getVCPIN());
		if(voucher == null) {
			throw StandInData.fault("9004", "invalid voucher PIN");
		}
		return new TQueryVCInfoResponse(voucher.getString("amount"));
	}
}
