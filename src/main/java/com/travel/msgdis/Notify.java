/*
 * Sends one SMS by posting the port, phone and text as srcid, destid and content JSON to the
 * gateway's send endpoint; the response is ignored.
 */
package com.travel.msgdis;

import config.Config;

import net.sf.json.JSONObject;

import utils.HttpUtil;

public class Notify {
	//通过短信网关发送短信
	public static void sendMsg(String phone, String port, String msg) {
		JSONObject data = new JSONObject();
		data.put("srcid", port);
		data.put("destid", phone);
		data.put("content", msg);
		System.out.println("sendMsg:"+data);
		HttpUtil.post(Config.getValue("SmsGatewayUrl")+"send", data.toString());
	}
}
