/*
 * POSTs an empty body to the gateway's receive endpoint and returns the text, or null when the
 * call fails or the body is blank.
 */
package com.travel.msgdis;

import config.Config;

import utils.HttpUtil;

public class Data {
	/**
	 * 从短信网关取一条待处理短信
	 * @return {"srcid","destid","content"} 的JSON文本，没有时返回null
	 */
	public static String getOneWillDispacher() {
		String data = HttpUtil.post(Config.getValue("SmsGatewayUrl")+"receive", "");
		if(data == null || data.trim().equals("")) {
			return null;
		}
		return data;
	}
}
