/*
 * Sorts the active network into none (0), Wi-Fi (1) or any other connected type (2). A missing
 * ConnectivityManager counts as none.
 */
package com.zy.fmc.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** 网络状态工具 */
public class NetUtil {

	private static final int NETWORN_NONE = 0;
	private static final int NETWORN_WIFI = 1;
	private static final int NETWORN_MOBILE = 2;

	/**
	 * 当前网络状态
	 *
	 * @return 0 无网络，1 WIFI，2 其他（移动网络等）
	 */
	public static int getNetworkState(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return NETWORN_NONE;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		// A network that is present but not connected counts as none.
		if (info == null || !info.isConnected()) {
			return NETWORN_NONE;
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return NETWORN_WIFI;
		}
		return NETWORN_MOBILE;
	}
}
