// Stand-in of the CRM server's generated SOAP client: works on the in-memory state of StandInData.
package com.ztesoft.crm3.service;

import com.ztesoft.crm3.xsd.TQueryUserProfile4BasicResponse;
import com.ztesoft.crm3.xsd.TQueryUserProfileRequest;
import com.ztesoft.crm3.xsd.TQueryUserProfileResponse;

import java.rmi.RemoteException;

import net.sf.json.JSONObject;

import stubs.StandInData;

public class QueryPortTypeProxy {
	public TQueryUserProfile4BasicResponse queryUserProfile4Basic(TQueryUserProfileRequest parameters) throws RemoteException {
		return new TQueryUserProfile4BasicResponse(StandInData.subscriber(parameters.getMSISDN()).getString("subsPlanCode"));
	}

	public TQueryUserProfileResponse queryUserProfile(TQueryUserProfileRequest parameters) throws RemoteException {
		JSONObject sub = StandInData.subscriber(parameters.getMSISDN());
		if(!sub.optString("password").equals(parameters.getPassword())) {
			throw StandInData.fault("9002", "wrong password");
		}
		return new TQueryUserProfileResponse(parameters.getMSISDN(), sub.getString("subsPlanCode"));
	}
}
