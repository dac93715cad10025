package com.do1.minaim.session;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.do1.minaim.apptool.Constants;
import com.do1.minaim.parent.BaseResponse;
import com.do1.minaim.parent.callback.ResultObject;
import com.do1.minaim.parent.util.JsonUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * IM session: sends the screens' commands to the IM server and hands each answer, on the main
 * thread, to every BaseResponse registered with Constants.getAppManager() (they tell answers
 * apart by getCmdType()), then broadcasts it under the broadcast name the command was sent with.
 * All SessionManager objects share one connection.
 *
 * <p>Server address: the system properties {@code im.host} and {@code im.port}. With either one
 * unset, or the server not reachable, the session is unconnected: every command is answered at
 * once with success=false and desc "IM服务器未连接". Each command tries to connect again.
 *
 * <p>Wire protocol: one TCP connection, UTF-8 text, one JSON object per line ('\n').
 * <pre>
 * Request, client to server:
 *   {"cmd":"ROSTER","cmdId":12,"appId":"fmc","userId":"&lt;logged-in user id, "" if none&gt;","data":{...}}
 * Answer, server to client, one per request:
 *   {"cmdId":12,"cmdType":"ROSTER","success":true,"desc":"...","data":{...},"list":[{...},...]}
 *   "cmdType" may also be sent as "cmd"; without either the request's cmd is used.
 *   "data" (object) becomes getDataMap() holding the raw org.json values of its members;
 *   "list" (array of objects) becomes getListMap(). Both may be left out.
 * Notice, server to client, unasked (no cmdId):
 *   {"cmd":"NOTICE","isUser":true,"desc":"text"}
 *   posted through Constants.notifier unless the setting "notify_enabled" is off.
 * Chat message, server to client, unasked (no cmdId):
 *   {"cmd":"MSG","data":{msgId, chatId, senderId, senderName, targetId, isGroupChat, groupName?,
 *                        content, createTime}}
 *   targetId is the receiver's userId for a friend chat (isGroupChat "0"), the groupId for a
 *   group chat ("1", groupName set). Stored in Constants.dbManager (conversation: the sender for
 *   a friend chat, the group for a group chat), then announced by the local broadcast
 *   ACTION_MESSAGE (extra "targetId" = that conversation) and, unless its chat screen is open
 *   (activeTargetId) or "notify_enabled" is off, posted through Constants.notifier. It does not
 *   go to the BaseResponses.
 *
 * Commands (request data: answer):
 *   ROSTER {}:                          list [{userId, personName, mobile}] friends of userId
 *   DEL_ROSTER {focusId}:               desc; the friendship is dropped
 *   APPLY_ROSTER {focusId, userMsg}:    success, desc; a friend request to focusId
 *   SEARCH_USER_BY_NAME {personName, orgId}: list [{userId, personName}]
 *   GROUP_INFO {groupId, groupHash?}:   data {"noChange":"true"} when groupHash is current, else
 *                                       data {"member":[{userId, personName}],
 *                                             "group":{groupId, groupName, creater, groupHash}}
 *   SEND_MSG {chatId, targetId, isGroupChat, content}: success, desc, data {msgId, createTime};
 *                                       the server sends it as MSG to targetId (friend chat) or
 *                                       to every member of group targetId but the sender; to a
 *                                       user without connection it is kept for OFFLINE_MSG
 *   OFFLINE_MSG {}:                     list [message as in MSG's data], the messages kept for
 *                                       userId, which the server then forgets
 *   APPLY_ROSTER_LIST {}:               list [{userId, personName, userMsg}] the requests sent to
 *                                       userId by APPLY_ROSTER and not accepted yet
 *   ACCEPT_ROSTER {focusId}:            success, desc; userId and focusId become friends, the
 *                                       request of focusId to userId is dropped
 * The server knows a connection as the user of the userId of the requests sent on it.
 * createTime is written "yyyy-MM-dd HH:mm:ss".
 * </pre>
 * When the connection drops, the commands still waiting are answered with success=false.
 */
public class SessionManager {
	private static final String TAG = "SessionManager";
	/** Command of an unasked notice from the server. */
	private static final String NOTICE = "NOTICE";
	private static final String NOT_CONNECTED = "IM服务器未连接";
	private static final String DISCONNECTED = "IM服务器连接已断开";
	private static final int CONNECT_TIMEOUT = 5000;

	/** Local broadcast sent after a pushed chat message was stored; extra "targetId". */
	public static final String ACTION_MESSAGE = "com.do1.minaim.MESSAGE";

	/** Conversation (friend userId or groupId) of the chat screen in front, or null. */
	public static String activeTargetId;

	/** Application id sent with every command; set by the app. */
	public static String appId = "";

	private static final ExecutorService sender = Executors
			.newSingleThreadExecutor(new ThreadFactory() {
				public Thread newThread(Runnable r) {
					Thread t = new Thread(r, "im-sender");
					t.setDaemon(true);
					return t;
				}
			});
	/** Commands written and not answered yet: cmdId to {cmd, broadcastName}. */
	private static final Map<Integer, String[]> pending = new ConcurrentHashMap<Integer, String[]>();
	private static Context appContext;
	private static volatile Socket socket;
	private static Writer writer;
	private static String connectedAddress;

	public SessionManager(Context context) {
		Context app = context.getApplicationContext();
		appContext = app != null ? app : context;
	}

	/**
	 * Connects in the background, if a server is set.
	 */
	public void connect() {
		sender.execute(new Runnable() {
			public void run() {
				ensureConnected();
			}
		});
	}

	/**
	 * True while the connection to the IM server is open.
	 */
	public boolean isConnectForNotifire() {
		Socket s = socket;
		return s != null && s.isConnected() && !s.isClosed();
	}

	/**
	 * Sends a command; its answer comes to the registered BaseResponses.
	 *
	 * @param cmd command, see ReceiviType
	 * @param cmdId id given back with the answer
	 * @param broadcastName name the answer is broadcast under, or null
	 * @param dataMap parameters of the command
	 */
	public void send(final String cmd, final int cmdId, final String broadcastName,
			Map<String, Object> dataMap) {
		final JSONObject request = new JSONObject();
		try {
			request.put("cmd", cmd);
			request.put("cmdId", cmdId);
			request.put("appId", appId == null ? "" : appId);
			request.put("userId", currentUserId());
			request.put("data", dataMap == null ? new JSONObject() : new JSONObject(dataMap));
		} catch (JSONException e) {
			Log.e(TAG, "bad command " + cmd, e);
			return;
		}
		sender.execute(new Runnable() {
			public void run() {
				synchronized (SessionManager.class) {
					if (!ensureConnected()) {
						fail(cmdId, cmd, broadcastName, NOT_CONNECTED);
						return;
					}
					pending.put(cmdId, new String[] { cmd, broadcastName });
					try {
						writer.write(request.toString());
						writer.write('\n');
						writer.flush();
					} catch (IOException e) {
						Log.w(TAG, "send failed", e);
						dropConnection(socket);
					}
				}
			}
		});
	}

	/** Id of the logged-in user of the app, "" when nobody is logged in. */
	private static String currentUserId() {
		if (cn.com.do1.zxjy.common.Constants.user == null
				|| cn.com.do1.zxjy.common.Constants.user.getUserId() == null) {
			return "";
		}
		return cn.com.do1.zxjy.common.Constants.user.getUserId();
	}

	/**
	 * Opens the connection unless it is open to the configured address. Runs on the sender.
	 */
	private static synchronized boolean ensureConnected() {
		String host = System.getProperty("im.host");
		String port = System.getProperty("im.port");
		if (host == null || host.trim().length() == 0 || port == null
				|| port.trim().length() == 0) {
			dropConnection(socket);
			return false;
		}
		String address = host.trim() + ":" + port.trim();
		if (socket != null && !socket.isClosed() && address.equals(connectedAddress)) {
			return true;
		}
		dropConnection(socket);
		try {
			Socket s = new Socket();
			s.connect(new InetSocketAddress(host.trim(), Integer.parseInt(port.trim())),
					CONNECT_TIMEOUT);
			writer = new BufferedWriter(new OutputStreamWriter(s.getOutputStream(), "UTF-8"));
			socket = s;
			connectedAddress = address;
			startReader(s);
			return true;
		} catch (IOException e) {
			Log.w(TAG, "cannot connect to " + address + ": " + e);
		} catch (NumberFormatException e) {
			Log.w(TAG, "bad im.port " + port);
		}
		return false;
	}

	private static void closeSocket() {
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
				// already closed
			}
		}
		socket = null;
		writer = null;
		connectedAddress = null;
	}

	/**
	 * Closes the connection s, if it is still the current one, and fails the waiting commands.
	 */
	private static synchronized void dropConnection(Socket s) {
		if (s == null || s != socket) {
			return;
		}
		closeSocket();
		List<Integer> ids = new ArrayList<Integer>(pending.keySet());
		for (Integer id : ids) {
			String[] req = pending.remove(id);
			if (req != null) {
				fail(id, req[0], req[1], DISCONNECTED);
			}
		}
	}

	private static void startReader(final Socket s) {
		Thread reader = new Thread("im-reader") {
			public void run() {
				try {
					BufferedReader in = new BufferedReader(new InputStreamReader(
							s.getInputStream(), "UTF-8"));
					String line;
					while ((line = in.readLine()) != null) {
						line = line.trim();
						if (line.length() > 0) {
							handleLine(line);
						}
					}
				} catch (IOException e) {
					// connection closed
				}
				dropConnection(s);
			}
		};
		reader.setDaemon(true);
		reader.start();
	}

	/**
	 * Turns one line from the server into an answer or a notice.
	 */
	private static void handleLine(String line) {
		JSONObject json;
		try {
			json = new JSONObject(line);
		} catch (JSONException e) {
			Log.w(TAG, "not JSON: " + line);
			return;
		}
		String cmdType = json.optString("cmdType", json.optString("cmd", ""));
		if (NOTICE.equals(cmdType)) {
			showNotice(json.optBoolean("isUser", true), json.optString("desc", ""));
			return;
		}
		if (ReceiviType.MSG.equals(cmdType) && !json.has("cmdId")) {
			JSONObject msg = json.optJSONObject("data");
			if (msg != null) {
				receiveMessage(JsonUtil.json2Map(msg));
			}
			return;
		}
		int cmdId = json.optInt("cmdId", 0);
		String[] req = pending.remove(cmdId);
		if (cmdType.length() == 0 && req != null) {
			cmdType = req[0];
		}
		ResultObject ro = new ResultObject();
		ro.setCmdType(cmdType);
		ro.setSuccess(json.optBoolean("success", false));
		ro.setDesc(json.optString("desc", ""));
		JSONObject data = json.optJSONObject("data");
		if (data != null) {
			ro.setDataMap(JsonUtil.json2Map(data));
		}
		JSONArray list = json.optJSONArray("list");
		if (list != null) {
			ro.setListMap(JsonUtil.jsonArray2List(list));
		}
		deliver(cmdId, ro, req == null ? null : req[1]);
	}

	private static void fail(int cmdId, String cmd, String broadcastName, String desc) {
		ResultObject ro = new ResultObject();
		ro.setSuccess(false);
		ro.setCmdType(cmd);
		ro.setDesc(desc);
		deliver(cmdId, ro, broadcastName);
	}

	/**
	 * On the main thread: the answer to every registered BaseResponse, then the broadcast.
	 */
	private static void deliver(final int cmdId, final ResultObject ro, final String broadcastName) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				for (BaseResponse response : Constants.getAppManager().getResponses()) {
					response.response(cmdId, ro);
				}
				Context context = appContext;
				if (broadcastName != null && broadcastName.length() > 0 && context != null) {
					Intent intent = new Intent(broadcastName);
					intent.setPackage(context.getPackageName());
					intent.putExtra("cmdId", cmdId);
					intent.putExtra("cmdType", ro.getCmdType());
					intent.putExtra("success", ro.isSuccess());
					intent.putExtra("desc", ro.getDesc());
					context.sendBroadcast(intent);
				}
			}
		});
	}

	/**
	 * On the main thread: stores a pushed chat message, announces it and notifies.
	 */
	private static void receiveMessage(final Map<String, Object> msg) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				String targetId = saveMessage(msg);
				if (targetId == null) {
					return;
				}
				Context context = appContext;
				if (context != null) {
					Intent intent = new Intent(ACTION_MESSAGE);
					intent.putExtra("targetId", targetId);
					LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
				}
				if (!targetId.equals(activeTargetId)) {
					showNotice(true, text(msg.get("senderName")) + ": "
							+ text(msg.get("content")));
				}
			}
		});
	}

	/**
	 * Stores a chat message received by the logged-in user (a map as the data of MSG) in
	 * Constants.dbManager, with its conversation.
	 *
	 * @return the conversation's targetId (the sender, or the group), or null when no user is
	 *         logged in or the database is not open
	 */
	public static String saveMessage(Map<String, Object> msg) {
		String me = currentUserId();
		if (Constants.dbManager == null || me.length() == 0) {
			return null;
		}
		boolean group = "1".equals(text(msg.get("isGroupChat")));
		String senderId = text(msg.get("senderId"));
		String targetId = group ? text(msg.get("targetId")) : senderId;
		String name = group ? text(msg.get("groupName")) : text(msg.get("senderName"));
		String chatId = Constants.dbManager.saveChat(me, targetId, text(msg.get("chatId")), name,
				group ? "1" : "0");
		String createTime = text(msg.get("createTime"));
		if (createTime.length() == 0) {
			createTime = now();
		}
		Constants.dbManager.addMessage(me, targetId, chatId, senderId,
				text(msg.get("senderName")), text(msg.get("content")), createTime);
		return targetId;
	}

	/** The time now, written as the server writes createTime. */
	public static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private static String text(Object o) {
		return o == null || o == JSONObject.NULL ? "" : o.toString();
	}

	private static void showNotice(final boolean isUser, final String text) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				boolean enabled = Constants.sharedProxy == null
						|| Constants.sharedProxy.getBoolean("notify_enabled", true);
				if (enabled && Constants.notifier != null) {
					Constants.notifier.notify(isUser, text);
				}
			}
		});
	}
}
