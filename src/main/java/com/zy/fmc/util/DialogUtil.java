/*
 * Reads the screen width in pixels from the context's display metrics.
 */
package com.zy.fmc.util;

import android.content.Context;

/** 屏幕尺寸等 */
public class DialogUtil {

	/** 屏幕宽度（像素） */
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
