package utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtil {
	/**
	 * POSTs the body to the url
	 * @return the response body, or null when the call fails
	 */
	public static String post(String url, String body) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			// The call waits at most 5 s to connect and 30 s for each read, then gives null.
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(30000);
			conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			// A null body throws here, so it also gives null.
			out.write(body.getBytes("UTF-8"));
			out.close();

			// getInputStream throws for status 400 and above, so error replies give null rather
			// than their body.
			return read(conn.getInputStream());
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("post error,url:"+url);
			return null;
		}
	}

	//reads the stream to its end as UTF-8 text, and closes it
	public static String read(InputStream in) throws IOException {
		ByteArrayOutputStream res = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while((n = in.read(buf)) != -1) {
			res.write(buf, 0, n);
		}
		in.close();
		return res.toString("UTF-8");
	}
}
