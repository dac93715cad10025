package cn.com.do1.component.core;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.MulitRequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

/**
 * HTTP helpers built on AsyncHttpClient.
 */
public class HttpUtil {

	/**
	 * Posts params (files and text fields) as a multipart form to url; the answer goes to handler.
	 */
	public static void uploadFile(String url, MulitRequestParams params,
			TextHttpResponseHandler handler) {
		newClient().post(url, params, handler);
	}

	/** A client that goes through the proxy named by http.proxyHost/http.proxyPort, if set. */
	private static AsyncHttpClient newClient() {
		AsyncHttpClient client = new AsyncHttpClient();
		String host = System.getProperty("http.proxyHost");
		String port = System.getProperty("http.proxyPort");
		if (host != null && host.length() > 0 && port != null && port.length() > 0) {
			client.setProxy(host, Integer.parseInt(port.trim()));
		}
		return client;
	}
}
