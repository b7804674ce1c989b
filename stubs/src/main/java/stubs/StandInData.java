// Stand-in: the in-memory state of the operator's CRM and AAA servers, loaded once from stubs/crm.json.
package stubs;

import com.ztesoft.crm.xsd.TBalDtoListResponse;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;

import javax.xml.namespace.QName;

import net.sf.json.JSONObject;

import org.apache.axis.AxisFault;

public class StandInData {
	public static final JSONObject crm = load();

	private static JSONObject load() {
		try {
			return JSONObject.fromObject(new String(Files.readAllBytes(Paths.get("stubs/crm.json")), "UTF-8"));
		} catch (Exception e) {
			throw new RuntimeException("cannot read stubs/crm.json", e);
		}
	}

	//拒绝，错误码在 http://com.ztesoft.zsmart/xsd 命名空间下
	public static AxisFault fault(String code, String msg) {
		return new AxisFault(new QName("http://com.ztesoft.zsmart/xsd", code), msg, null, null);
	}

	public static JSONObject subscriber(String msisdn) throws AxisFault {
		JSONObject subs = crm.getJSONObject("subscribers");
		if(!subs.containsKey(msisdn)) {
			throw fault("9001", "subscriber not found: "+msisdn);
		}
		return subs.getJSONObject(msisdn);
	}

	public static TBalDtoListResponse[] balances(JSONObject sub) {
		JSONObject bal = sub.getJSONObject("balances");
		TBalDtoListResponse[] ret = new TBalDtoListResponse[bal.size()];
		int i = 0;
		for(Iterator<?> it = bal.keys(); it.hasNext();) {
			String code = (String) it.next();
			ret[i++] = new TBalDtoListResponse(code, bal.getLong(code));
		}
		return ret;
	}
}
