/*
 * Sends form-encoded POST requests through HttpURLConnection and returns the body as UTF-8 text.
 * userLoginPost sends no Cookie header; after a 200 reply it stores the name=value parts of the
 * Set-Cookie headers in the static sessionCookie. Every later post sends that value back as its
 * Cookie header.
 */
package com.zy.fmc.util;

import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * 同步的 HTTP POST 请求（须在非 UI 线程中调用）。
 * Bundle 的键值作为表单参数提交；值为 null 的键不提交。
 * 返回响应内容；HTTP 错误返回 ""，网络异常返回 Config.LReqResultState_NETWORK_EXC。
 */
public class HttpUtil {

	private static final String CHARSET = "UTF-8";
	private static final int CONNECT_TIMEOUT = 15 * 1000;
	private static final int READ_TIMEOUT = 20 * 1000;

	/** 登录后服务器返回的会话 Cookie，之后的请求都带上它 */
	private static String sessionCookie;

	public static String post(String url, Bundle params) {
		return doPost(url, params, false);
	}

	/** 登录请求：与 post 相同，另外保存服务器返回的会话 Cookie */
	public static String userLoginPost(String url, Bundle params) {
		return doPost(url, params, true);
	}

	private static String doPost(String url, Bundle params, boolean keepCookie) {
		HttpURLConnection conn = null;
		try {
			// The body is encoded first so its byte length is known for
			// setFixedLengthStreamingMode below.
			byte[] body = encodeParams(params).getBytes(CHARSET);
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded; charset=" + CHARSET);
			String cookie = sessionCookie;
			// A login request never sends the old cookie, so the server's reply decides the new
			// session.
			if (!keepCookie && cookie != null) {
				conn.setRequestProperty("Cookie", cookie);
			}
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();

			int code = conn.getResponseCode();
			// A non-200 reply returns "" before any cookie is saved, so a failed login keeps the
			// previous sessionCookie.
			if (code != HttpURLConnection.HTTP_OK) {
				L.i("HTTP " + code + " " + url);
				return "";
			}
			if (keepCookie) {
				saveCookie(conn);
			}
			return readBody(conn.getInputStream());
		} catch (IOException e) {
			L.i("network error " + url + " " + e);
			return Config.LReqResultState_NETWORK_EXC;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static String encodeParams(Bundle params) throws IOException {
		StringBuilder sb = new StringBuilder();
		if (params == null) {
			return "";
		}
		for (String key : params.keySet()) {
			Object value = params.get(key);
			// Keys whose value is null are left out entirely rather than sent empty.
			if (value == null) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append('&');
			}
			// URLEncoder applies form encoding, so a key "name" with the value "a b" becomes
			// "name=a+b".
			sb.append(URLEncoder.encode(key, CHARSET)).append('=')
					.append(URLEncoder.encode(String.valueOf(value), CHARSET));
		}
		return sb.toString();
	}

	private static void saveCookie(HttpURLConnection conn) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, List<String>> header : conn.getHeaderFields().entrySet()) {
			// Header names are compared ignoring case. The status-line entry has a null key, and
			// equalsIgnoreCase(null) is false, so that entry is skipped.
			if (!"Set-Cookie".equalsIgnoreCase(header.getKey())) {
				continue;
			}
			for (String c : header.getValue()) {
				// 只取 name=value 部分
				int end = c.indexOf(';');
				if (sb.length() > 0) {
					sb.append("; ");
				}
				// The attributes are dropped. "JSESSIONID=abc; Path=/" keeps "JSESSIONID=abc", and
				// two cookies are joined as "a=1; b=2".
				sb.append(end == -1 ? c : c.substring(0, end));
			}
		}
		// A reply without Set-Cookie leaves the stored cookie unchanged.
		if (sb.length() > 0) {
			sessionCookie = sb.toString();
		}
	}

	private static String readBody(InputStream in) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) != -1) {
			bos.write(buf, 0, n);
		}
		in.close();
		// The body is always decoded as UTF-8, whatever charset the response declares.
		return new String(bos.toByteArray(), CHARSET);
	}
}
