/*
 * Handles SMS commands taken from a queue. doBusiness reads one JSON message, normalises the
 * sender number and records in the instance field isInnerUser whether the sender is an inner user.
 * It then passes the command to dispatch, which routes it by destination port and command prefix.
 * The handlers call SOAP proxies to change price plans, open connections, reset passwords, reload
 * vouchers and query balances, sending any subscriber number with 855 prepended, and they reply
 * through Notify.sendMsg with texts mostly read from Config. isInnerUser belongs to the instance,
 * so doBusiness must run before subscribeWifiBusiness or getPricePlanCode for them to see the
 * current sender; the static helpers share only the serial counter used by getSn.
 */
package com.travel.msgdis;

import com.ztesoft.aaa.service.AaaServicePortTypeProxy;
import com.ztesoft.aaa.xsd.TAuthHeader;
import com.ztesoft.aaa.xsd.TModifyAccountAttrDto;
import com.ztesoft.aaa.xsd.TModifyAccountReqDto;
import com.ztesoft.aaa.xsd.TModifyAccountResponseDto;
import com.ztesoft.crm.service.CBSeatelPortTypeProxy;
import com.ztesoft.crm.xsd.TBalDtoListResponse;
import com.ztesoft.crm.xsd.TCustDto;
import com.ztesoft.crm.xsd.TDeliveryDto;
import com.ztesoft.crm.xsd.TGoodsDto;
import com.ztesoft.crm.xsd.TNewConnectionRequest;
import com.ztesoft.crm.xsd.TQueryAcctBalRequest;
import com.ztesoft.crm.xsd.TQueryAcctBalResponse;
import com.ztesoft.crm.xsd.TQueryPriceUsageRequest;
import com.ztesoft.crm.xsd.TQueryPriceUsageResponse;
import com.ztesoft.crm.xsd.TServiceDto;
import com.ztesoft.crm.xsd.TSubsAttrDto_NewConnection;
import com.ztesoft.crm.xsd.TVCReloadRequest;
import com.ztesoft.crm.xsd.TVCReloadResponse;
import com.ztesoft.crm2.service.SubsInformationPortTypeProxy;
import com.ztesoft.crm2.xsd.TAuthUserMgnPwdRequest;
import com.ztesoft.crm2.xsd.TPricePlanActionDto;
import com.ztesoft.crm2.xsd.TPricePlanAttrDto;
import com.ztesoft.crm2.xsd.TResetUserMgnPwdRequest;
import com.ztesoft.crm2.xsd.TSetUserIndiPricePlanRequest;
import com.ztesoft.crm3.service.QueryPortTypeProxy;
import com.ztesoft.crm3.xsd.TQueryUserProfile4BasicResponse;
import com.ztesoft.crm3.xsd.TQueryUserProfileRequest;
import com.ztesoft.crm3.xsd.TQueryUserProfileResponse;
import com.ztesoft.crm4.service.AccountServicePortTypeProxy;
import com.ztesoft.crm4.xsd.TQueryUserBalanceRequest;
import com.ztesoft.crm4.xsd.TQueryUserBalanceResponse;
import com.ztesoft.crm4.xsd.TQueryVCInfoRequest;
import com.ztesoft.crm4.xsd.TQueryVCInfoResponse;

import config.Config;

import java.rmi.RemoteException;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.axis.AxisFault;

import utils.Base64Utils;
import utils.HttpUtil;

public class Business {
	/**
	 * Used only by main, which prints A through toS as "name is A".
	 */
	private enum eTest{
		A,B,C;

		public String toS() {
			return "name is "+name();
		}
		 
	}
	
	/**
	 * Shared state for getSn: the last timestamp handed out and the counter within that second,
	 * both read and written only under the Business.class lock.
	 */
	private static int currSn = 1;
	private static String currSnPrefix = "";
	
	/**
	 * Read once when the class loads, so a missing or non-numeric config value makes the parse
	 * throw during class initialisation; both settings drive the two retry loops in
	 * subscribeWifiBusiness.
	 */
	private static long retryWaitTimeSec = Long.parseLong(Config.getValue("ResetPasswordRetryWaitTimeSec"));
	private static int retryTimes = Integer.parseInt(Config.getValue("ResetPasswordRetryTimes"));
	
	/**
	 * Set by doBusiness for each message and read by subscribeWifiBusiness and getPricePlanCode;
	 * it starts as true, so callers that skip doBusiness get inner-user price plans.
	 */
	private boolean isInnerUser = true;
 	
	/**
	 * Sent as the channel field of the new-connection and price-plan requests.
	 */
	private static String contactChannel = Config.getValue("ContactChannel");
	
	/**
	 * Blocks in getOne until a message arrives, then handles exactly that one message; a caller
	 * loops to process more.
	 */
	public void doBusiness() {
		JSONObject data = getOne();
		System.out.println("正在处理数据："+data.toString());
		
		// A message missing any of the three keys is dropped with no reply, and it has already
		// been taken off the queue.
		if(!data.containsKey("srcid") || !data.containsKey("destid") || !data.containsKey("content")) {
			return;
		}
		
		String phone = data.getString("srcid");
		// Only one leading zero is removed, so "018..." becomes "18...", and the inner-user test
		// below then sees the stripped form.
		if(phone.startsWith("0")) {
			phone = phone.substring(1);
		}
		
		if(phone.startsWith("18")) {
			isInnerUser = true;
		}else {
			isInnerUser = false;
		}
			
		String port = data.getString("destid");
		String command = data.getString("content");
		
		dispatch(phone, command, port);
	}
	
	/**
	 * Checks the destination port first and replies with the port error for any other port. It
	 * then picks a handler by command text: commands longer than four characters are matched by
	 * prefix, and shorter ones must match exactly.
	 */
	private void dispatch(String phone,String command,String port) {
		//短信发送端口判断
		if(!"0189800800".equals(port) && !"01834".equals(port)) {
			Notify.sendMsg(phone, port, Config.getValue("PortErrorNotifyMsg"));
			return;
		}
		
		//业务指令判断
		if(command.length() > 4) {
			// The rest after the four-character prefix is passed on unchanged; for example
			// "320*abc" subscribes with password "abc" and "321*12345" reloads pin "12345". A bare
			// "320*" is only four characters long, so it goes to the short-command branch and gets
			// the command error.
			if(command.startsWith("320*")) {
				String password = command.substring(4);
				subscribeWifiBusiness(phone,port,password);
			}else if(command.startsWith("321*")) {
				String pin = command.substring(4);
				vCReload(phone,port,pin);
			}else if("331*1".equals(command)){
				modifyWifiBusiness(phone,port,"1");
			}else {
				//其他非法命令
				Notify.sendMsg(phone, port, Config.getValue("CommandErrorNotifyMsg"));
				return;
			}
		}else {
			// getUserType returns 0, 1 or 2, which chooses among the three low-speed plan codes;
			// the plan call's result is not reported to the sender.
			if("350".equals(command)){
				int type = Business.getUserType(phone);
				String pricePlanCode;
				if(type == 0){
					pricePlanCode = "outnetlowwifi";
				}else if(type == 1){
					pricePlanCode = "innetlowwifipre";
				}else{
					pricePlanCode = "innetlowwifipost";
				}
				setUserIndiPricePlanWifi(phone,pricePlanCode);
			}else if("351".equals(command)) {
				//查询用户余额
				JSONObject res = queryUserBalance(phone);
				System.out.println(res.toString());
				// queryUserBalance turns a failed call into json-lib's null JSONObject rather than
				// Java null, so the check uses isNullObject.
				if(res.isNullObject()) {
					Notify.sendMsg(phone, port, Config.getValue("QueryErrorNotifyMsg"));
					return;
				}
				// The reply is the first 20 characters of the JSON text, or all of it when
				// shorter.
				Notify.sendMsg(phone, port, res.toString().substring(0, Math.min(20, res.toString().length())));
			}else if("352".equals(command)) {
				//查询账户余额
				JSONObject res = queryAcctBalInfo(phone,"","FALSE");
				System.out.println(res);
				if(res == null) {
					Notify.sendMsg(phone, port, Config.getValue("QueryErrorNotifyMsg"));
					return;
				}
				Notify.sendMsg(phone, port, res.toString().substring(0, Math.min(20, res.toString().length())));
			}else {
				Notify.sendMsg(phone, port, Config.getValue("CommandErrorNotifyMsg"));
			}
		}
	}
	
	/**
	 * Builds the plan code from isInnerUser and level through getPricePlanCode, applies it, and
	 * sends a success or error text with "{x}" replaced by the level.
	 */
	public void modifyWifiBusiness(String phone,String port,String level) {
		String pricePlanCode = getPricePlanCode(phone,level);
		
		boolean res = setUserIndiPricePlanWifi(phone,pricePlanCode);
		
		if(res){
			Notify.sendMsg(phone, port, Config.getValue("ModifyWifiBusinessSuccess").replace("{x}", level));
			System.out.println(Config.getValue("ModifyWifiBusinessSuccess"));
		} else {
			Notify.sendMsg(phone, port, Config.getValue("ModifyWifiBusinessError").replace("{x}", level));
			System.out.println(Config.getValue("ModifyWifiBusinessError"));
		}
	}
	
	/**
	 * Runs three stages in order and stops at the first that fails, each failure with its own
	 * reply. First the plan change or new connection, then the CRM password reset, then the AAA
	 * account update. The success text is sent only after all three succeed.
	 */
	private void subscribeWifiBusiness(String phone,String port,String password) {
		boolean res = true;
		
		if(isInnerUser) {
			String pricePlanCode = getUserInnetType(phone);
			res = setUserIndiPricePlanWifi(phone,pricePlanCode);
			if(!res) {
				Notify.sendMsg(phone, port, Config.getValue("FailNotifyMsg"));
				return;
			}
		}else {
			// newConnection returns "0" on success; anything else is the fault message, which is
			// sent to the user as is.
			String r = newConnection(phone);
			if(!"0".equals(r)) {
				Notify.sendMsg(phone, port, r);
				return;
			}
		}
		
		// Tries up to retryTimes times and sleeps retryWaitTimeSec seconds after each failed
		// attempt, including the last.
		for(int i=0;i<retryTimes;i++) {
			res = resetUserMgnPwd(phone,password);
			if(res) {
				break;
			}else {
				try {
					Thread.sleep(retryWaitTimeSec*1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		
		if(!res) {
			Notify.sendMsg(phone, port, Config.getValue("ResetCrmPasswordErrorNotifyMsg"));
			return;
		}
		
		res = false;
		String modifyAccountRes = "";
		// Return code "01" sleeps before trying again and "00" ends the loop as success; any other
		// code, such as "-1" from a remote failure, retries at once with no sleep.
		for(int i=0;i<retryTimes;i++) {
			modifyAccountRes = modifyAccount(phone,password);
			if("01".equals(modifyAccountRes)) {
				try {
					Thread.sleep(retryWaitTimeSec*1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}else if("00".equals(modifyAccountRes)) {
				res = true;
				break;
			}
		}
		
		if(!res) {
			Notify.sendMsg(phone, port, Config.getValue("ResetAaaPasswordErrorNotifyMsg"));
			return;
		}
		
		Notify.sendMsg(phone, port, Config.getValue("SuccessNotifyMsg"));
	}

	/**
	 * Polls the queue until it returns non-null, sleeping GetQueueWaitMills milliseconds between
	 * empty polls, then parses the text as a JSON object.
	 */
	protected JSONObject getOne() {
		String data;
		
		while((data=Data.getOneWillDispacher()) == null) {
			try {
				Thread.sleep(Integer.parseInt(Config.getValue("GetQueueWaitMills")));
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		System.out.println("----------------"+data+"------------------------");
		return JSONObject.fromObject(data);
	} 
	
	/**
	 * Opens a connection with the configured plan code, fixed customer and delivery details and a
	 * fresh serial number. It returns "0" on success or when the fault code is 9003, and otherwise
	 * the exception message.
	 */
	public static String newConnection(String phone) {
		System.out.println("newConnection,phone:"+phone);
		String mSISDN = "855"+phone;
		String iCCID = "";
		String subsPlanCode = Config.getValue("NewConnection701SubsPlanCode")	;
		String amount = "0";
		String sN = Business.getSn();
		/* Customer info */
		String custName = "smsuser";
		String certType = "1";
		String certNumber = "112233445";
		String certAddress = "";
		String contactName = "";
		String contactPhone = "";
		String contactAddress = "";
		String recommended = "";
		TCustDto custDto = new TCustDto(custName, certType, certNumber, certAddress, contactName, contactPhone, contactAddress, recommended);

		String email = "smsuser@unknown.com";
		String address = "";
		String provinceid = "";
		String cityid = "";
		String countyid = "";
		String townshipid = "";
		TDeliveryDto deliveryDto = new TDeliveryDto(email, address, provinceid, cityid, countyid, townshipid);

		TSubsAttrDto_NewConnection[] subsAttrDtoList = null;
		TServiceDto[] serviceDtoList = null;
		TGoodsDto[] goodsDtoList = null;
		// The attribute, service and goods lists are sent as null.
		TNewConnectionRequest parameters = new TNewConnectionRequest(mSISDN, iCCID, subsPlanCode, contactChannel, amount, sN, custDto, deliveryDto, subsAttrDtoList, serviceDtoList, goodsDtoList);
		try {
			CBSeatelPortTypeProxy px = new CBSeatelPortTypeProxy();
			px.newConnection(parameters);
			System.out.println("newConnection success,phone:"+phone);
			return "0";
		} catch (RemoteException e) {
			// getFaultCode casts to AxisFault, so this path relies on the proxy throwing AxisFault
			// for remote errors.
			if("9003".equals(getFaultCode(e))) {
				return "0";
			}
			
			return e.getMessage(); 
		}
	}
	
	/**
	 * Prints "name is A" through the enum.
	 */
	public static void main(String[] args) {
		eTest e = eTest.A;
		System.out.println(e.toS());
	}
	
	/**
	 * QName.toString gives "{namespace}local", so removing this namespace prefix leaves only the
	 * local fault code, such as "9003".
	 */
	private static String getFaultCode(RemoteException e) {
		AxisFault af = (AxisFault) e;
		return af.getFaultCode().toString().replace("{http://com.ztesoft.zsmart/xsd}", "");
	}
	
	/**
	 * Sends a single price-plan action for pricePlanCode with action 1 and effect type 2. It
	 * returns true when the call completes and false on any RemoteException.
	 */
	public boolean setUserIndiPricePlanWifi(String phone,String pricePlanCode) {
		System.out.println("setUserIndiPricePlan,phone:"+phone);
		
		String mSISDN = "855"+phone;
		String userPwd = "";
		TPricePlanAttrDto[] pricePlanAttrDtoList = null;
		String expDate = "";
		long action = 1l;
		long effType = 2l;
		String effDate = "";
		TPricePlanActionDto[] pricePlanDtoList = new TPricePlanActionDto[]{
			new TPricePlanActionDto(pricePlanCode, action, effType, effDate, expDate, pricePlanAttrDtoList)
		};
		String amount = "1";
		String sN = "";
		TSetUserIndiPricePlanRequest parameters = new TSetUserIndiPricePlanRequest(mSISDN, userPwd, pricePlanDtoList, contactChannel, amount, sN);
		try {
			SubsInformationPortTypeProxy spx = new SubsInformationPortTypeProxy();
			spx.setUserIndiPricePlan(parameters);
			System.out.println("setUserIndiPricePlan success,phone:"+phone);
			return true;
		} catch (RemoteException e) {
			e.printStackTrace();
			System.out.println("setUserIndiPricePlan error,phone:"+phone);
			return false;
		}
	}
	
	/**
	 * Maps the two regular plan codes to high-speed Wi-Fi plan codes and returns any other code
	 * unchanged, including "" when the profile lookup failed.
	 */
	private String getUserInnetType(String phone) {
		String ret = getUserProfile(phone).get("SubsPlanCode");
		if("SEA_Regular_Postpaid".equals(ret)) {
			ret = "innethighwifipost";
		}else if("SEA_Regular_Prepaid".equals(ret)) {
			ret = "innethighwifipre";
		}
		
		return ret;
	}
	
	/**
	 * 获取用户计费模式
	 * @param phone
	 * @return  0-外网用户，1-内网预付费，2-内网后付费
	 */
	public static int getUserType(String phone) {
		// Accepts numbers with or without the leading zero. A failed profile lookup yields an
		// empty plan code, so such an 18 number counts as type 1.
		int type = 0; //0代表外网用户
		if(phone.startsWith("18") || phone.startsWith("018")) {
			if("SEA_Regular_Postpaid".equals(getUserProfile(phone).get("SubsPlanCode"))) {
				type = 2;
			}else{
				type = 1;
			}
		}else{
			type = 0;
		}
		return type;
	}
	
	/**
	 * For example, a postpaid inner user with level "1" gets "innethighwifipost_1$", and any outer
	 * user gets "outnethighwifi_1$".
	 */
	private String getPricePlanCode(String phone,String level) {
		String ret = "";
		if(isInnerUser) {
			ret = getUserInnetType(phone) + "_" +level+"$";
		}else {
			ret = "outnethighwifi_" +level+"$";
		}
		return ret;
	}
	
	/**
	 * 获取用户Profile，目前只提供获取用户的SubsPlanCode
	 * @param phone
	 * @return
	 */
	public static Map<String,String> getUserProfile(String phone) {
		// Always returns a map holding the "SubsPlanCode" key; its value is "" when the remote
		// call fails.
		QueryPortTypeProxy spx = new QueryPortTypeProxy();
		Map<String,String> ret = new HashMap<String,String>();
		try {
			String MSISDN = "855"+phone;
			TQueryUserProfileRequest parameters = new TQueryUserProfileRequest(MSISDN,"","");
			TQueryUserProfile4BasicResponse res = spx.queryUserProfile4Basic(parameters);
			System.out.println(res);
			ret.put("SubsPlanCode", res.getSubsPlanCode());
		} catch (RemoteException e) {
			ret.put("SubsPlanCode", "");
			e.printStackTrace();
			System.out.println("getUserProfile error,phone:"+phone);
		}
		return ret;
	}
	
	/**
	 * The password is sent as hex MD5 of its Base64 form; modifyAccount instead sends the raw
	 * password.
	 */
	public boolean resetUserMgnPwd(String phone,String password){
		System.out.println("resetUserMgnPwd,phone:"+phone);
		
		String mSISDN = "855"+phone;
		String userPwd = getBase64Md5Password(password);
		
		SubsInformationPortTypeProxy spx = new SubsInformationPortTypeProxy();
		try {
			TResetUserMgnPwdRequest parameters = new TResetUserMgnPwdRequest(mSISDN, userPwd);
			spx.resetUserMgnPwd(parameters);
			System.out.println("resetUserMgnPwd success,phone:"+phone);
			return true;
		} catch (RemoteException e) {
			e.printStackTrace();
			System.out.println("resetUserMgnPwd error,phone:"+phone);
			return false;
		}
	}
	
	/**
	 * Returns the AAA return code, which subscribeWifiBusiness reads as "00" for success and "01"
	 * for retry, or "-1" when the call throws.
	 */
	public static String modifyAccount(String phone,String password) {
		System.out.println("modifyAccount,phone:"+phone);
		
		TModifyAccountAttrDto attrDtoList = null;
		String effDate = null;
		String expDate = null;
		String tmpPassword = null;
		
		String account = "855"+phone;
		
		TModifyAccountReqDto parameters = new TModifyAccountReqDto(account, password, effDate, expDate, tmpPassword, attrDtoList);
		TAuthHeader authHeader = null;
		try {
			AaaServicePortTypeProxy px = new AaaServicePortTypeProxy();
			TModifyAccountResponseDto res = px.modifyAccount(parameters, authHeader);
			System.out.println("modifyAccount,phone:"+phone+"code:"+res.getRtnCode()+"|desc:"+res.getDesc());
			return res.getRtnCode();
		} catch (RemoteException e) {
			System.out.println("modifyAccount error,phone:"+phone);
			e.printStackTrace();
			return "-1";
		}
		
	}
	
	/**
	 * Base64-encodes the password bytes, takes the MD5 of that text and returns the 32-character
	 * lowercase hex digest. It returns null for a null password or when the digest fails.
	 */
	private static String getBase64Md5Password(String password) {
		if(password == null) {
			return null;
		}
		String b = Base64Utils.encode(password.getBytes()); 
		MessageDigest md;
		String res = null;
		try {
			md = MessageDigest.getInstance("MD5");
			md.update(b.getBytes());
			byte encryptStr[] = md.digest();
			char hexDigits[] = {
		            '0', '1', '2', '3', '4', '5', '6',
		            '7', '8', '9', 'a', 'b', 'c', 'd',
		            'e', 'f'
				};
		    char str[] = new char[32];

		    int k = 0;
		    // Each of the 16 digest bytes becomes two hex characters, high nibble first; for
		    // example, byte 0x3A gives '3' then 'a'.
		    for (int i = 0; i < 16; i++) {
		        byte byte0 = encryptStr[i];
		        str[k++] = hexDigits[byte0 >>> 4 & 0xf];
		        str[k++] = hexDigits[byte0 & 0xf];
		    }

			
			res = new String(str);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		 
		return res;
	}
	
	/**
	 * Builds a serial as the yyyyMMddHHmmss timestamp plus a counter that restarts at 1 each new
	 * second, so two calls in the same second end in 001 and 002.
	 */
	private static String getSn() {
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
		String sn = df.format(new Date());
		
		//防sn相同
		synchronized (Business.class) {
			if(sn.equals(currSnPrefix)) {
				++currSn;
			}else {
				currSn = 1;
				currSnPrefix = sn;
			}
			
			// %03d pads to at least three digits, so a counter above 999 adds a fourth digit.
			sn = sn + String.format("%03d", currSn);
		}
		
		return sn;
	}
	
	//充值
	public static void vCReload(String phone,String port,String pin) {
		// Always sends exactly one reply. On success it states the face value when getVcPinValue
		// finds one, otherwise a generic success line; a RemoteException sends the failure text.
		System.out.println("vCReload:"+phone);
		String msg = "";
		try {
			CBSeatelPortTypeProxy px = new CBSeatelPortTypeProxy();
			String MSISDN = "855"+phone;
			
			String VCPIN = pin;
			String DMSISDN = "";
			String sendSMSFlag = "N";

			TVCReloadRequest parameters = new TVCReloadRequest(MSISDN, VCPIN, DMSISDN, sendSMSFlag);
			TVCReloadResponse res = px.VCReload(parameters);
			TBalDtoListResponse[] bdl = res.getBalDtoList();
			
			String value = getVcPinValue(VCPIN);
			// getVcPinValue returns "" when its own query fails, which picks the message without
			// an amount.
			msg = "".equals(value) ? "You have successfully top-up." : "You have successfully top-up "+value+"$.";
			
			System.out.println(bdl);
			System.out.println("vCReload success:"+phone);
		} catch (RemoteException e) {
			msg = "Top-up operation failed. Please try again later.";
			System.out.println("vCReload error:"+phone);
			e.printStackTrace();
		}
		Notify.sendMsg(phone, port, msg);
	}
	
	//查询充值卡面值
	private static String getVcPinValue(String pin) {
		// The amount is divided by 100000, so "500000" gives "5.0" and the reload reply reads
		// "top-up 5.0$".
		String ret = "";
		try {
			AccountServicePortTypeProxy px = new AccountServicePortTypeProxy();
			TQueryVCInfoRequest parameters = new TQueryVCInfoRequest(pin);
			TQueryVCInfoResponse res = px.queryVCInfo(parameters);
			//返回的金额需除以100000换算
			ret = (Float.parseFloat(res.getAmount()) / 100000)+ "";
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return ret;
	}
	
	/**
	 * Returns true only when the remote authentication call finishes without a RemoteException;
	 * the password is hashed as in resetUserMgnPwd.
	 */
	public static boolean queryAuthUserMgnPwd(String phone,String password) {
		System.out.println("queryAuthUserMgnPwd,phone:"+phone);
		String MSISDN = "855"+phone;
		String tmpPassword = getBase64Md5Password(password);
		
		TAuthUserMgnPwdRequest parameters = new TAuthUserMgnPwdRequest(MSISDN, tmpPassword);
		try {
			SubsInformationPortTypeProxy px = new SubsInformationPortTypeProxy();
			px.authUserMgnPwd(parameters);
			System.out.println("queryAuthUserMgnPwd,phone:"+phone);
			return true;
		} catch (RemoteException e) {
			System.out.println("queryAuthUserMgnPwd error,phone:"+phone);
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Returns the MSISDN from the profile response, or "-1" when the call throws.
	 */
	public static String queryUserInfo(String phone,String password) {
		System.out.println("queryUserInfo,phone:"+phone);
		String MSISDN = "855"+phone;
		String IMSI = "";
		String tmpPassword = getBase64Md5Password(password);
		
		TQueryUserProfileRequest parameters = new TQueryUserProfileRequest(MSISDN, IMSI, tmpPassword);
		try {
			QueryPortTypeProxy px = new QueryPortTypeProxy();
			TQueryUserProfileResponse res = px.queryUserProfile(parameters);
			System.out.println(JSONObject.fromObject(res));
			return res.getMSISDN();
		} catch (RemoteException e) {
			System.out.println("queryUserInfo error,phone:"+phone);
			e.printStackTrace();
			return "-1";
		}
	}
 	
	//查询账户余额
	public static JSONObject queryAcctBalInfo(String phone,String action,String smsFlag) {
		// Returns the response converted to JSON, or null when the remote call fails.
		String MSISDN = "855" + phone;
		String AccountCode = "";
		String AcctResCode = "";
		AcctResCode = (action == null || action.equals("")) ? "" : action;
		AcctResCode = "";
		System.out.println("AcctResCode:"+AcctResCode);
		// An empty or null flag becomes "N"; dispatch passes "FALSE".
		String SendSMSFlag = (smsFlag == null || smsFlag.equals("")) ? "N" : smsFlag;
		System.out.println("SendSMSFlag:"+SendSMSFlag);
		TQueryAcctBalResponse res = null;
		TQueryAcctBalRequest parameters = new TQueryAcctBalRequest(MSISDN, AccountCode, AcctResCode, SendSMSFlag);
		CBSeatelPortTypeProxy px = new CBSeatelPortTypeProxy();
		getUserType(phone);
		try {
			res = px.queryAcctBal(parameters);
			System.out.println(res.getBalDtoList().length);
			
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		JSONObject jsonObject=JSONObject.fromObject(res);//转换为json对象
		
		if(res != null){
			return jsonObject;
		}else{
			return null;
		}
	}
	
	/**
	 * Returns null when the balance query fails. Otherwise it returns a map with "balance" and
	 * "wifi" as formatted negated amounts, "netspeed", and a "wificost" entry when one is
	 * computed.
	 */
	public static Map<String,Object> queryAcctBal(String phone,String action,String smsFlag) {
		int AAA_Data_Order_Balance=0;
        int AAA_Data_Free_Balance=0;
        int AAA_Data_Monthly_Balance=0;
        int Basic_Bal_Balance=0;
        int Voice_SMS_Balance=0;
        int HandSetBalance_Balance=0;
        int BalanceOutNet_Balance=0;
        int Balance=0;//余额
        int wifi=0;//用于显示多少G
        float wificost=0;//WiFi消费
        float wificostb=0;//无速度包时的WiFi消费
        String netspeed="无";
        
		JSONObject jsonObject = queryAcctBalInfo(phone, action, smsFlag);
		if(jsonObject == null) {
			return null;
		}
		Object data = jsonObject.get("balDtoList");
		int type = getUserType(phone);
		System.out.println("result:"+jsonObject);
		// An empty creditLimitAcm becomes 0; the value is added to the balance only for prepaid
		// inner users.
		int creditLimitAcm= Integer.parseInt((jsonObject.get("creditLimitAcm")+"").equals("") ? "0" :jsonObject.get("creditLimitAcm")+"");//授信金额
		Integer.parseInt((jsonObject.get("creditLimitRemain")+"").equals("") ? "0" :jsonObject.get("creditLimitRemain")+"");//授信剩余金额
		JSONObject cost = null;
		if(data != null){
			JSONArray arr = JSONArray.fromObject(data);// 将java对象转换为json对象
	        // Entries with unknown codes or a zero balance are skipped, and a later entry with the
	        // same code replaces an earlier one.
	        for (int i = 0; i < arr.size(); i++) {
	            JSONObject node = (JSONObject) arr.get(i);
	            if(node.get("acctResCode").equals("AAA_Data_Order") && Integer.parseInt(node.get("balance")+"") != 0 ){
	            	AAA_Data_Order_Balance=Integer.parseInt(node.get("balance")+"");
	            }else if(node.get("acctResCode").equals("AAA_Data_Monthly") && Integer.parseInt(node.get("balance")+"") != 0 ){
	        		AAA_Data_Monthly_Balance=Integer.parseInt(node.get("balance")+"");					
				}else if(node.get("acctResCode").equals("AAA_Data_Free") && Integer.parseInt(node.get("balance")+"") != 0 ){
					AAA_Data_Free_Balance=Integer.parseInt(node.get("balance")+"");					
				}else if(node.get("acctResCode").equals("Basic_Bal") && Integer.parseInt(node.get("balance")+"") != 0 ){
					Basic_Bal_Balance=Integer.parseInt(node.get("balance")+"");					
				}else if(node.get("acctResCode").equals("Voice_SMS") && Integer.parseInt(node.get("balance")+"") != 0 ){
					Voice_SMS_Balance=Integer.parseInt(node.get("balance")+"");					
				}else if(node.get("acctResCode").equals("HandSetBalance") && Integer.parseInt(node.get("balance")+"") != 0 ){
					HandSetBalance_Balance=Integer.parseInt(node.get("balance")+"");					
				}else if(node.get("acctResCode").equals("BalanceOutNet") && Integer.parseInt(node.get("balance")+"") != 0 ){
					BalanceOutNet_Balance=Integer.parseInt(node.get("balance")+"");					
				}else{
					continue;
				}
	        	
	        }
		}
		// For example, Basic_Bal 300000 plus Voice_SMS 200000 gives 500000, which after negation
		// and division by 100000 is reported as "-5".
		Balance=Basic_Bal_Balance+Voice_SMS_Balance+HandSetBalance_Balance+BalanceOutNet_Balance;
		//内网预付费用户加上授信金额
		if(type == 1){
			Balance = Balance + creditLimitAcm;
		}
		
		if(Balance != 0){
			Balance = -Balance;
		}
		
		// The monthly balance takes precedence over the ordered balance, and that over the free
		// balance. Monthly and free report the marker 999999 instead of a quantity, and only the
		// ordered case sums the datawifi costs.
		if(AAA_Data_Monthly_Balance != 0){
			netspeed = "高速";
			wifi = 999999;//高速
		}else if(AAA_Data_Order_Balance != 0){
			netspeed = "高速";
			wifi = AAA_Data_Order_Balance;
			 cost = queryUserCost(phone);
			 JSONArray cs = cost == null ? new JSONArray() : JSONArray.fromObject(cost);
			 for(int i=0;i<cs.size();i++){
	        	 JSONObject datawifi = JSONObject.fromObject(cs.get(i));
	        	 if(datawifi.get("billtype").equals("datawifi")){
	        		 wificost += Float.valueOf(datawifi.get("sumdata")+"");
	        	 }
	         }
		}else if(AAA_Data_Free_Balance != 0){
			netspeed = "低速";
			wifi = 999999;//低速
		}else{
			wifi = 0;
		}
		
		Map<String,Object> m = new HashMap<String,Object>();
		
		// With no data balance, "wificost" is added only when the summed cost is non-zero;
		// otherwise it is always added, as "0.0" for the monthly and free cases.
		if(AAA_Data_Monthly_Balance == 0 && AAA_Data_Order_Balance == 0 && AAA_Data_Free_Balance == 0){
			cost = queryUserCost(phone);
			JSONArray cs = cost == null ? new JSONArray() : JSONArray.fromObject(cost);
			for(int i=0;i<cs.size();i++){
	        	 JSONObject datawifi = JSONObject.fromObject(cs.get(i));
	        	 if(datawifi.get("billtype").equals("datawifi")){
	        		 wificostb += Float.valueOf(datawifi.get("sumdata")+"");
	        	 }
	         }
			if(wificostb != 0){
				m.put("wificost", wificostb+"");
			}
		}else{
			m.put("wificost", wificost+"");
		}

		if(wifi != 0){
			wifi = -wifi;
		}
		
		// The pattern keeps at most two decimals; wifi is divided by 1024, so an ordered balance
		// of 2048 becomes "-2".
		DecimalFormat decimalFormat=new DecimalFormat("#########.##");//最多保留两位小数
		m.put("balance", decimalFormat.format(Float.parseFloat(Balance+"")/100000));
		m.put("netspeed", netspeed);
		m.put("wifi",decimalFormat.format(Float.parseFloat(wifi+"")/1024));
		
		System.out.println(m);

		return m;
	}

	//查询套餐使用量
	public void queryPriceUsage(String phone) {
		// Only prints the usage response as JSON and returns nothing; a failed call prints
		// json-lib's null object.
		CBSeatelPortTypeProxy px = new CBSeatelPortTypeProxy();
		TQueryPriceUsageResponse res = null;
		TQueryPriceUsageRequest parameters = null;
		
		try {
			String MSISDN =  "855"+phone;
			parameters = new TQueryPriceUsageRequest(MSISDN,"N");
			res = px.queryPriceUsage(parameters);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		JSONObject jsonObject=JSONObject.fromObject(res);//转换为json对象
		System.out.println(jsonObject);
	}
	
	/**
	 * On failure res stays null, and the returned value is json-lib's null JSONObject, which
	 * dispatch detects with isNullObject.
	 */
	public JSONObject queryUserBalance(String phone) {
		AccountServicePortTypeProxy px = new AccountServicePortTypeProxy();
		TQueryUserBalanceResponse res = null;
		TQueryUserBalanceRequest parameters = null;
		
		try {
			String MSISDN =  "855"+phone;
			parameters = new TQueryUserBalanceRequest(MSISDN,"N");
			res = px.queryUserBalance(parameters);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		JSONObject jsonObject=JSONObject.fromObject(res);//转换为json对象
		System.out.println(jsonObject);
		return jsonObject;
	}
	
	/**
	 * Makes two HTTP posts. The first, with the phone and the current yyyyMM month, returns
	 * billinkey and subs_id; the second sends all four to get the month's usage. It returns null
	 * if either post yields null.
	 */
	public static JSONObject queryUserCost(String phone){
		Date today = new Date();
		SimpleDateFormat df = new SimpleDateFormat("yyyyMM");
		String nowMonth = df.format(today);
		
		String url = Config.getValue("CommandServletUrl");
		
		// Arguments are joined by %20, an encoded space, inside the id parameter.
		String zq = "command=seatelmounthusedinterface&userid=test&id="+phone+"%20"+nowMonth;
		zq = url+zq;
		
		String result = HttpUtil.post(zq,"");
		if(result == null) {
			return null;
		}
		JSONObject json = JSONObject.fromObject(result);
		
		String billinkey = json.get("billinkey")+"";
		String subs_id = json.get("subs_id")+"";
		
		String xf = "command=seatelmounthused2&userid=test&id="+phone+"%20"+billinkey+"%20"+subs_id+"%20"+nowMonth;
		xf = url+xf;
		result = HttpUtil.post(xf,"");
		
		// Only a non-null second result is parsed; otherwise null is returned.
		if(result != null){
			return JSONObject.fromObject(result);
		}else
			System.out.println("result:"+result);
			return null;
		
	}
	
	//修改速度包，返回是否成功
	public boolean modifyWifiBusinessBo(String phone,String level) {
		// Same steps as modifyWifiBusiness, but the reply goes to a fixed port and the plan result
		// is returned to the caller.
		String port = "http://sms-gateway.example:9503/";
		String pricePlanCode = getPricePlanCode(phone,level);
		boolean res = setUserIndiPricePlanWifi(phone,pricePlanCode);
		
		if(res){
			Notify.sendMsg(phone, port, Config.getValue("ModifyWifiBusinessSuccess").replace("{x}", level));
			System.out.println(Config.getValue("ModifyWifiBusinessSuccess"));
		} else {
			Notify.sendMsg(phone, port, Config.getValue("ModifyWifiBusinessError").replace("{x}", level));
			System.out.println(Config.getValue("ModifyWifiBusinessError"));
		}
		return res;
	}
}
