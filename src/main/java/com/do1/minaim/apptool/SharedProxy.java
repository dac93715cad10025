package com.do1.minaim.apptool;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's shared preferences: reads go to the stored values, writes are collected and
 * stored by {@link #commit()}.
 */
public class SharedProxy {
	public static final String NAME = "minaim_share";

	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;

	public SharedProxy(Context context) {
		preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		editor = preferences.edit();
	}

	public String getString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public void putString(String key, String value) {
		editor.putString(key, value);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}

	public void putBoolean(String key, boolean value) {
		editor.putBoolean(key, value);
	}

	public boolean commit() {
		return editor.commit();
	}
}
