/*
 * A bound, sticky Android service that logs an account in over HTTP off the main thread and
 * reports connection status to a single registered callback. Clients bind, reach the service
 * through FmcBinder, register an IConnectionStatusCallback, then call Login. Login reports
 * CONNECTING first, then CONNECTED or DISCONNECTED depending on the parsed response.
 * Network-change events from the broadcast receiver report NETWORK_ERROR when NetUtil returns
 * state 0. Every report is posted through a Handler created with the service, so the callback runs
 * on the main thread.
 */
package com.zy.fmc.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import com.zy.fmc.activity.BaseActivity;
import com.zy.fmc.framework.UserConfigManager;
import com.zy.fmc.framework.application.FrameworkApplication;
import com.zy.fmc.receiver.FmcBroadcastReceiver;
import com.zy.fmc.util.Config;
import com.zy.fmc.util.HttpUtil;
import com.zy.fmc.util.JsonUtil;
import com.zy.fmc.util.L;
import com.zy.fmc.util.NetUtil;

import java.util.Map;

public class FmcService extends Service implements FmcBroadcastReceiver.EventHandler {
	/**
	 * Flags passed as the first argument of connectionStatusChanged. The negative and small values
	 * are connection states, and the values from 10 up are failure reasons.
	 */
	public static final int DISCONNECTED = -1;
	public static final int CONNECTED = 0;
	public static final int CONNECTING = 1;
	public static final int PONG_TIMEOUT = 10;
	public static final int NETWORK_ERROR = 11;
	public static final int LOGIN_FAILED = 12;

	/**
	 * Created in a field initializer while the service is constructed on the main thread, so it
	 * posts to the main looper.
	 */
	private Handler mMainHandler = new Handler();
	private IBinder iBinder = new FmcBinder();

	/**
	 * Holds only one listener at a time: each register replaces the previous one, and while it is
	 * null any reported status is dropped.
	 */
	private IConnectionStatusCallback mConnectionStatusCallback;

	public void unRegisterConnectionStatusCallback() {
		mConnectionStatusCallback = null;
	}

	public void registerConnectionStatusCallback(IConnectionStatusCallback cl) {
		mConnectionStatusCallback = cl;
	}

	public class FmcBinder extends Binder {
		public FmcService getService() {
			return FmcService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return iBinder;
	}

	public void onRebind(Intent intent) {
		super.onRebind(intent);
	}

	/**
	 * Returning true makes the system call onRebind, not onBind, when clients bind again after all
	 * of them have unbound.
	 */
	public boolean onUnbind(Intent intent) {
		return true;
	}

	@Override
	public void onCreate() {
		super.onCreate();

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		System.out.println("   onStartCommand  ................ ");
		// With START_STICKY the system restarts a killed service and may pass a null intent. This
		// method never reads the intent, so a null one does no harm.
		return START_STICKY;
	}

	public interface IConnectionStatusCallback {
		void connectionStatusChanged(int flag, String message);
	}

	/** 账号，密码 登录 **/
	public void Login(final String _account, final String _password) {
		// Posted before the task starts, so the listener always sees CONNECTING before the result.
		threadConnectionStatusChanged(CONNECTING, "");

		new AsyncTask<Void, Void, String>() {
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected String doInBackground(Void... params) {
				// The request carries account, password and a fixed "mt" of "1". The request code,
				// not a path, is passed to BaseActivity.getInterfaceUrl.
				Bundle b = new Bundle();
				b.putSerializable("account", _account);
				b.putSerializable("password", _password);
				b.putSerializable("mt", "1");
				String resString = HttpUtil
						.post(BaseActivity.getInterfaceUrl(Config.URL_USER_LOGIN_STATE),
								b);
				L.i(resString);
				return resString;
			}

			@Override
			protected void onPostExecute(String resString) {
				// An empty response is treated as a failed login with a fixed message and is never
				// parsed.
				if ("".equals(resString)) {
					threadConnectionStatusChanged(DISCONNECTED, "登录有误");
				} else {
					// A "success" value of "false" reports DISCONNECTED with the server's "msg". A
					// "data" value whose text is "null" reports DISCONNECTED with an empty
					// message. Any other response counts as logged in.
					Map<String, Object> map = JsonUtil.toMap(resString);
					if ("false".equals(map.get("success").toString())) {
						threadConnectionStatusChanged(DISCONNECTED, map.get("msg")
								.toString());
					} else {
						if ("null".equals(map.get("data").toString())) {
							threadConnectionStatusChanged(DISCONNECTED, "");
						} else {
							UserConfigManager userConfigManager = UserConfigManager.getInstance();
							// The whole response map is stored, not only "data". The same
							// singleton is then attached to the application so other components
							// can read it.
							userConfigManager.setACCOUNT_USER_MAP(map);
							((FrameworkApplication) getApplicationContext()).setUserConfigManager(userConfigManager);
							threadConnectionStatusChanged(CONNECTED, "");
						}
					}
				}

			}
		}.execute();
	}

	private void threadConnectionStatusChanged(final int flag,
			final String message) {
		// Deferring delivery to the handler means the callback runs after the current message
		// finishes, even when the caller is already on the main thread.
		mMainHandler.post(new Runnable() {
			@Override
			public void run() {
				// the callback may have been unregistered before this runs
				if (mConnectionStatusCallback != null) {
					mConnectionStatusCallback.connectionStatusChanged(flag,
							message);
				}
			}
		});
	}

	@Override
	public void onNetChange() {
		// Only state 0 triggers a report. Other states, such as the network coming back, are
		// ignored.
		if (NetUtil.getNetworkState(this) == 0) {
			connectionFailed(NETWORK_ERROR);
		}
	}

	private void connectionFailed(int reason) {
		switch (reason) {
		case NETWORK_ERROR:
			// The callback is checked again inside the posted runnable, because it may be
			// unregistered between posting and running.
			if (mConnectionStatusCallback != null) {
				threadConnectionStatusChanged(NETWORK_ERROR, "");
			}
			break;
		}

	}

}
