/*
 * Hands each call to the component ViewUtil; only hide adds anything, looping over several ids in
 * one call.
 */
package com.do1.minaim.parent.util;

import android.app.Activity;
import android.widget.EditText;

/**
 * View helpers; the same as the component ViewUtil.
 */
public class ViewUtil {

	public static void setText(Activity activity, int viewId, String text) {
		cn.com.do1.component.util.ViewUtil.setText(activity, viewId, text);
	}

	public static String getText(Activity activity, int viewId) {
		return cn.com.do1.component.util.ViewUtil.getText(activity, viewId);
	}

	public static String getText(EditText editText) {
		return cn.com.do1.component.util.ViewUtil.getText(editText);
	}

	/**
	 * With no ids nothing happens; each id is passed on in turn.
	 */
	public static void hide(Activity activity, int... viewIds) {
		for (int viewId : viewIds) {
			cn.com.do1.component.util.ViewUtil.hide(activity, viewId);
		}
	}
}
