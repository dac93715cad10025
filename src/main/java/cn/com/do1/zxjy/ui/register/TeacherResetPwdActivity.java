/*
 * Lets a teacher set a new password for the account passed in through the userName and userId
 * extras. The OK button checks both password fields, then posts userId, Constants.userType and the
 * password as a JSON body under request tag 0. onExecuteSuccess handles that tag: it shows the
 * server's message, returns the user name and new password to the caller and closes the screen.
 */
package cn.com.do1.zxjy.ui.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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

public class TeacherResetPwdActivity extends BaseActivity {
	private HeadBuilder mHeadBuilder;
	@Extra
	private String userName;
	@Extra
	private String userId;
	/**
	 * Set in onClick and read in onExecuteSuccess, so the result returns exactly the password that
	 * was sent.
	 */
	private String pwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teacher_reset_password);
		mHeadBuilder = new HeadBuilder(this);
		mHeadBuilder.setTitle("重置密码");

		ListenerHelper.bindOnCLickListener(this, R.id.btn_ok);

		ViewUtil.setText(this, R.id.account, userName);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
			pwd = ViewUtil.getText(this, R.id.pwd);
			String pwd2 = ViewUtil.getText(this, R.id.pwd2);

			// The first field is checked, then the second, then equality. The first failure shows
			// a toast and returns without sending anything. Each field needs at least six
			// characters.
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

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("userId", userId);
			map.put("userType", Constants.userType);
			map.put("password", pwd);
			String jsonStr = new JSONObject(map).toString();
			// Tag 0 sends the response to the case 0 branch of onExecuteSuccess.
			doRequestBody(0, "http://203.0.113.1:28081/zyapp"
					+ "/usermgr/wapUserAction!teacherSetPwd.action", jsonStr);
			break;
		default:
			break;
		}
	}

	@Override
	public void onExecuteSuccess(int tag, ResultObject ro) {
		switch (tag) {
		case 0:
			ToastUtil.showShortMsg(this, ro.getDesc());
			Intent intent = new Intent();
			intent.putExtra("userName", userName);
			intent.putExtra("pwd", pwd);
			// RESULT_OK with the userName and pwd extras gives the new credentials to the activity
			// that started this one.
			setResult(RESULT_OK, intent);
			finish();
			break;
		}
	}

}
