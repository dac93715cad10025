/*
 * Passes messages to android.util.Log under one fixed tag; String.valueOf turns a null message
 * into the text "null" rather than passing null on.
 */
package cn.com.do1.component.util;

/**
 * Log under one tag.
 */
public class Log {
	private static final String TAG = "do1";

	public static void d(String msg) {
		android.util.Log.d(TAG, String.valueOf(msg));
	}

	public static void v(String msg) {
		android.util.Log.v(TAG, String.valueOf(msg));
	}

	public static void e(String msg) {
		android.util.Log.e(TAG, String.valueOf(msg));
	}

	public static void e(String msg, Throwable tr) {
		android.util.Log.e(TAG, String.valueOf(msg), tr);
	}
}
