// Stand-in for the operator's SMS gateway and billing command servlet, on port 9503 as config.properties points.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.sf.json.JSONObject;

import utils.HttpUtil;

public class StandInServer {
	//收到的短信，等待 Data 取走
	private static final ConcurrentLinkedQueue<String> received = new ConcurrentLinkedQueue<String>();
	//发出的短信
	public static final List<JSONObject> sent = Collections.synchronizedList(new ArrayList<JSONObject>());

	public static void main(String[] args) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress(9503), 0);
		server.createContext("/deliver", ex -> {
			received.add(read(ex));
			answer(ex, "");
		});
		server.createContext("/receive", ex -> {
			read(ex);
			String sms = received.poll();
			answer(ex, sms == null ? "" : sms);
		});
		server.createContext("/send", ex -> {
			JSONObject sms = JSONObject.fromObject(read(ex));
			sent.add(sms);
			System.out.println("SMS to "+sms.get("destid")+" from "+sms.get("srcid")+": "+sms.get("content"));
			answer(ex, "");
		});
		server.createContext("/commandservlet_jsonp", ex -> answer(ex, bill(ex.getRequestURI().getRawQuery())));
		server.start();
		System.out.println("stand-in SMS gateway and billing servlet on port 9503");
	}

	//command=...&userid=...&id=PHONE[ BILLINKEY SUBS_ID] YYYYMM
	private static String bill(String query) {
		String command = "";
		String[] id = {};
		try {
			for(String p : query.split("&")) {
				if(p.startsWith("command=")) {
					command = p.substring(8);
				}else if(p.startsWith("id=")) {
					id = URLDecoder.decode(p.substring(3), "UTF-8").split(" ");
				}
			}
			JSONObject sub = StandInData.subscriber("855"+id[0]);
			JSONObject ret = new JSONObject();
			if("seatelmounthusedinterface".equals(command)) {
				ret.put("billinkey", sub.getString("billinkey"));
				ret.put("subs_id", sub.get("subs_id"));
				return ret.toString();
			}
			if("seatelmounthused2".equals(command) && id[1].equals(sub.get("billinkey")) && id[2].equals(sub.get("subs_id"))) {
				ret.put("billtype", "datawifi");
				ret.put("sumdata", sub.get("wifiCost"));
				return ret.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static String read(HttpExchange ex) {
		try {
			return HttpUtil.read(ex.getRequestBody());
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	private static void answer(HttpExchange ex, String body) {
		try {
			byte[] b = body == null ? new byte[0] : body.getBytes("UTF-8");
			ex.sendResponseHeaders(body == null ? 500 : 200, b.length == 0 ? -1 : b.length);
			OutputStream out = ex.getResponseBody();
			out.write(b);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
