/*
 * Resets a forgotten password in two steps on one activity that swaps its layout. The send button
 * starts a countdown on itself and requests a text code, and a failed send or no network restores
 * the button at once. Next in step one sends the account, phone and code for checking; on success
 * it stores them and swaps in the new-password layout. Next in step two sends those stored values
 * with the new password, then writes the account into preferences and closes. savePage decides
 * which step the shared Next button runs.
 */
package com.zy.fmc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zy.fmc.R;
import com.zy.fmc.libraryviews.ClearEditText;
import com.zy.fmc.util.AppUtil;
import com.zy.fmc.util.NetUtil;
import com.zy.fmc.util.PreferenceUtils;
import com.zy.fmc.util.ToastUtil;
import com.zy.fmc.util.asynctask.Callback;
import com.zy.fmc.util.Config;

/**
 * 找回密码，两步：<br>
 * 1. 账号、手机号、短信验证码(105 发送)，114 验证；<br>
 * 2. 设置新密码(activity_layout_findpassword_save)，115 保存，回到登录页。
 */
public class FindPasswordUserActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * initTitle looks these up again after every setContentView, because the second layout
	 * replaces the first one's views.
	 */
	private LinearLayout title_image_back;
	private LinearLayout title_image_next;

	private ClearEditText activity_findpassword_account;
	private ClearEditText activity_findpassword_phonenumber;
	private EditText findpassword_idenfcode_editText;
	private Button findpassword_send;

	private TextView activity_finapassword_save_tishi_textView;
	private ClearEditText activity_findpassword_save_one;
	private ClearEditText activity_findpassword_save_two;

	/** 第一步验证通过的账号、手机号、验证码 */
	private String username, mobile, captcha;

	/** 是否已进入第二步 */
	private boolean savePage = false;

	/**
	 * Null until the first send. The button stays disabled while a countdown runs, so a new one is
	 * built only after onFinish re-enables it.
	 */
	private CodeButtonCountdown count;

	private Activity self = this;

	/** 获取验证码等待时间(秒) */
	private long timeCodeIndex = 120;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_layout_findpassword);
		initTitle();

		activity_findpassword_account = (ClearEditText) findViewById(R.id.activity_findpassword_account);
		activity_findpassword_phonenumber = (ClearEditText) findViewById(R.id.activity_findpassword_phonenumber);
		findpassword_idenfcode_editText = (EditText) findViewById(R.id.findpassword_idenfcode_editText);
		findpassword_send = (Button) findViewById(R.id.findpassword_send);
		findpassword_send.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops tick callbacks from reaching the button after the screen is gone.
		if (count != null) {
			count.cancel();
		}
	}

	private void initTitle() {
		title_image_back = (LinearLayout) findViewById(R.id.title_image_back);
		title_image_next = (LinearLayout) findViewById(R.id.title_image_next);
		title_image_back.setOnClickListener(this);
		title_image_next.setOnClickListener(this);
	}

	/** 第二步：设置新密码 */
	private void showSavePage() {
		// The countdown's button disappears with the step-one layout, so the timer is stopped
		// first.
		if (count != null) {
			count.cancel();
		}
		savePage = true;
		// Replaces the whole view tree. Step-one field references now point to detached views.
		setContentView(R.layout.activity_layout_findpassword_save);
		initTitle();
		activity_finapassword_save_tishi_textView = (TextView) findViewById(R.id.activity_finapassword_save_tishi_textView);
		activity_findpassword_save_one = (ClearEditText) findViewById(R.id.activity_findpassword_save_one);
		activity_findpassword_save_two = (ClearEditText) findViewById(R.id.activity_findpassword_save_two);
		activity_finapassword_save_tishi_textView.setText("请为账号 " + username + " 设置新密码");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_image_back:
			onBackPressed();
			break;
		case R.id.findpassword_send:
			if (AppUtil.checkPhone(this, phone())) {
				// The countdown starts and the button is disabled before the request goes out, so
				// repeat taps are blocked while it is pending.
				count = new CodeButtonCountdown(findpassword_send, timeCodeIndex * 1000, 1000);
				count.start();
				findpassword_send.setEnabled(false);
				sendPhoneCode(makeBundleParams("mobile", phone()));
			}
			break;
		case R.id.title_image_next:
			if (savePage) {
				submitPassword();
			} else {
				validCaptcha();
			}
			break;
		}
	}

	/**
	 * Not trimmed, unlike the account.
	 */
	private String phone() {
		return activity_findpassword_phonenumber.getText().toString();
	}

	private void validCaptcha() {
		// Trimmed, so an account of only spaces counts as empty.
		String account = activity_findpassword_account.getText().toString().trim();
		if (TextUtils.isEmpty(account)) {
			ToastUtil.showShort(this, "用户名不能为空");
		} else if (AppUtil.checkPhone(this, phone())) {
			if (TextUtils.isEmpty(findpassword_idenfcode_editText.getText().toString())) {
				ToastUtil.showShort(this, "验证码不能为空");
				return;
			}
			username = account;
			mobile = phone();
			// The code is sent exactly as typed, without trimming.
			captcha = findpassword_idenfcode_editText.getText().toString();
			Bundle bundle = makeBundleParams("username", username, "mobile",
					mobile, "captcha", captcha);
			request(Config.URL_VIOD_CAPTCHA_STATE, bundle);
		}
	}

	private void submitPassword() {
		String password = activity_findpassword_save_one.getText().toString();
		if (TextUtils.isEmpty(password)) {
			ToastUtil.showShort(this, "密码不能为空");
		} else if (!password.equals(activity_findpassword_save_two.getText().toString())) {
			ToastUtil.showShort(this, "两次输入的密码不一致");
		} else {
			Bundle bundle = makeBundleParams("username", username, "mobile",
					mobile, "captcha", captcha, "password", password);
			request(Config.URL_GETBACKPW_UPDATEPW_STATE, bundle);
		}
	}

	/** 105 发送短信验证码 */
	private void sendPhoneCode(final Bundle bundle) {
		if (NetUtil.getNetworkState(this) == 0) {
			ToastUtil.showLong(this, R.string.sys_network_error);
			count.cancel();
			// onFinish is called directly to re-enable the button and restore its label right
			// away.
			count.onFinish();
			return;
		}
		super.doAsync(this, null, InterfaceCall.post(Config.URL_PHONECODE_STATE, bundle), new Callback<String>() {
			public void onCallback(String pCallbackValue) {
				// A null result covers an empty answer, a network error or "success" false, and
				// parseResult has already shown a toast for each.
				if (InterfaceCall.parseResult(self, pCallbackValue) != null) {
					ToastUtil.showShort(self, "短信已发送,请注意查收");
				} else {
					count.cancel();
					count.onFinish();
				}
			}
		});
	}

	/** 114 验证手机验证码 / 115 保存新密码 */
	private void request(final int urlState, final Bundle bundle) {
		if (NetUtil.getNetworkState(this) == 0) {
			ToastUtil.showLong(this, R.string.sys_network_error);
			return;
		}
		super.doProgressAsync(this, 1, "温馨提示", "正在处理中...",
				null, InterfaceCall.progressPost(urlState, bundle), new Callback<String>() {
					public void onCallback(String pCallbackValue) {
						if (InterfaceCall.parseResult(self, pCallbackValue) == null) {
							return;
						}
						// The interface number tells the two steps apart, since both share this
						// request path.
						if (urlState == Config.URL_VIOD_CAPTCHA_STATE) {
							showSavePage();
						} else {
							ToastUtil.showShort(self, "密码修改成功,请重新登录");
							// 登录页回到前台时填入该账号，清空旧密码
							PreferenceUtils.setPrefString(self, "account", username);
							// Clears any saved password so the old one is not filled in again.
							PreferenceUtils.setPrefString(self, "password", "");
							finish();
						}
					}
				});
	}
}
