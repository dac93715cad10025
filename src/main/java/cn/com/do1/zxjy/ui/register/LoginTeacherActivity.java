/*
 * Shows the teacher login form and, on a tap, logs in with two chained requests before opening the
 * home screen. Request 0 posts the account, password and Constants.userType as a JSON body. When
 * it succeeds, request 1 is sent as form parameters and the returned userInfo is kept in a field.
 * When request 1 succeeds, that user is saved into the Application object and HomeActivity opens.
 * The apply link opens ApplyAccountNumberActivity, and its OK result fills in the form.
 */
package cn.com.do1.zxjy.ui.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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
import cn.com.do1.zxjy.ui.HomeActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginTeacherActivity extends BaseActivity{

	/** 申请账号 */
	public static final int REQ_APPLY = 1;

	private EditText etAccount;
	private EditText etPwd;
	private Button login;
	private TextView apply;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teacher_login);
		etAccount = (EditText) findViewById(R.id.account);
		etPwd = (EditText) findViewById(R.id.password);
		login = (Button) findViewById(R.id.btn_login);
		apply = (TextView)findViewById(R.id.apply_account);
		// Both views send their clicks to this activity's onClick, which switches on these two
		// ids.
		ListenerHelper.bindOnCLickListener(this, new int[] { R.id.btn_login,R.id.apply_account});
	}
	
	@Override
	public ResultObject parseData(int requestId, String data) {
		ResultObject ro = new ResultObject();
		// For request 1 (equal to REQ_APPLY), the result is marked successful without reading
		// data, so onExecuteSuccess case 1 runs whatever the server sent back. Every other id uses
		// the base parser.
		switch (requestId) {
		case REQ_APPLY:
			try {
				ro.setSuccess(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			ro = super.parseData(requestId, data);
			break;
		}
		return ro;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login:
			String account = ViewUtil.getText(etAccount);
			String password = ViewUtil.getText(etPwd);
			// The account is checked before the password, so if both are empty only the account
			// message appears and no request is sent.
			if(StringUtils.isEmpty(account)){
				ToastUtil.showShortMsg(this, "手机号码/用户名不能为空");
			}
			else if(StringUtils.isEmpty(password)){
				ToastUtil.showShortMsg(this, "密码不能为空");
			}
			else{
				Map<String ,Object> params = new HashMap<String ,Object>();
				params.put("userName", account);
				params.put("password", password);
				params.put("userType", Constants.userType);
				String body = JsonUtil.mapString(params);
				// Id 0 routes the reply to onExecuteSuccess case 0, which starts the second login
				// step.
				doRequestBody(0, "http://203.0.113.10:28081/app/usermgr/wapUserAction!login.action", body);
			}
			break;
		case R.id.apply_account:
			skip(ApplyAccountNumberActivity.class,REQ_APPLY);
			break;
		}
	}
	
	/**
	 * Set when request 0 succeeds and read when request 1 succeeds. If parsing fails it keeps its
	 * earlier value, which is null on a first attempt.
	 */
	private UserInfo userInfo;
	
	@Override
	public void onExecuteSuccess(int requestId, ResultObject ro) {
		switch (requestId) {
		case 0:
			// The account is read again from the field rather than taken from the reply, so the
			// second login uses whatever the field holds at this moment.
			JSONObject userJson = (JSONObject)MapUtil.getValueFromMap(ro.getDataMap(), "userInfo");
			String account = ViewUtil.getText(etAccount);
			Map<String ,String> params = new HashMap<String ,String>();
			params.put("username", account);
			params.put("password", "YOUR_TEACHER_APP_PASSWORD");
			params.put("mt", "1");
			doRequest(1, "http://demo.example/api/teacher_app/login", params);
			try {
				userInfo = JsonUtil.json2Bean(userJson, UserInfo.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 1:
			ToastUtil.showShortMsg(this, "登录成功");
			// The Application object is cast to Constants, which stores the logged-in user so that
			// other screens can read it through getLoginInfo.
			Constants mApp = (Constants) getApplication();
			mApp.saveLoginInfo(userInfo);
			skip(HomeActivity.class,true);
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result from the apply screen copies its userName and pwd extras into the
		// fields; a cancelled result leaves them untouched.
		if (REQ_APPLY == requestCode && RESULT_OK == resultCode) {
			String userName = data.getStringExtra("userName");
			String pwd = data.getStringExtra("pwd");
			etAccount.setText(userName);
			etPwd.setText(pwd);
		}
	}

}
