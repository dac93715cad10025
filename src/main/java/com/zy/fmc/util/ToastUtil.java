/*
 * Shows short or long toasts from either a string or a string resource id. Each call creates and
 * shows a new Toast.
 */
package com.zy.fmc.util;

import android.content.Context;
import android.widget.Toast;

/** Toast 工具 */
public class ToastUtil {

	public static void showShort(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void showShort(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	public static void showLong(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}

	public static void showLong(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
	}
}
