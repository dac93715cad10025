/*
 * Reads and writes strings in the app's default SharedPreferences. setPrefString uses commit,
 * which writes synchronously on the calling thread.
 */
package com.zy.fmc.util;

import android.content.Context;
import android.preference.PreferenceManager;

/** 默认 SharedPreferences 的读写 */
public class PreferenceUtils {

	public static String getPrefString(Context context, String key, String defaultValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
	}

	public static void setPrefString(Context context, String key, String value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
	}
}
