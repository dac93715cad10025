/*
 * Base screen that hooks each activity into shared app services and tracks its requests. onCreate
 * registers the activity with the app manager, builds the wait bar and reads the logged-in user,
 * and onDestroy unregisters it. Each doRequestSync adds an observer keyed by request id to
 * mExecuteService and onPreExecute removes it again. Network errors and failures with no message
 * shut the whole service down, while notifyUpdate hides the wait bar. It also hides the soft
 * keyboard on taps outside a focused EditText, builds the session cookie header, sends commands
 * through SessionManager and handles a double-press exit.
 */
package cn.com.do1.zxjy.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.do1.component.annotator.AnnotationHelp;
import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.StringUtils;
import cn.com.do1.component.util.ToastUtil;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.UserInfo;
import cn.com.do1.zxjy.util.Tools;
import cn.com.do1.zxjy.widget.SimpleDataParser;
import cn.com.do1.zxjy.widget.UProgress;
import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.PlatformActionListener;

import com.do1.minaim.apptool.ShareType;
import com.do1.minaim.parent.BaseResponse;
import com.do1.minaim.session.SessionManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public class BaseActivity extends BaseFragmentActivity implements
		View.OnClickListener, TextWatcher, BaseResponse, ExecutorService.IChangedSubject {
	public static final int REQUEST_0 = 0;
	public static final int REQUEST_1 = 1;
	public static final int REQUEST_2 = 2;
	public static final int REQUEST_3 = 3;
	/**
	 * Static, so it switches the Log helper on or off for every activity at once.
	 */
	public static boolean isLog = true; // 设置是否为调试状态
	protected UProgress mProgress;
	/**
	 * Login info read once in onCreate; nothing in this class refreshes it, so getUserInfo and
	 * getLoginUserId return the values from that moment.
	 */
	protected UserInfo user;
	/**
	 * Time of the last back press that showed the exit hint; starting at 0 means the first press
	 * always falls outside the 2000 ms window.
	 */
	private long exitTime = 0;
	// 异步请求任务管理服务
	private ExecutorService mExecuteService = new ExecutorService(this);
	private SessionManager sessionManager;
	/**
	 * volatile because initShare assigns it on a background thread while shareContent reads it on
	 * the caller's thread.
	 */
	private volatile ShareHandle mShare;

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// AnnotationHelp.init runs only after the layout is attached, so the view tree exists when
		// it runs; the other two overloads do the same.
		AnnotationHelp.init(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		AnnotationHelp.init(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		AnnotationHelp.init(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sessionManager = new SessionManager(this);
		// Registered both as an activity and as a response receiver; onDestroy removes both, so
		// the two calls must stay paired.
		Constants.getAppManager().addActivity(this);
		Constants.getAppManager().addResponse(this);
		mProgress = new UProgress(this);
		// The cast requires the application class to be Constants; any other application class
		// throws ClassCastException here.
		user = ((Constants) getApplication()).getLoginInfo();
		setProgressDialog(mProgress);
	}

	/**
	 * 初始化ShareHandle对象
	 */
	public void initShare() {
		// Share setup runs off the main thread; until it finishes mShare stays null and
		// shareContent only shows a hint toast.
		new Thread() {
			public void run() {
				mShare = ShareHandle.instance(getActivity());
			};
		}.start();
	}

	/**
	 * 分享内容
	 * 
	 * @param text
	 *            文字内容
	 * @param images
	 *            图片路径
	 * @param shareListener
	 *            分享回调
	 */
	public void shareContent(String text, String[] images,
			PlatformActionListener shareListener) {
		if (mShare == null) {
			ToastUtil.showShortMsg(this, "请先初始化ShareHandle对象");
		} else {
			mShare.shareContent(text, images, shareListener);
		}
	}

	/**
	 * 默认没有数据时设置
	 * 
	 * @param msg
	 *            提示语句
	 */
	public void noDataView(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * 显示等待条
	 */
	public void show() {
		// Mode 2 is set on the parent before the wait bar appears, and dismiss sets mode 1 before
		// hiding it; the bar itself is only touched when it exists.
		super.setProgressMode(2);
		if (mProgress != null) {
			mProgress.show();
		}
	}

	/**
	 * 隐藏等待条
	 */
	protected void dismiss() {
		super.setProgressMode(1);
		if (mProgress != null && mProgress.isShowing()) {
			mProgress.dismiss();
		}
	}

	@Override
	public boolean doRequestSync(int requestId, String url, String data) {
		// 加入监听事件
		mExecuteService.addObserver(requestId);

		// The id is tracked before the request goes out; onPreExecute drops it again.
		return super.doRequestSync(requestId, url, data);
	}

	@Override
	public void onPreExecute(int requestId, ResultObject ro) {
		mExecuteService.removeObserver(requestId); // 移除监听事件
	}

	@Override
	public void onNetworkError(int requestId) {
		super.onNetworkError(requestId);
		// A network error on any request clears every tracked id, not just requestId.
		mExecuteService.shutdown(); // 停止并移除所有的监听事件
	}

	@Override
	public void onExecuteSuccess(int requestId, ResultObject ro) {
	}

	@Override
	public void onExecuteFail(int requestId, ResultObject ro) {
		// Shows the first non-empty message, first the "desc" entry of the result map and then
		// ro.getDesc(); only when both are empty does it fall back to the parent handling and shut
		// down the tracking service.
		String msg = ro.getValueFromMap("desc", "");
		if (!TextUtils.isEmpty(msg)) {
			ToastUtil.showShortMsg(this, msg);
		} else if (!TextUtils.isEmpty(ro.getDesc())) {
			ToastUtil.showShortMsg(this, ro.getDesc());
		} else {
			super.onExecuteFail(requestId, ro);
			mExecuteService.shutdown(); // 停止并移除所有的监听事件
		}

	}

	@Override
	public ResultObject parseData(int requestId, String data) {
		// Every response is parsed by the shared SimpleDataParser unless a subclass overrides
		// this.
		return SimpleDataParser.getInstance().parseData(requestId, data);
	}

	/**
	 * 获得Activity
	 * 
	 * @return
	 */
	public Activity getActivity() {
		return this;
	}

	/*
	 * 点击软键盘外隐藏键盘
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only ACTION_DOWN is checked, and the event is always passed on to super, so the tap
		// still reaches its target after the keyboard is hidden.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {
				// Reached only when v is a non-null EditText, because isShouldHideInput returns
				// false in every other case.
				hideSoftInput(v.getWindowToken());
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
	 * 
	 * @param v
	 * @param event
	 * @return
	 */
	private boolean isShouldHideInput(View v, MotionEvent event) {
		boolean isHideInput = false;
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			// 获取输入框当前的location位置
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			// Bounds are strict, so a tap exactly on an edge counts as outside. Example: an
			// EditText at left 100, top 200, 300 wide and 50 high spans x 100–400 and y 200–250; a
			// tap at (150, 220) keeps the keyboard and a tap at (150, 260) hides it.
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				// 点击的是输入框区域，保留点击EditText的事件
				isHideInput = false;
			} else {
				isHideInput = true;
			}
		}
		return isHideInput;
	}

	/**
	 * 隐藏键盘
	 * 
	 * @param token
	 */
	private void hideSoftInput(IBinder token) {
		if (token != null) {
			InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// HIDE_NOT_ALWAYS leaves the keyboard open if it was shown with SHOW_FORCED.
			im.hideSoftInputFromWindow(token,
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	protected int getContentViewID() {
		return 0;
	}

	/**
	 * 设置TextView内容
	 * 
	 * @param viewId
	 * @param text
	 */
	protected void setText(int viewId, String text) {
		TextView textView = (TextView) findViewById(viewId);
		if (textView != null) {
			// Text that StringUtils treats as empty shows the placeholder "暂无" instead.
			textView.setText(StringUtils.isEmpty(text) ? "暂无" : text);
		}
	}

	@Override
	public Header[] getRequestHeaders() {
		// Only one header is sent, the session cookie as JSESSIONID plus the stored cookie; it is
		// read from AppConfig on each call, so a changed cookie applies to the next request.
		List<Header> headers = new ArrayList<Header>();
		headers.add(new BasicHeader("Cookie", "JSESSIONID="
				+ AppConfig.getAppConfig(this).getCookie()));
		return headers.toArray(new Header[headers.size()]);
	}

	/**
	 * 调试状态下输出日志
	 * 
	 * @param log
	 */
	protected void Log(String log) {
		if (isLog) {
			// All output goes to the error level under the tag "aa", gated by the static isLog.
			Log.e("aa", log);
		}
	}

	public boolean isLogin() {
		if (Constants.isLogin()) {
			return true;
		}
		return false;
	}

	/**
	 * 禁用按钮
	 * 
	 * @param resIds
	 *            资源ID
	 */
	protected void disableView(int... resIds) {
		// Each id is looked up twice; the view is made unclickable and given the grey button
		// background, but its enabled state is not changed.
		for (int resId : resIds) {
			findViewById(resId).setClickable(false);
			findViewById(resId).setBackgroundResource(R.drawable.icon_btn_grey);
		}

	}

	/**
	 * 禁用按钮
	 * 
	 * @param views
	 */
	protected void disableView(View... views) {
		for (View v : views) {
			v.setClickable(false);
			v.setBackgroundResource(R.drawable.icon_btn_grey);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Push and analytics tracking are forwarded after super in both onResume and onPause, so
		// every subclass screen is counted without extra code.
		JPushInterface.onResume(this);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * 获取基本用户信息
	 * 
	 * @return {@link UserInfo}
	 */
	public UserInfo getUserInfo() {
		return user;
	}

	/**
	 * 判定是否登录，跳转到登录接口
	 * 
	 * @param requestCode
	 * @return true，已经登录，否则没有登录
	 */
	public boolean hasLoginSkip(int requestCode) {
		// When not logged in, it hands off to Tools.skipLogin with requestCode and returns false
		// so the caller can stop its own action.
		if (!Constants.isLogin()) {
			Tools.skipLogin(BaseActivity.this, requestCode);
			return false;
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		// Unregisters before super.onDestroy, matching the two registrations in onCreate.
		Constants.getAppManager().removeActivity(this);
		Constants.getAppManager().removeReponse(this);
		super.onDestroy();
	}

	/**
	 * 发送信息
	 * 
	 * @param cmd
	 *            command 操作类型
	 * @param cmdId
	 *            command identity 操作标识 （标识是哪一个命令）
	 * @param broadcastName
	 *            广播名称
	 * @param dataMap
	 *            参数
	 */
	public void send(String cmd, int cmdId, String broadcastName,
			Map<String, Object> dataMap) {
		// Uses the SessionManager made in onCreate, so calling this before onCreate throws
		// NullPointerException.
		sessionManager.send(cmd, cmdId, broadcastName, dataMap);
	}

	/**
	 * 获取CmdID，保证唯一性
	 * 
	 * @return
	 */
	public static int getCmdId() {
		// The counter is stored as a string under ShareType.CMD_ID with default "0", so the first
		// call returns 1 and the next 2; each call commits the new value before returning it.
		int cmdId = Integer.parseInt(Constants.sharedProxy.getString(
				ShareType.CMD_ID, "0"));
		cmdId++;
		Constants.sharedProxy.putString(ShareType.CMD_ID,
				new StringBuilder().append(cmdId).toString());
		Constants.sharedProxy.commit();
		return cmdId;
	}

	@Override
	public void response(int cmdID,
			com.do1.minaim.parent.callback.ResultObject resultObject) {
	}

	/**
	 * 推出程序，回到后台
	 */
	public void exitAppToBackground(boolean isExitApp, int code) {
		Tools.exitAppToBackground(this, isExitApp, code);
	}

	/**
	 * 点击退出
	 */
	public void exit() {
		// Two presses within 2000 ms finish the activity: with exitTime 0, a press at 10000 shows
		// the hint and stores 10000, and a press at 11500 (1500 ms later) calls finish.
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			Toast.makeText(getApplicationContext(), "再点一次返回将退出系统", Toast.LENGTH_SHORT).show();
			exitTime = System.currentTimeMillis();
		} else {
			finish();
		}
	}

	/**
	 * 获取个人userId
	 * 
	 * @return
	 */
	public String getLoginUserId() {
		// Returns an empty string instead of null when no user was loaded in onCreate.
		return user == null ? "" : user.getUserId();
	}

	/**
	 * 获取个人/他人头象地址
	 * 
	 * @param id
	 * @return
	 */
	public String getUserLogoUrl(String id) {
		// Built as FILE_SERVER_URL, then the headlogo_url string resource, then the id and ".jpg",
		// so id "42" ends in "42.jpg"; getUserBigLogoUrl differs only in the resource used.
		return new StringBuilder().append(Constants.FILE_SERVER_URL)
				.append(getString(R.string.headlogo_url)).append(id)
				.append(".jpg").toString();
	}

	/**
	 * 获取个人/他人大图头像地址
	 * 
	 * @param id
	 * @return
	 */
	public String getUserBigLogoUrl(String id) {
		return new StringBuilder().append(Constants.FILE_SERVER_URL)
				.append(getString(R.string.headlogo_big_url)).append(id)
				.append(".jpg").toString();
	}

	@Override
	public void notifyUpdate() {
		// Called through IChangedSubject; it only hides the wait bar.
		dismiss();
	}
}
