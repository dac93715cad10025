package com.do1.minaim.session;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

/**
 * Posts the notices of the IM session. Apps extend it to choose the icon and the screen a tap
 * opens.
 */
public class Notifier {
	/** Notification id of messages from users. */
	public static final int USER_NOTIFY_ID = 1001;
	/** Notification id of system notices. */
	public static final int SYSTEM_NOTIFY_ID = 1002;

	private Context context;

	public Notifier(Context context) {
		this.context = context;
	}

	/**
	 * Shows message as the ticker of a new notification.
	 */
	public void notify(boolean isUser, String message) {
		Notification n = new Notification();
		n.icon = android.R.drawable.stat_notify_chat;
		n.defaults = Notification.DEFAULT_ALL;
		n.flags |= Notification.FLAG_AUTO_CANCEL;
		n.when = System.currentTimeMillis();
		n.tickerText = message;
		notify(isUser, n);
	}

	/**
	 * Posts the notification; a new one replaces the last one of the same kind.
	 */
	public void notify(boolean isUser, Notification notification) {
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(getNotifyId(isUser), notification);
	}

	/**
	 * Notification id: one for user messages, one for system notices.
	 */
	public int getNotifyId(boolean isUser) {
		return isUser ? USER_NOTIFY_ID : SYSTEM_NOTIFY_ID;
	}
}
