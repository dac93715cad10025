/*
 * Writes info-level log lines under one fixed tag.
 */
package com.zy.fmc.util;

import android.util.Log;

/** 日志工具 */
public class L {

	private static final String TAG = "fmc";

	public static void i(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}
}
