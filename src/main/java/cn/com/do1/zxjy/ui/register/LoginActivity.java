/*
 * Logs a parent in, either with account and password (request 0) or with a WeChat openid (request
 * 1). Both go to the same login address, and both successes save the returned userInfo through the
 * Application and close with RESULT_OK. A WeChat login can start from the WeChat button, after
 * ShareSDK authorization supplies the openid, or from a weixin extra. A failed WeChat login opens
 * WeChat registration with that openid. When opened with an _account extra, the screen fills the
 * fields and logs in at once.
 */
package cn.com.do1.zxjy.ui.register;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.com.do1.component.annotator.Extra;
import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.JsonUtil;
import cn.com.do1.component.util.ListenerHelper;
import cn.com.do1.component.util.MapUtil;
import cn.com.do1.component.util.StringUtils;
import cn.com.do1.component.util.ToastUtil;
import cn.com.do1.component.util.ViewUtil;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.UserInfo;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.common.Constants;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 家长登录。登录成功后保存用户信息并以RESULT_OK关闭。
 * <p>
 * 注册流程结束时带着新账号（_account、_password）或已绑定的微信号（weixin）打开本界面，
 * 此时直接登录。微信登录（wx_login）先经微信授权取得微信号；该微信号未绑定账号时进入微信注册。
 * </p>
 */
public class LoginActivity extends BaseActivity {

	/**
	 * Both login kinds share this address; only the body and the request id (0 or 1) tell them
	 * apart.
	 */
	private static final String URL_LOGIN = "http://203.0.113.10:28081/zyapp/usermgr/wapUserAction!login.action";

	@Extra
	private String _account;
	@Extra
	private String _password;
	@Extra
	private String weixin;

	private EditText etAccount;
	private EditText etPwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.log_in);
		etAccount = (EditText) findViewById(R.id.account);
		etPwd = (EditText) findViewById(R.id.password);
		ListenerHelper.bindOnCLickListener(this, new int[] { R.id.btn_login, R.id.textView_register,
				R.id.textView_forgetpwd, R.id.button_toteacher, R.id.wx_login });

		// _account wins over weixin when both are set; with neither, the screen just waits for
		// input.
		if (!StringUtils.isEmpty(_account)) {
			etAccount.setText(_account);
			etPwd.setText(_password);
			login();
		} else if (!StringUtils.isEmpty(weixin)) {
			loginByWeixin();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login:
			login();
			break;
		case R.id.textView_register:
			skip(RegisterOneActivity.class, false);
			break;
		case R.id.textView_forgetpwd:
			skip(ResetPwd1Activity.class, false);
			break;
		case R.id.button_toteacher:
			skip(LoginTeacherActivity.class, false);
			break;
		case R.id.wx_login:
			authorizeWeixin();
			break;
		}
	}

	/** 微信授权，取得微信号后登录 */
	private void authorizeWeixin() {
		// ShareSDK's WeChat platform; the listener must be set before showUser starts
		// authorization.
		Platform wechat = ShareSDK.getPlatform(this, "Wechat");
		wechat.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onComplete(Platform platform, int action, final HashMap<String, Object> res) {
				// The answer is posted to the UI thread before the weixin field is set and the
				// request is sent.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The openid from the authorization answer becomes the weixin value sent
						// to the server.
						weixin = String.valueOf(res.get("openid"));
						loginByWeixin();
					}
				});
			}

			@Override
			public void onError(Platform platform, int action, Throwable t) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ToastUtil.showShortMsg(LoginActivity.this, "微信授权失败");
					}
				});
			}

			// A cancelled authorization does nothing and leaves the screen as it was.
			@Override
			public void onCancel(Platform platform, int action) {
			}
		});
		wechat.showUser(null);
	}

	/** 账号密码登录 */
	private void login() {
		String account = ViewUtil.getText(etAccount);
		String password = ViewUtil.getText(etPwd);
		// The account is checked first, so with both fields empty only the account message shows.
		if (StringUtils.isEmpty(account)) {
			ToastUtil.showShortMsg(this, "手机号码/用户名不能为空");
		} else if (StringUtils.isEmpty(password)) {
			ToastUtil.showShortMsg(this, "密码不能为空");
		} else {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("userName", account);
			params.put("password", password);
			params.put("userType", Constants.userType);
			doRequestBody(0, URL_LOGIN, JsonUtil.mapString(params));
		}
	}

	/** 用已绑定的微信号登录 */
	private void loginByWeixin() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("weixin", weixin);
		params.put("userType", Constants.userType);
		// No password is sent; the server is asked to log in by the openid alone.
		doRequestBody(1, URL_LOGIN, JsonUtil.mapString(params));
	}

	@Override
	public void onExecuteFail(int requestId, ResultObject ro) {
		super.onExecuteFail(requestId, ro);
		// Any failure of the WeChat login, not only an unknown openid, leads to WeChat
		// registration; account-login failures get only the base handling.
		if (requestId == 1) {
			// 微信号未绑定账号：注册或绑定
			skip("weixin", weixin, RegisterWXChatStep1Activity.class, false);
		}
	}

	@Override
	public void onExecuteSuccess(int requestId, ResultObject ro) {
		switch (requestId) {
		case 0:
		case 1:
			UserInfo userInfo = null;
			try {
				// The data map value must be a JSONObject; a wrong type or a parse error is caught
				// and leaves userInfo null.
				JSONObject userJson = (JSONObject) MapUtil.getValueFromMap(ro.getDataMap(), "userInfo");
				userInfo = JsonUtil.json2Bean(userJson, UserInfo.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (userInfo == null) {
				ToastUtil.showShortMsg(this, "登录失败");
				return;
			}
			ToastUtil.showShortMsg(this, "登录成功");
			// The Application is cast to Constants, which keeps the login state that other screens
			// check.
			Constants mApp = (Constants) getApplication();
			mApp.saveLoginInfo(userInfo);
			setResult(RESULT_OK);
			finish();
			break;
		}
	}
}
