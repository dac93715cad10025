package com.do1.minaim.parent.util;

import android.content.Context;

/**
 * Short toasts, as the component ToastUtil shows them.
 */
public class ToastUtil {

	public static void showShortMsg(Context context, String msg) {
		cn.com.do1.component.util.ToastUtil.showShortMsg(context, msg);
	}
}
