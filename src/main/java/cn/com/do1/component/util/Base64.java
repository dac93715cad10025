package cn.com.do1.component.util;

/**
 * Base64 text of bytes.
 */
public class Base64 {

	/** data as Base64 text on one line. */
	public static String encode(byte[] data) {
		return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
	}
}
