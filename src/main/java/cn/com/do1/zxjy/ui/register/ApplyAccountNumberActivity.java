/*
 * Lets a teacher apply for an account with a mobile number. Request 0 asks the server to send a
 * verification code, and request 1 checks the number together with the entered code. When the
 * check passes, the user name and id from that answer open TeacherResetPwdActivity for a password,
 * and that screen's RESULT_OK data is passed on unchanged to this screen's opener.
 */
package cn.com.do1.zxjy.ui.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.ListenerHelper;
import cn.com.do1.component.util.MapUtil;
import cn.com.do1.component.util.StringUtils;
import cn.com.do1.component.util.ToastUtil;
import cn.com.do1.component.util.ViewUtil;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.widget.HeadBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 教师申请账号：手机号码收取验证码，验证通过后由{@link TeacherResetPwdActivity}设置密码，
 * 再把它返回的账号（userName）和密码（pwd）以RESULT_OK交给打开者。
 */
public class ApplyAccountNumberActivity extends BaseActivity {

	/** 设置密码 */
	private static final int REQ_SET_PWD = 1;

	private HeadBuilder mHeadBuilder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apply_account_number);
		mHeadBuilder = new HeadBuilder(this);
		mHeadBuilder.setTitle("申请账号");

		ListenerHelper.bindOnCLickListener(this, new int[] { R.id.btn_getcode, R.id.btn_next });
	}

	@Override
	public void onClick(View v) {
		// Read before the switch because both buttons need the mobile number.
		String mobile = ViewUtil.getText(this, R.id.mobile);
		switch (v.getId()) {
		case R.id.btn_getcode:
			if (StringUtils.isEmpty(mobile)) {
				ToastUtil.showShortMsg(this, "请输入手机号码");
				return;
			}
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("phoneNo", mobile);
			// The body is the map as JSON, e.g. {"phoneNo":"…"}.
			doRequestBody(0, "http://203.0.113.10:28081/zyapp/usermgr/wapUserAction!getSmsid.action",
					new JSONObject(params).toString());
			break;
		case R.id.btn_next:
			String validCode = ViewUtil.getText(this, R.id.validCode);
			// Both fields are checked before request 1 is sent; the first empty one gets its own
			// message and nothing is sent.
			if (StringUtils.isEmpty(mobile)) {
				ToastUtil.showShortMsg(this, "手机号码不能为空");
				return;
			}
			if (StringUtils.isEmpty(validCode)) {
				ToastUtil.showShortMsg(this, "验证码不能为空");
				return;
			}
			Map<String, Object> params1 = new HashMap<String, Object>();
			params1.put("phoneNo", mobile);
			// The typed code goes to the server under the key "smsid", the same key the code
			// request answers with.
			params1.put("smsid", validCode);
			doRequestBody(1, "http://203.0.113.10:28081/zyapp/usermgr/wapUserAction!validateSmsid.action",
					new JSONObject(params1).toString());
			break;
		}
	}

	@Override
	public void onExecuteSuccess(int requestId, ResultObject ro) {
		switch (requestId) {
		case 0:
			// Shows the answer's smsid value as a toast, or empty text when the answer has none.
			ToastUtil.showShortMsg(this, MapUtil.getValueFromMap(ro.getDataMap(), "smsid", ""));
			break;
		case 1:
			Intent intent = new Intent(this, TeacherResetPwdActivity.class);
			// Missing userName or userId become empty strings rather than absent extras.
			intent.putExtra("userName", MapUtil.getValueFromMap(ro.getDataMap(), "userName", ""));
			intent.putExtra("userId", MapUtil.getValueFromMap(ro.getDataMap(), "userId", ""));
			startActivityForResult(intent, REQ_SET_PWD);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other result, including a cancelled password screen, leaves this screen open so the
		// user can try again.
		if (REQ_SET_PWD == requestCode && RESULT_OK == resultCode) {
			// The password screen's intent, carrying userName and pwd, is handed back to the
			// opener as is.
			setResult(RESULT_OK, data);
			finish();
		}
	}
}
