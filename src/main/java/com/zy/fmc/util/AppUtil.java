/*
 * Checks mainland mobile numbers and sizes a ListView to the full height of its rows. checkPhone
 * shows a short toast through ToastUtil for the first problem it finds and returns false; it
 * returns true only when the pattern matches.
 */
package com.zy.fmc.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.regex.Pattern;

/** 通用工具 */
public class AppUtil {

	/** 大陆手机号：1 开头，第二位 3-9，共 11 位 */
	private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

	public static boolean isPhoneNumberNO(String mobile) {
		return mobile != null && PHONE.matcher(mobile).matches();
	}

	/** 检查手机号：为空、位数不对或号码有误时提示并返回 false */
	public static boolean checkPhone(Context context, String phone) {
		if (TextUtils.isEmpty(phone)) {
			ToastUtil.showShort(context, "手机号码不能为空");
		} else if (phone.length() != 11) {
			ToastUtil.showShort(context, "手机号码位数有误");
		} else if (!isPhoneNumberNO(phone)) {
			ToastUtil.showShort(context, "手机号码有误");
		} else {
			return true;
		}
		return false;
	}

	/** 让 ScrollView 中的 ListView 显示全部行：按各行高度之和设置高度 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			// measure(0, 0) passes UNSPECIFIED specs in both directions, so each row reports its
			// own natural height.
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit only between rows. For example, 3 rows of 50 px with a 2 px divider give
		// 150 + 2 * 2 = 154. Math.max keeps an empty adapter at 0 rather than minus one divider.
		params.height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}
}
