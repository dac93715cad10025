/*
 * Registers a parent account in two stages. First, the send button checks the phone number with
 * interface 106 and, only if that succeeds, requests a code by SMS with 105 while a 120-second
 * countdown runs on the button. Then the next button checks the code, user name, password pair and
 * agreement box in order, with the first failure shown as a toast. When all pass, the data is
 * posted with a progress dialog. On success the account name is saved and the password cleared for
 * the login page, and this screen closes.
 */
package com.zy.fmc.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
 * 家长注册：手机号(106 验证未注册，105 获取验证码)、验证码、用户名、密码，同意协议后 107 保存。
 * 注册成功后记下账号并回到登录页。
 */
public class RegisterActivity extends BaseActivity implements
		View.OnClickListener {

	private LinearLayout title_image_back;
	private LinearLayout title_image_next;

	private ClearEditText ac_regist_phone;
	private EditText regist_idenf_code_editText;
	private Button regrist_send;
	private ClearEditText ac_regist_username;
	private ClearEditText ac_password_one_1;
	private ClearEditText ac_password_two_2;
	private CheckBox regiter_agree_checkbox;
	private TextView regiter_agree_text;

	/**
	 * A new countdown is made for each code request; onDestroy cancels the latest one.
	 */
	private CodeButtonCountdown count;

	private Activity self = this;

	/** 获取验证码等待时间(秒) */
	private long timeCodeIndex = 120;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_layout_regist);
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelled here so the countdown stops ticking on a button whose activity is gone.
		if (count != null) {
			count.cancel();
		}
	}

	private void initView() {
		title_image_back = (LinearLayout) findViewById(R.id.title_image_back);
		title_image_next = (LinearLayout) findViewById(R.id.title_image_next);
		ac_regist_phone = (ClearEditText) findViewById(R.id.ac_regist_phone);
		regist_idenf_code_editText = (EditText) findViewById(R.id.regist_idenf_code_editText);
		regrist_send = (Button) findViewById(R.id.regrist_send);
		ac_regist_username = (ClearEditText) findViewById(R.id.ac_regist_username);
		ac_password_one_1 = (ClearEditText) findViewById(R.id.ac_password_one_1);
		ac_password_two_2 = (ClearEditText) findViewById(R.id.ac_password_two_2);
		regiter_agree_checkbox = (CheckBox) findViewById(R.id.regiter_agree_checkbox);
		regiter_agree_text = (TextView) findViewById(R.id.regiter_agree_text);

		title_image_back.setOnClickListener(this);
		title_image_next.setOnClickListener(this);
		regrist_send.setOnClickListener(this);
		regiter_agree_text.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_image_back:
			onBackPressed();
			break;
		case R.id.regiter_agree_text: // 服务协议
			Intent intent = new Intent(this, HtmlWebViewActivity.class);
			intent.putExtra("WHAT", "GREESERVICE");
			startActivity(intent);
			break;
		case R.id.regrist_send:
			// Only a number that passes AppUtil.checkPhone is sent to 106.
			if (AppUtil.checkPhone(this, phone())) {
				checkMobile(makeBundleParams("mobile", phone()));
			}
			break;
		case R.id.title_image_next:
			// The user name is trimmed but the password is not, so spaces inside a password are
			// kept.
			String username = ac_regist_username.getText().toString().trim();
			String password = ac_password_one_1.getText().toString();
			// Returning here ends the click the same way break would.
			if (!AppUtil.checkPhone(this, phone())) {
				return;
			}
			if (TextUtils.isEmpty(regist_idenf_code_editText.getText().toString())) {
				ToastUtil.showShort(this, "验证码不能为空");
			} else if (TextUtils.isEmpty(username)) {
				ToastUtil.showShort(this, "用户名不能为空");
			} else if (TextUtils.isEmpty(password)) {
				ToastUtil.showShort(this, "密码不能为空");
			} else if (!password.equals(ac_password_two_2.getText().toString())) {
				ToastUtil.showShort(this, "两次输入的密码不一致");
			} else if (!regiter_agree_checkbox.isChecked()) {
				ToastUtil.showShort(this, "请阅读并同意服务协议");
			} else {
				Bundle bundle = makeBundleParams("mobile", phone(), "captcha",
						regist_idenf_code_editText.getText().toString(),
						"username", username, "password", password);
				registSave(bundle, username);
			}
			break;
		}
	}

	private String phone() {
		return ac_regist_phone.getText().toString();
	}

	/** 106 检查手机号是否可以注册，可以则发送验证码 */
	private void checkMobile(final Bundle bundle) {
		if (NetUtil.getNetworkState(this) == 0) {
			ToastUtil.showLong(this, R.string.sys_network_error);
			return;
		}
		// Disabled before the request so repeated taps send no second check. It is re-enabled only
		// when 106 fails; on success the countdown takes over the button.
		regrist_send.setEnabled(false);
		super.doAsync(this, null, InterfaceCall.post(106, bundle), new Callback<String>() {
			public void onCallback(String pCallbackValue) {
				if (InterfaceCall.parseResult(self, pCallbackValue) != null) {
					sendPhoneCode(bundle);
				} else {
					regrist_send.setEnabled(true);
				}
			}
		});
	}

	/** 105 发送短信验证码 */
	private void sendPhoneCode(final Bundle bundle) {
		// 120 seconds times 1000 gives 120000 ms in all, ticking every 1000 ms. The countdown
		// starts before 105 has answered.
		count = new CodeButtonCountdown(regrist_send, timeCodeIndex * 1000, 1000);
		count.start();
		super.doAsync(this, null, InterfaceCall.post(Config.URL_PHONECODE_STATE, bundle), new Callback<String>() {
			public void onCallback(String pCallbackValue) {
				if (InterfaceCall.parseResult(self, pCallbackValue) != null) {
					ToastUtil.showShort(self, "短信已发送,请注意查收");
				} else {
					// If the code could not be sent, the countdown is stopped and its finishing
					// step is run at once instead of after the full 120 seconds.
					count.cancel();
					count.onFinish();
				}
			}
		});
	}

	/** 107 保存注册信息 */
	private void registSave(final Bundle bundle, final String username) {
		if (NetUtil.getNetworkState(this) == 0) {
			ToastUtil.showLong(this, R.string.sys_network_error);
			return;
		}
		super.doProgressAsync(this, 1, "温馨提示", "正在注册...",
				null, InterfaceCall.progressPost(Config.URL_REGIST_PARENTMESSAGE_STATE, bundle), new Callback<String>() {
					public void onCallback(String pCallbackValue) {
						// A non-null parse result counts as success; on failure the form stays
						// filled for another try.
						if (InterfaceCall.parseResult(self, pCallbackValue) != null) {
							ToastUtil.showShort(self, "注册成功");
							// 登录页回到前台时填入新账号
							PreferenceUtils.setPrefString(self, "account", username);
							// The saved password is blanked because it belongs to whichever
							// account was saved before.
							PreferenceUtils.setPrefString(self, "password", "");
							finish();
						}
					}
				});
	}
}
