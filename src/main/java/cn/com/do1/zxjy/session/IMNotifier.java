/*
 * Posts status-bar notifications for messages through the platform NotificationManager. The string
 * overload builds a Notification and passes it to the Notification overload, which attaches a tap
 * action opening MainActivity and posts it under the id getNotifyId returns for isUser.
 */
package cn.com.do1.zxjy.session;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.ui.MainActivity;

import com.do1.minaim.apptool.Constants;
import com.do1.minaim.session.Notifier;

public class IMNotifier extends Notifier {
	private Context context;
	private NotificationManager notificationManager;

	public IMNotifier(Context context) {
		super(context);
		this.context = context;
		// Looked up once and reused for every post.
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	
	@Override
	public void notify(boolean isUser, String message) {
		Notification n = new Notification();
		n.icon = R.drawable.icon_logo;
		n.defaults = Notification.DEFAULT_ALL;
		// OR-ing keeps any existing flags; auto-cancel removes the notification once it is tapped.
		n.flags |= Notification.FLAG_AUTO_CANCEL;
		n.when = System.currentTimeMillis();
		n.tickerText = message;

		notify(isUser, n);
	}

	@Override
	public void notify(boolean isUser, Notification notification) {
		String title = Constants.appName;
		int notifyId = this.getNotifyId(isUser);
		Intent i = null;
		// When the session manager reports connected, the intent carries a "tabId" extra of
		// TAB3_NAME and the static mTabId is set first; otherwise MainActivity opens with no
		// extra.
		if (Constants.sessionManager.isConnectForNotifire()){
			MainActivity.mTabId=MainActivity.TAB1_NAME;
			i = new Intent(context, MainActivity.class);
			i.putExtra("tabId",MainActivity.TAB3_NAME);
		}else{
			i = new Intent(context,MainActivity.class);
		}
		// NEW_TASK is required when starting an activity from a non-activity Context; SINGLE_TOP
		// with CLEAR_TOP reuses an existing MainActivity and drops activities above it.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Request code 0 with FLAG_UPDATE_CURRENT makes all these notifications share one
		// PendingIntent whose extras the latest call overwrites.
		PendingIntent pi = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
		
		// The ticker text is reused as the body text.
		notification.setLatestEventInfo(context, title, notification.tickerText, pi);
		notificationManager.notify(notifyId, notification);
	}
}
