/*
 * Signs the user in. The screen pre-fills the account and password saved in preferences. Pressing
 * login checks the network and empty fields, starts a 30-second watchdog thread and posts the
 * credentials from an AsyncTask. onPostExecute stops the watchdog, closes the progress dialog and
 * parses the JSON reply; a successful reply is stored in the UserConfigManager singleton on the
 * application, then connectionStatusChanged saves the credentials and opens MainActivity. If 30
 * seconds pass first, the watchdog posts LOGIN_OUT_TIME to mHandler, which dismisses the dialog
 * and shows a timeout toast on the main thread.
 */
package com.zy.fmc.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zy.fmc.R;
import com.zy.fmc.framework.UserConfigManager;
import com.zy.fmc.framework.application.FrameworkApplication;
import com.zy.fmc.libraryviews.ClearEditText;
import com.zy.fmc.util.HttpUtil;
import com.zy.fmc.util.JsonUtil;
import com.zy.fmc.util.L;
import com.zy.fmc.util.NetUtil;
import com.zy.fmc.util.PreferenceUtils;
import com.zy.fmc.util.ToastUtil;
import com.zy.fmc.util.Config;

import java.util.Map;

public class LoginActivity extends BaseActivity implements
		View.OnClickListener {

	// 返回
	private FrameLayout title_image_back_framelayout;
	// 标题
	private TextView title_text, login_activity_apply_account,	login_activity_apply_password;
	
	// 注册按钮框
	private FrameLayout title_next_textview_framelayout;
	private TextView title_next_textview;
	
	private Button login;
	private ClearEditText login_username, login_password;
	private ProgressDialog progressDialog;
	/**
	 * Used inside the AsyncTask, where this would mean the anonymous task rather than the
	 * activity.
	 */
	private Activity self = this;
	private String mAccount, mPassword;

	/**
	 * Message codes handled in mHandler; the watchdog sends LOGIN_OUT_TIME.
	 */
	private static final int LOGIN_OUT_TIME = 0;

	private static final int DIALOG_SHOWING = 1;
	private static final int DIALOG_DISMESS = 2;
	/**
	 * Created in initView and set to null after a successful login or in onDestroy; userLogin
	 * starts it only while it is non-null and not already running.
	 */
	private ConnectionOutTimeProcess mLoginOutTimeProcess;

	public static final String LOGIN_ACTION = "com.zy.fmc.action.LOGIN";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_layout_login);
		initView();
		
		// These values are written by connectionStatusChanged, so they are the credentials of the
		// last successful login.
		String account =  PreferenceUtils.getPrefString(this, "account", "");
		String pwd =  PreferenceUtils.getPrefString(this, "password", "");
		if(!TextUtils.isEmpty(account)){
			login_username.setText(account);
		}
		if(!TextUtils.isEmpty(pwd)){
			login_password.setText(pwd);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		//检查手机网络链接情况
		if(NetUtil.getNetworkState(this)==0){
			ToastUtil.showLong(this, getString(R.string.sys_network_error));
			return;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (null != mLoginOutTimeProcess) {
			mLoginOutTimeProcess.stop();
			mLoginOutTimeProcess = null;
		}
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// The account is refreshed from preferences, but a stored password is never written back
		// here; the field is cleared only when preferences hold no password, otherwise its current
		// text stays.
		String account =  PreferenceUtils.getPrefString(this, "account", "");
		String pwd =  PreferenceUtils.getPrefString(this, "password", "");
		if(!TextUtils.isEmpty(account)){
			login_username.setText(account);
		}
		if(TextUtils.isEmpty(pwd)){
			login_password.setText("");
		}
	}

	private void initView() {
		title_text = (TextView) findViewById(R.id.title_text);
		title_image_back_framelayout = (FrameLayout) findViewById(R.id.title_image_back_framelayout);
		title_next_textview_framelayout = (FrameLayout) findViewById(R.id.title_next_textview_framelayout);
		title_next_textview = (TextView) findViewById(R.id.title_next_textview);
		// The right title slot becomes the register entry; its frame's click opens
		// RegisterActivity.
		title_next_textview.setText("注册");
		login_activity_apply_account = (TextView) findViewById(R.id.login_activity_apply_account);
		login_activity_apply_password = (TextView) findViewById(R.id.login_activity_apply_password);
		
		login = (Button) findViewById(R.id.login);
		login_username = (ClearEditText) findViewById(R.id.login_username_2);
		login_password = (ClearEditText) findViewById(R.id.login_password_2);
		
		login_activity_apply_account.setOnClickListener(this);
		login_activity_apply_password.setOnClickListener(this);
		login.setOnClickListener(this);
		title_next_textview_framelayout.setOnClickListener(this);
		
		title_image_back_framelayout.setVisibility(View.GONE);
		
		title_text.setText(R.string.title_login_text);
		mLoginOutTimeProcess = new ConnectionOutTimeProcess();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login:
			if(NetUtil.getNetworkState(this)==0){
				ToastUtil.showLong(this, getString(R.string.sys_network_error));
				return;
			}
			userLogin();
			break;
		case R.id.title_next_textview_framelayout:
			Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
			startActivity(intent);
			break;
		case R.id.login_activity_apply_account: //找回账号
			intent = new Intent(LoginActivity.this, FindAccountActivity.class);
			startActivity(intent);
			break;
		case R.id.login_activity_apply_password:// 找回密码
			intent = new Intent(LoginActivity.this, FindPasswordUserActivity.class);
			startActivity(intent);
			break;
		}
	}

	/**
	 * Stops with a toast at the first empty field. The watchdog is started before the request so
	 * the 30-second window covers the whole network call.
	 */
	private void userLogin() {

		mAccount = login_username.getText().toString();
		mPassword = login_password.getText().toString();

		if (TextUtils.isEmpty(mAccount)) {
			ToastUtil.showShort(this, R.string.login_isnot_null);
			return;
		}

		if (TextUtils.isEmpty(mPassword)) {
			ToastUtil.showShort(this, R.string.password_isnot_null);
			return;
		}

		// The running check keeps a second watchdog thread from starting when login is pressed
		// again during a pending request, though the request itself is still sent again.
		if (null != mLoginOutTimeProcess && !mLoginOutTimeProcess.running) {
			mLoginOutTimeProcess.start();
		}

		Login(mAccount, mPassword);
	}

	/**
	 * Only state 0 is handled. It stops and discards the watchdog, saves account and password for
	 * the next pre-fill, opens MainActivity, and finishes so that back does not return here.
	 */
	public void connectionStatusChanged(int connectedState, String reason) {
		if (null != mLoginOutTimeProcess && mLoginOutTimeProcess.running) {
			mLoginOutTimeProcess.stop();
			mLoginOutTimeProcess = null;
		}

		switch (connectedState) {
		case 0:// 登录成功
			PreferenceUtils.setPrefString(this, "account", mAccount);
			PreferenceUtils.setPrefString(this, "password", mPassword);
			startActivity_ToClass(MainActivity.class, null);
			finish();
			break;
		}
	}
	
	public void Login(final String _account,final String _password) {

		// The dialog is created on first use and then reused; the two true arguments make it
		// indeterminate and cancelable.
		if (progressDialog == null) {
			progressDialog = ProgressDialog.show(self, null, "正在登录...", true,
					true);
		}
		if (progressDialog != null && progressDialog.isShowing() == false)
			progressDialog.show();

		new AsyncTask<Void, Void, String>(){

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected String doInBackground(Void... params) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("username",_account);
				bundle.putSerializable("password",_password);
				bundle.putSerializable("mt", "1");
				// Runs off the main thread on the final copies of the field text; "mt" is always
				// "1". The raw reply string goes to onPostExecute.
				String resString = HttpUtil.userLoginPost(BaseActivity.getInterfaceUrl(Config.URL_USER_LOGIN_STATE), bundle);
				L.i("==="+resString);
				return resString;
			}

			@Override
			protected void onPostExecute(String resString) {

				if (null != mLoginOutTimeProcess && mLoginOutTimeProcess.running)
					mLoginOutTimeProcess.stop();
				if (progressDialog != null && progressDialog.isShowing())
					progressDialog.dismiss();

				// An empty string and "NETWORK_EXC" are failure results from
				// HttpUtil.userLoginPost; any other reply is parsed as JSON.
				if ("".equals(resString)) {
					ToastUtil.showShort(self, "登录有误");
				} else if ("NETWORK_EXC".equals(resString)) {
					ToastUtil.showShort(self, "访问网络异常http://service.example");
				} else {
					Map<String,Object> map =  JsonUtil.toMap(resString);
					// The reply is expected to carry "success", "msg" and "data". A reply whose
					// success is not "false" but whose data prints as "null" is still shown as a
					// failure through msg.
					if("false".equals(map.get("success").toString())){ //登录失败
						ToastUtil.showShort(self, map.get("msg").toString());
					}else{
						if("null".equals(map.get("data").toString())){
							ToastUtil.showShort(self, map.get("msg").toString());
						}else{//登录成功
							//把用户数据以及登录信息存入单例
							UserConfigManager userConfigManager = UserConfigManager.getInstance();
							userConfigManager.setACCOUNT_USER_MAP(map);
							((FrameworkApplication) getApplicationContext()).setUserConfigManager(userConfigManager);
							// memberID from the data map is saved as "numberId"; concatenating
							// with "" turns a missing id into the text "null".
							PreferenceUtils.setPrefString(LoginActivity.this, "numberId",""+((Map)map.get("data")).get("memberID"));
							connectionStatusChanged(0,"");
						}
					}
				}
			};
		}.execute();
	}

	// 启动定时器处理；
	class ConnectionOutTimeProcess implements Runnable {
		/**
		 * Start time in milliseconds; stop resets it to 0.
		 */
		private long startTime = 0;
		public boolean running = false;
		private Thread thread = null;

		@Override
		public void run() {
			// Polls every 10 ms and exits when stop clears running, or after sending
			// LOGIN_OUT_TIME once more than 30 000 ms have passed. A start at 1 000 000 therefore
			// fires on the first poll after 1 030 000.
			while (running) {
				long nowTime = System.currentTimeMillis();
				if (nowTime - startTime > 30 * 1000) {
					mHandler.sendEmptyMessage(LOGIN_OUT_TIME);
					break;
				}
				try {
					Thread.sleep(10);
				} catch (Exception ex) {
				}
			}
		}

		public void start() {
			thread = new Thread(this);
			running = true;
			startTime = System.currentTimeMillis();
			thread.start();
		}

		/**
		 * Does not interrupt the thread; the loop sees running false on its next poll, within
		 * about 10 ms.
		 */
		public void stop() {
			running = false;
			thread = null;
			startTime = 0;
		}

	}

	/**
	 * Created with the no-argument constructor on the thread that builds the activity, so
	 * handleMessage runs on the main looper, where the dialog and toasts can be touched.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case LOGIN_OUT_TIME:
				// The timeout stops only the watchdog and dialog; the AsyncTask keeps going, and a
				// later reply is still handled by onPostExecute.
				if (null != mLoginOutTimeProcess && mLoginOutTimeProcess.running) {
					mLoginOutTimeProcess.stop();
				}
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				ToastUtil.showShort(LoginActivity.this,R.string.timeout_try_again);
				break;
			case DIALOG_SHOWING:
				if (progressDialog.isShowing() == false)
					progressDialog.show();
				break;
			case DIALOG_DISMESS:
				if (progressDialog.isShowing())
					progressDialog.dismiss();
				break;
			default:
				break;
			}
		};
	};

}
