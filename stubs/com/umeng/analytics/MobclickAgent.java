/*
 * Stand-in for the Umeng analytics SDK's MobclickAgent: analytics are not rebuilt, so the calls are no-ops.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }
}
