package cn.com.do1.zxjy.ui.chat;

import android.content.Intent;

/**
 * A screen shown in a tab gets the results of the screens it started through its tab host.
 */
public interface OnTabActivityResultListener {

	void onTabActivityResult(int requestCode, int resultCode, Intent data);
}
