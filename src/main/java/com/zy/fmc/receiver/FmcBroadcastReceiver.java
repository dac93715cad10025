/*
 * Passes connectivity-change broadcasts on to every handler registered in the static ehList;
 * broadcasts with any other action are ignored.
 */
package com.zy.fmc.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.util.ArrayList;

/**
 * 网络变化广播：收到 ConnectivityManager.CONNECTIVITY_ACTION 时通知 ehList 中登记的处理者。
 */
public class FmcBroadcastReceiver extends BroadcastReceiver {

	/** 登记的网络变化处理者 */
	public static ArrayList<EventHandler> ehList = new ArrayList<EventHandler>();

	public interface EventHandler {
		void onNetChange();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
			// The loop runs over a copy, so a handler that adds or removes itself from ehList
			// inside onNetChange does not disturb the iteration.
			for (EventHandler handler : new ArrayList<EventHandler>(ehList)) {
				handler.onNetChange();
			}
		}
	}
}
