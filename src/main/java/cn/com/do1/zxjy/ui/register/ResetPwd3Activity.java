/*
 * Collects a new password for the account found in the reset's first step and shows its user name
 * from the userName extra. It posts the phone number, user type and both password entries as
 * request 0, and on success it shows the server's message and closes.
 */
package cn.com.do1.zxjy.ui.register;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.com.do1.component.annotator.Extra;
import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.ListenerHelper;
import cn.com.do1.component.util.StringUtils;
import cn.com.do1.component.util.ToastUtil;
import cn.com.do1.component.util.ViewUtil;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.common.Constants;
import cn.com.do1.zxjy.widget.HeadBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ResetPwd3Activity extends BaseActivity {
	private HeadBuilder mHeadBuilder;
	private EditText username;
	private Button ok;
	private String userName;

	/**
	 * Phone number handed over as the mobile extra by the previous step and sent as phoneNo.
	 */
	@Extra
	private String mobile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reset_password_2);
		mHeadBuilder = new HeadBuilder(this);
		mHeadBuilder.setTitle("重置密码");
		ok = (Button) findViewById(R.id.btn_ok);
		username = (EditText) findViewById(R.id.username);

		ListenerHelper.bindOnCLickListener(this, new int[] { R.id.btn_ok });
		userName = getIntent().getStringExtra("userName");
		username.setText(userName);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_ok) {
			String pwd = ViewUtil.getText(this, R.id.pwd);
			String pwd2 = ViewUtil.getText(this, R.id.pwd2);

			// Each entry must be non-empty and at least 6 characters long, so 12345 is rejected,
			// and the two entries must match before any request is sent.
			if (StringUtils.isEmpty(pwd) || pwd.length() < 6) {
				ToastUtil.showShortMsg(this, "请输入6-16位新密码");
				return;
			}
			if (StringUtils.isEmpty(pwd2) || pwd2.length() < 6) {
				ToastUtil.showShortMsg(this, "请再次输入6-16位新密码");
				return;
			}
			if (!pwd.equals(pwd2)) {
				ToastUtil.showShortMsg(this, "两次输入密码不一致");
				return;
			}

			Map<String, Object> params = new HashMap<String, Object>();
			params.put("phoneNo", mobile);
			params.put("userType", Constants.userType);
			params.put("password", pwd);
			params.put("rePassword", pwd2);
			String body = new JSONObject(params).toString();
			doRequestBody(0, "http://203.0.113.10:28081/zyapp/usermgr/wapUserAction!forgetPassword.action", body);
		}
	}

	@Override
	public void onExecuteSuccess(int requestId, ResultObject result) {
		switch (requestId) {
		case 0:
			ToastUtil.showShortMsg(this, result.getDesc());
			// Closing returns to ResetPwd1Activity, which started this screen without finishing
			// itself.
			this.finish();
			break;
		default:
			break;
		}
	}
}
