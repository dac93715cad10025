/*
 * Receives JPush broadcasts and branches on the intent action. Custom messages whose text contains
 * "id" become article notifications. Other custom messages are recorded in a static map, and when
 * their extras carry target 8 they are handled as chat messages by processCustomMessage. That
 * method stores the sender and dialogue in the local database, broadcasts the message and may post
 * a notification. Opened notifications start one of five screens chosen by the extras' target, and
 * Login runs an asynchronous login when a chat push arrives with stored credentials but no user
 * map.
 */
package cn.com.do1.zxjy.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.ui.nowTopic.DetailsOfColumnsActivity;
import cn.jpush.android.api.JPushInterface;

import com.zy.fmc.activity.BaseActivity;
import com.zy.fmc.activity.ClassAssistActivity;
import com.zy.fmc.activity.ClassroomFeedbackActivity;
import com.zy.fmc.activity.CourseSubjectActivity;
import com.zy.fmc.activity.MessageAppActivity;
import com.zy.fmc.activity.OneToOneClassActivity;
import com.zy.fmc.framework.UserConfigManager;
import com.zy.fmc.framework.application.FrameworkApplication;
import com.zy.fmc.jpushmessage.BaseDBDataHelper;
import com.zy.fmc.jpushmessage.Contact;
import com.zy.fmc.jpushmessage.Dialogue;
import com.zy.fmc.jpushmessage.DialogueActivity;
import com.zy.fmc.jpushmessage.UserInfo;
import com.zy.fmc.jpushmessage.UserInfoCofig;
import com.zy.fmc.util.Config;
import com.zy.fmc.util.HttpUtil;
import com.zy.fmc.util.JsonUtil;
import com.zy.fmc.util.L;
import com.zy.fmc.util.PreferenceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPushReceiver extends BroadcastReceiver {
	private static final String TAG = "MyPushReceiver";

	/**
	 * Maps a push message id to its raw extras JSON; it is static, so it lives as long as the
	 * process and is only ever added to.
	 */
	private static Map<String, Object> extra = new HashMap<String, Object>();
	/**
	 * Added as both key and value to the bundle of an opened-notification intent before that
	 * bundle is passed to the started screen.
	 */
	public static final String ISALERT = "ISALERT";

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Log.d(TAG, "接收: " + intent.getAction());

		// Registration and unregistration only log the registration id.
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Log.e("aa", "接收Registration Id : " + regId);
		} else if (JPushInterface.ACTION_UNREGISTER.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Log.e("aa", "接收UnRegistration Id : " + regId);

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {

			System.out.println("接收到推送下来的自定义消息1111: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
			String extra = bundle.getString(JPushInterface.EXTRA_MESSAGE);
			Log.e("aa", extra);
			// A plain substring test: any message containing "id", in a key or a value, is treated
			// as an article payload. It must then have articleTitle, id, columnId and columnName,
			// or the JSONException is printed and no notification appears. Example:
			// {"id":"5","articleTitle":"A","columnId":"2","columnName":"B"} shows "A" and opens
			// article 5 of column 2.
			if (extra.indexOf("id") != -1) {
				try {
					JSONObject json = new JSONObject(extra);
					showNotification("示例教育", json.getString("articleTitle"), json.getString("id"), json.getString("columnId"), json.getString("columnName"), context);

				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			} else {
				System.out.println(printBundle(bundle));
				saveExtraBundle(bundle);
				/**
				 * 自定义消息（其他类型消息），target为8时按聊天消息处理
				 */
				extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
				if (extra != null && extra.indexOf("target") != -1) {

					Map extramap = JsonUtil.toMap(extra);


					if (extramap.get("target") != null) {
						// Concatenating with "" compares the text form, so target 8 matches
						// whether the map holds it as a number or as a string.
						if ("8".equals("" + extramap.get("target"))) {
							//获取保存号码密码
							String account = PreferenceUtils.getPrefString(context,"account","");
							String password = PreferenceUtils.getPrefString(context,"password","");

							UserConfigManager userConfigManager = ((FrameworkApplication) context.getApplicationContext()).getUserConfigManager();

							// Auto-login needs both stored values and runs only when the
							// application holds no user map. It is asynchronous, so
							// processCustomMessage below runs before the login finishes.
							if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)){

							}else{
								if(userConfigManager==null|| userConfigManager.getACCOUNT_USER_MAP()==null){
									//自动登录
									Login(account,password,context);
								}

							}
							processCustomMessage(context, bundle);
						}

					}
				}
			}

		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			// On notification receipt, only the id and the alert are read, and the parsed map is
			// discarded.
			int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			System.out.println("接收到推送下来的通知的ID222222: " + notifactionId);
			String extra = bundle.getString("cn.jpush.android.ALERT");

			if (extra.indexOf("id") != -1) {
				JsonUtil.toMap(extra);
			}
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Log.e("aa", "用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
			Object valueString = bundle.getString(JPushInterface.EXTRA_EXTRA);
			System.out.println("valueString=" + valueString);
			if(valueString!=null){
				Map map = JsonUtil.toMap(valueString.toString());
				// Targets 1 to 5 each start one screen; any other number starts nothing.
				if(!map.isEmpty() && map.get("target") != null){
					// 根据target决定点击通知之后跳转的页面
					Integer target = Integer.parseInt("" + map.get("target"));
					// Every started screen receives the full push bundle with ISALERT added.
					bundle.putString(ISALERT, ISALERT);
					if (target == 1) {		//课程主题
						Intent i = new Intent(context, CourseSubjectActivity.class);
						i.putExtras(bundle);
						// Needed because a receiver's context is not an Activity.
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(i);
					} else if(target == 2){	//1对1专家辅导
						Intent i = new Intent(context, OneToOneClassActivity.class);
						i.putExtras(bundle);
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(i);
					} else if (target == 3) {	//课堂反馈
						Intent i = new Intent(context, ClassroomFeedbackActivity.class);
						i.putExtras(bundle);
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(i);
					} else if (target == 4) {		//辅导中心
						Intent i = new Intent(context, ClassAssistActivity.class);
						i.putExtras(bundle);
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(i);
					}else if (target == 5) {		//消息
						Intent i = new Intent(context, MessageAppActivity.class);
						i.putExtras(bundle);
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(i);
					}
				}
			}
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Log.d("aa", "用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

		} else {
			Log.e("aa", "Unhandled intent - " + intent.getAction());
		}
	}

	// 打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		// The notification id is an int extra, so it is read with getInt; other keys go through
		// getString, which gives null for values that aren't strings.
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

	// save to global variable
	private static void saveExtraBundle(Bundle bundle) {
		if (null != bundle) {
			// An entry is added only when a message id is present.
			if (null != bundle.get(JPushInterface.EXTRA_MSG_ID)) {
				extra.put(bundle.getString("cn.jpush.android.MSG_ID"), bundle.getString(JPushInterface.EXTRA_EXTRA));
			}
		}
	}

	// 保存聊天消息并发送广播和通知
	private void processCustomMessage(Context context, Bundle bundle) {
		String title = bundle.getString(JPushInterface.EXTRA_TITLE);
		String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
		String channel = null;
		String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
		UserInfo user = UserInfoCofig.userInfo;
		// The regex "\\\\" matches one backslash, so escaped text such as {\"senderId\":\"t1\"}
		// becomes plain JSON before parsing.
		extras = extras.replaceAll("\\\\", "");
		extras = extras.replaceAll("\\\\", "");
		Log.d(TAG, extras);

		try {

			JSONObject extrasJson = new JSONObject(extras);
			// optString gives "" when the key is absent, so channel stays null only if the extras
			// fail to parse.
			channel = extrasJson.optString("channel");
		} catch (Exception e) {
			Log.w(TAG, "Unexpected: extras is not a valid json", e);
		}

		Contact contact = new Contact();
		BaseDBDataHelper dbHelper = new BaseDBDataHelper(context, false);
		Dialogue dialogue = new Dialogue();

		try {
			JSONObject extrasObject = new JSONObject(extras);
			// senderPic, senderId and senderName are required. A missing one throws and skips the
			// rest of this block, so no contact is inserted and the dialogue keeps only the fields
			// set before the throw.
			String senderPic = extrasObject.getString("senderPic");
			String senderId = extrasObject.getString("senderId");
			String senderName = extrasObject.getString("senderName");

			if (!extrasObject.isNull("content")) {
				String content = extrasObject.getString("content");
				// For the sender "admin", in any letter case, adUrl is appended straight onto the
				// content; "Sale" with adUrl "x" stores "Salex".
				if ("admin".equalsIgnoreCase(senderId)) {
					if (!extrasObject.isNull("adUrl")) {
						String adUrl = extrasObject.getString("adUrl");
						dialogue.setMessage(content + adUrl);
					} else {
						dialogue.setMessage(content);
					}
				} else {
					if (content.contains("http")) {
						int http = content.lastIndexOf("http");
						String url = content.substring(http);
						String text = content.substring(0, http);
						dialogue.setMessage(content);

					} else {
						dialogue.setMessage(content);
					}
				}
			}
			if (!extrasObject.isNull("picUrls")) {
				dialogue.setImageUrl(extrasObject.getString("picUrls"));
			}
			dialogue.setTitle(title);
			dialogue.setUserId(senderId);
			dialogue.setOtherId(senderId);
			dialogue.setHeadPortrait(senderPic);
			// Contacts are looked up per logged-in user and sender, and the sender is inserted
			// only when no row exists, so repeated messages add no duplicates.
			List<Contact> contactList = dbHelper.getContacts(user.getUserId(), senderId);
			contact.setName(senderName);
			contact.setPhotoUrl(senderPic);
			contact.setId(senderId);
			if (null != contactList && contactList.size() > 0) {
				// 联系人已存在
			} else {
				dbHelper.insertContactsTable(contact);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// msgIntent carries the channel and is broadcast only to the open conversation; msgIntent2
		// is sent for every chat message.
		Intent msgIntent = new Intent("com.zy.jiaxiaotong.MESSAGE_RECEIVED_ACTION");
		Intent msgIntent2 = new Intent("com.zy.jiaxiaotong.MESSAGE_RECEIVED_ACTION_2");
		msgIntent.putExtra("message", message);
		msgIntent.putExtra("title", title);
		msgIntent2.putExtra("message", message);
		msgIntent2.putExtra("title", title);
		if (null != channel) {
			msgIntent.putExtra("channel", channel);
		}
		// Packs title, message and parsed extras into one JSON string; if parsing fails here, the
		// string keeps only the keys put before the failure.
		JSONObject all = new JSONObject();
		try {
			all.put("title", title);
			all.put("message", message);
			all.put("extras", new JSONObject(extras));
		} catch (JSONException e) {
		}
		msgIntent.putExtra("all", all.toString());
		msgIntent2.putExtra("all", all.toString());
		// In the foreground the dialogue counts as read, and a notification is shown only when the
		// sender differs, ignoring case, from UserInfoCofig.receiverId; otherwise the open
		// conversation gets the broadcast. In the background the dialogue is unread, the message
		// point is flagged for refresh and a notification is always shown.
		if (!Config.isBackground) {
			dialogue.setIsRead(Dialogue.IS_READ);
			if (!contact.getId().equalsIgnoreCase(UserInfoCofig.receiverId)) {
				showNotification(title, message, contact, context);
			} else {
				context.sendBroadcast(msgIntent);
			}

		} else {
			dialogue.setIsRead(Dialogue.UN_READ);
			UserInfoCofig.refeshMessagePoint = true;
			showNotification(title, message, contact, context);
		}
		context.sendBroadcast(msgIntent2);
		UserInfoCofig.refeshMessage = true;
		// The dialogue row is inserted after its read state has been set, and then the helper is
		// closed.
		dbHelper.insertDialogueRecordTable(dialogue);
		dbHelper.close();

	}

	// 展示通知栏
	@SuppressWarnings("deprecation")
	private void showNotification(String title, String message, String id, String columnId, String columnTitle, Context context) {
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		String appName = context.getResources().getString(R.string.app_name);
		// Both showNotification methods use notify id 10011, so each new push notification
		// replaces the one shown before.
		Notification notification = new Notification(R.drawable.icon_logo, appName, System.currentTimeMillis());
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.flags |= Notification.FLAG_SHOW_LIGHTS;
		// 默认闪光灯
		notification.defaults = Notification.DEFAULT_LIGHTS;
		notification.ledARGB = Color.BLUE;
		notification.ledOnMS = 5000; // 闪光时间，毫秒

		// 设置通知的事件消息
		CharSequence contentTitle = appName; // 通知栏标题
		// The title argument isn't used; the notification shows the app name as its title and the
		// message as its text.
		CharSequence contentText = message; // 通知栏内容
		Intent notificationIntent = new Intent(context, DetailsOfColumnsActivity.class); // 点击该通知后要跳转的Activity
		notificationIntent.putExtra("articleid", id);
		notificationIntent.putExtra("columnid", columnId);
		notificationIntent.putExtra("columnTitle", columnTitle);
		// With request code 0 and FLAG_UPDATE_CURRENT, an existing pending intent for the same
		// screen has its extras replaced by these.
		PendingIntent contentItent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(context, contentTitle, contentText, contentItent);

		// 把Notification传递给NotificationManager
		notificationManager.notify(10011, notification);
	}

	// 展示通知栏
	@SuppressWarnings("deprecation")
	private void showNotification(String title, String message, Contact contact, Context context) {
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		String appName = context.getResources().getString(R.string.app_name);
		Notification notification = new Notification(R.drawable.logo, appName, System.currentTimeMillis());
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.flags |= Notification.FLAG_SHOW_LIGHTS;
		// 默认闪光灯
		notification.defaults = Notification.DEFAULT_LIGHTS;
		notification.ledARGB = Color.BLUE;
		notification.ledOnMS = 5000; // 闪光时间，毫秒

		// 设置通知的事件消息
		CharSequence contentTitle = appName; // 通知栏标题
		CharSequence contentText = message; // 通知栏内容
		// Tapping opens the conversation with the sender, passing the sender's name, id and photo.
		Intent notificationIntent = new Intent(context, DialogueActivity.class); // 点击该通知后要跳转的Activity
		notificationIntent.putExtra("teacherName", contact.getName());
		notificationIntent.putExtra("teacherId", contact.getId());
		notificationIntent.putExtra("photoUrl", contact.getPhotoUrl());
		notificationIntent.putExtra("isStarredFriends", contact.isStarredFriends());
		notificationIntent.putExtra("hideRightBtn", true);
		notificationIntent.putExtra("messageShow", true);
		PendingIntent contentItent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(context, contentTitle, contentText, contentItent);

		// 把Notification传递给NotificationManager
		notificationManager.notify(10011, notification);
	}

	/**
	 * 登陆
	 * @param _account 账号
	 * @param _password 密码
	 * @param context 上下文
     */
	public  void Login(final String _account, final String _password, final Context context) {


		// doInBackground posts the login on a worker thread; onPostExecute runs on the main thread
		// and updates the shared login state there.
		new AsyncTask<Void, Void, String>() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected String doInBackground(Void... params) {
				Bundle b = new Bundle();
				b.putSerializable("username", _account);
				b.putSerializable("password", _password);
				// mt is sent as "2" alongside the account and password.
				b.putSerializable("mt", "2");
				String resString = HttpUtil.post(BaseActivity.getInterfaceUrl(Config.URL_USER_LOGIN_STATE), b);
				L.i(resString);
				return resString;
			}

			@Override
			protected void onPostExecute(String resString) {

				if (!"".equals(resString)) {
					Map<String, Object> map = JsonUtil.toMap(resString);

					// A network error marker, a success of false, or a missing or null data field
					// leaves the login state unchanged; String.valueOf turns a missing value into
					// "null".
					if("NETWORK_EXC".equals(resString)||"false".equals(String.valueOf(map.get("success")))||"null".equals(String.valueOf(map.get("data")))){
					}else{
						// On success the response map becomes the account map of the
						// UserConfigManager singleton, which is also set on the application, so
						// later chat pushes skip auto-login.
						UserConfigManager userConfigManager = UserConfigManager.getInstance();
						userConfigManager.setACCOUNT_USER_MAP(map);
						((FrameworkApplication) context.getApplicationContext()).setUserConfigManager(userConfigManager);
					}

				}
			}

		}.execute();
	}




}
