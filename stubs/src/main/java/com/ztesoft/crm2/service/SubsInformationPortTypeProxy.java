// Stand-in of the CRM server's generated SOAP client: works on the in-memory state of StandInData.
package com.ztesoft.crm2.service;

import com.ztesoft.crm2.xsd.TAuthUserMgnPwdRequest;
import com.ztesoft.crm2.xsd.TPricePlanActionDto;
import com.ztesoft.crm2.xsd.TResetUserMgnPwdRequest;
import com.ztesoft.crm2.xsd.TSetUserIndiPricePlanRequest;

import java.rmi.RemoteException;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import stubs.StandInData;

public class SubsInformationPortTypeProxy {
	public void setUserIndiPricePlan(TSetUserIndiPricePlanRequest parameters) throws RemoteException {
		JSONArray plans = StandInData.subscriber(parameters.getMSISDN()).getJSONArray("pricePlans");
		for(TPricePlanActionDto dto : parameters.getPricePlanDtoList()) {
			if(!StandInData.crm.getJSONArray("pricePlans").contains(dto.getPricePlanCode())) {
				throw StandInData.fault("9005", "price plan not found: "+dto.getPricePlanCode());
			}
		}
		for(TPricePlanActionDto dto : parameters.getPricePlanDtoList()) {
			if(!plans.contains(dto.getPricePlanCode())) {
				plans.add(dto.getPricePlanCode());
			}
		}
	}

	public void resetUserMgnPwd(TResetUserMgnPwdRequest parameters) throws RemoteException {
		StandInData.subscriber(parameters.getMSISDN()).put("password", parameters.getPassword());
	}

	public void authUserMgnPwd(TAuthUserMgnPwdRequest parameters) throws RemoteException {
		JSONObject sub = StandInData.subscriber(parameters.getMSISDN());
		if(!sub.optString("password").equals(parameters.getPassword())) {
			throw StandInData.fault("9002", "wrong password");
		}
	}
}
