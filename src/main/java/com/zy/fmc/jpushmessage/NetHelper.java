/*
 * Sends one blocking POST and returns the response body as a UTF-8 string. The public method opens
 * the connection and writes either a url-encoded form or, when an image path is given, a multipart
 * body with the file appended. It then reads the reply. An IOException or any non-200 status
 * yields an empty string. Because it blocks, callers must run it off Android's main thread.
 */
package com.zy.fmc.jpushmessage;

import com.zy.fmc.util.L;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/** 同步 POST：表单参数，给出图片路径时以 multipart 提交（文件字段名 file） */
public class NetHelper {

	private static final String CHARSET = "UTF-8";

	/**
	 * @return 响应内容；HTTP 错误或网络异常时返回 ""
	 */
	public static String GetContentFromUrlByPostParamsOrFile(String url,
			List<NameValuePair> params, String imagePath) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Waits at most 15 s to connect and 30 s for data before an IOException, which also
			// ends as an empty result.
			conn.setConnectTimeout(15 * 1000);
			conn.setReadTimeout(30 * 1000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			// A null or empty path sends a plain form; any other path must name a readable file,
			// or the FileInputStream error makes the call return an empty string.
			if (imagePath == null || imagePath.length() == 0) {
				writeForm(conn, params);
			} else {
				writeMultipart(conn, params, new File(imagePath));
			}
			// Any status other than 200, even another 2xx code, returns the same empty string as a
			// network failure.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return "";
			}
			return read(conn.getInputStream());
		} catch (IOException e) {
			L.i("NetHelper: " + e);
			return "";
		} finally {
			if (conn != null) {
				// Disconnect runs on every path, including the early returns.
				conn.disconnect();
			}
		}
	}

	private static void writeForm(HttpURLConnection conn, List<NameValuePair> params)
			throws IOException {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (NameValuePair p : params) {
				// Pairs with a null value are left out entirely rather than sent as empty.
				if (p.getValue() == null) {
					continue;
				}
				if (sb.length() > 0) {
					sb.append('&');
				}
				// Both name and value are URL-encoded, e.g. name "a b" with value "x&y" becomes
				// a+b=x%26y.
				sb.append(URLEncoder.encode(p.getName(), CHARSET)).append('=')
						.append(URLEncoder.encode(p.getValue(), CHARSET));
			}
		}
		conn.setRequestProperty("Content-Type",
				"application/x-www-form-urlencoded; charset=" + CHARSET);
		DataOutputStream out = new DataOutputStream(conn.getOutputStream());
		out.write(sb.toString().getBytes(CHARSET));
		out.close();
	}

	private static void writeMultipart(HttpURLConnection conn, List<NameValuePair> params,
			File file) throws IOException {
		// The boundary includes the current time in milliseconds, so it differs between calls made
		// at different moments.
		String boundary = "----fmc" + System.currentTimeMillis();
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		DataOutputStream out = new DataOutputStream(conn.getOutputStream());
		if (params != null) {
			for (NameValuePair p : params) {
				if (p.getValue() == null) {
					continue;
				}
				// Each field is its own part, and its name and value are written as given, without
				// encoding.
				out.write(("--" + boundary + "\r\n"
						+ "Content-Disposition: form-data; name=\"" + p.getName() + "\"\r\n\r\n"
						+ p.getValue() + "\r\n").getBytes(CHARSET));
			}
		}
		// The file always goes last, under the field name file with its own file name and a
		// generic binary type.
		out.write(("--" + boundary + "\r\n"
				+ "Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName()
				+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(CHARSET));
		InputStream in = new FileInputStream(file);
		try {
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
		} finally {
			in.close();
		}
		// The closing boundary ends with two extra dashes, which marks the end of the multipart
		// body.
		out.write(("\r\n--" + boundary + "--\r\n").getBytes(CHARSET));
		out.close();
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) != -1) {
			bos.write(buf, 0, n);
		}
		in.close();
		// The whole body is buffered before decoding, so a multi-byte UTF-8 character split across
		// two reads still decodes correctly.
		return new String(bos.toByteArray(), CHARSET);
	}
}
