/*
 * Changes the password of the saved account. Submitting runs local checks first: the old password
 * must not be empty, the new one must not be empty, the two new entries must match and the new
 * password must differ from the old one. Only the first failing check shows a toast. The account
 * name is read from preferences and posted with both passwords under a progress dialog. The stored
 * password is replaced, and the screen closed, only when the answer parses as a success.
 */
package com.zy.fmc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zy.fmc.R;
import com.zy.fmc.util.NetUtil;
import com.zy.fmc.util.PreferenceUtils;
import com.zy.fmc.util.ToastUtil;
import com.zy.fmc.util.asynctask.Callback;
import com.zy.fmc.util.Config;

/**
 * 修改密码：旧密码、新密码、确认新密码，109 提交；成功后记下新密码。
 */
public class PasswordSubmitActivity extends BaseActivity implements
		View.OnClickListener {

	private LinearLayout title_image_back;

	private EditText password_old, password_new, password_new_2;

	private Button password_submit;

	/**
	 * Kept so the anonymous callback can reach the activity, since this inside it is the Callback.
	 */
	private Activity self = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_layout_password);

		title_image_back = (LinearLayout) findViewById(R.id.title_image_back);
		password_old = (EditText) findViewById(R.id.password_old);
		password_new = (EditText) findViewById(R.id.password_new);
		password_new_2 = (EditText) findViewById(R.id.password_new_2);
		password_submit = (Button) findViewById(R.id.password_submit);

		title_image_back.setOnClickListener(this);
		password_submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_image_back:
			onBackPressed();
			break;
		case R.id.password_submit:
			String oldPwd = password_old.getText().toString();
			String newPwd = password_new.getText().toString();
			// Passwords are not trimmed, so spaces count as characters here.
			if (TextUtils.isEmpty(oldPwd)) {
				ToastUtil.showShort(this, "旧密码不能为空");
			} else if (TextUtils.isEmpty(newPwd)) {
				ToastUtil.showShort(this, "新密码不能为空");
			} else if (!newPwd.equals(password_new_2.getText().toString())) {
				ToastUtil.showShort(this, "两次输入的新密码不一致");
			} else if (newPwd.equals(oldPwd)) {
				ToastUtil.showShort(this, "新密码不能与旧密码相同");
			} else {
				// With no saved account, an empty username is sent.
				String account = PreferenceUtils.getPrefString(this, "account", "");
				Bundle bundle = makeBundleParams("username", account,
						"password", oldPwd, "newPassword", newPwd);
				modifyPassword(bundle, newPwd);
			}
			break;
		}
	}

	/** 109 修改密码 */
	private void modifyPassword(final Bundle bundle, final String newPwd) {
		// A network state of 0 is treated as offline, and nothing is sent.
		if (NetUtil.getNetworkState(this) == 0) {
			ToastUtil.showLong(this, R.string.sys_network_error);
			return;
		}
		super.doProgressAsync(this, 1, "温馨提示", "正在修改密码...",
				null, InterfaceCall.progressPost(Config.URL_PASSWORD_CHANGE_STATE, bundle), new Callback<String>() {
					public void onCallback(String pCallbackValue) {
						// A non-null parse result counts as success. On failure the screen stays
						// open with its inputs.
						if (InterfaceCall.parseResult(self, pCallbackValue) != null) {
							ToastUtil.showShort(self, "密码修改成功");
							// Updated only after the server accepts, so the saved password keeps
							// matching the server.
							PreferenceUtils.setPrefString(self, "password", newPwd);
							finish();
						}
					}
				});
	}
}
