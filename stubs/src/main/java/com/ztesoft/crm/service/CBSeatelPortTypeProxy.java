// Stand-in of the CRM server's generated SOAP client: works on the in-memory state of StandInData.
package com.ztesoft.crm.service;

import com.ztesoft.crm.xsd.TNewConnectionRequest;
import com.ztesoft.crm.xsd.TQueryAcctBalRequest;
import com.ztesoft.crm.xsd.TQueryAcctBalResponse;
import com.ztesoft.crm.xsd.TQueryPriceUsageRequest;
import com.ztesoft.crm.xsd.TQueryPriceUsageResponse;
import com.ztesoft.crm.xsd.TVCReloadRequest;
import com.ztesoft.crm.xsd.TVCReloadResponse;

import java.rmi.RemoteException;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import stubs.StandInData;

public class CBSeatelPortTypeProxy {
	public void newConnection(TNewConnectionRequest parameters) throws RemoteException {
		JSONObject subs = StandInData.crm.getJSONObject("subscribers");
		if(subs.containsKey(parameters.getMSISDN())) {
			throw StandInData.fault("9003", "subscriber exists: "+parameters.getMSISDN());
		}
		JSONObject sub = new JSONObject();
		sub.put("subsPlanCode", parameters.getSubsPlanCode());
		sub.put("balances", new JSONObject());
		sub.put("pricePlans", new JSONArray());
		subs.put(parameters.getMSISDN(), sub);
	}

	public TVCReloadResponse VCReload(TVCReloadRequest parameters) throws RemoteException {
		JSONObject sub = StandInData.subscriber(parameters.getMSISDN());
		JSONObject voucher = StandInData.crm.getJSONObject("vouchers").optJSONObject(parameters.getVCPIN());
		if(voucher == null || voucher.getBoolean("used")) {
			throw StandInData.fault("9004", "invalid voucher PIN");
		}
		voucher.put("used", true);
		//余额以负数保存
		JSONObject bal = sub.getJSONObject("balances");
		bal.put("Basic_Bal", bal.optLong("Basic_Bal") - voucher.getLong("amount"));
		return new TVCReloadResponse(StandInData.balances(sub));
	}

	public TQueryAcctBalResponse queryAcctBal(TQueryAcctBalRequest parameters) throws RemoteException {
		JSONObject sub = StandInData.subscriber(parameters.getMSISDN());
		return new TQueryAcctBalResponse(StandInData.balances(sub), sub.optLong("creditLimitAcm"), sub.optLong("creditLimitRemain"));
	}

	public TQueryPriceUsageResponse queryPriceUsage(TQueryPriceUsageRequest parameters) throws RemoteException {
		JSONArray plans = StandInData.subscriber(parameters.getMSISDN()).getJSONArray("pricePlans");
		return new TQueryPriceUsageResponse((String[]) plans.toArray(new String[plans.size()]));
	}
}
