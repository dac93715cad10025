/*
 * Second registration screen that collects a user name and a password, with its behaviour chosen
 * by the RegStatus extra. onCreate fills or locks the name field and, for some states, sends a
 * check request; the reply comes back through onExecuteSuccess or onExecuteFail, keyed by request
 * id. A tap on the step button runs valid(), then either posts a register or reset request as id 0
 * or passes the values to RegisterThree1Activity. A successful id 0 reply opens LoginActivity with
 * the typed account and password.
 */
package cn.com.do1.zxjy.ui.register;

import android.content.Intent;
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
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.enm.RegStatus;
import cn.com.do1.zxjy.widget.HeadBuilder;

import java.util.HashMap;
import java.util.Map;

public class RegisterTwoActivity extends BaseActivity{
	
	private EditText etUserName;
	private EditText etPwd;
	private EditText etPwd2;
	
	private String name;
	private String pwd;
	private String pwd2;
	
	@Extra
	private String mobile;
	@Extra
	private RegStatus regStatus;
	@Extra
	private String userId;
	/**
	 * Supplied as an extra, but valid() overwrites it with the text of the name field, so later
	 * requests and the login hand-off use what was typed.
	 */
	@Extra
	private String userName;
	//标题栏
	private HeadBuilder mHeadBuilder;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_two);
		//标题栏
		mHeadBuilder = new HeadBuilder(this);
		mHeadBuilder.setTitle("注册");
		
		etUserName = (EditText)findViewById(R.id.username);
		etPwd = (EditText)findViewById(R.id.pwd_1);
		etPwd2 = (EditText)findViewById(R.id.pwd2);
		ListenerHelper.bindOnCLickListener(this, R.id.btn_step);
		//页面初始状态
		switch (regStatus) {
		// regStatus must be supplied as an extra, because switching on a null enum value throws
		// NullPointerException. An already-bound user only resets the password, so the name is
		// shown but cannot be edited.
		case HAS_REG_BIND:
			etUserName.setText(userName);
			etUserName.setFocusable(false);
			mHeadBuilder.setTitle("修改密码");
			break;
		// The account name already exists, so lock it and send request 2, whose reply is only
		// shown as a toast.
		case HAS_USER_USERNAME:
			etUserName.setText(userName);
			name = userName;
			etUserName.setFocusable(false);
			Map<String,Object> params1 = new HashMap<String,Object>();
			params1.put("userName", name);
			doRequestBody(2, "http://203.0.113.10:28081/zyapp/usermgr/wapUserAction!UserNameRepeatedVerification.action", JsonUtil.mapString(params1));
			break;
		// Every other state, including HAS_REG_UNBIND and NO_REG, sends request 1 to check the
		// mobile number, and its reply may fill the name field.
		default:
			Map<String,Object> params = new HashMap<String,Object>();
			params.put("mobile", mobile);
			doRequestBody(1, "http://203.0.113.10:28081/zyapp/usermgr/wapUserAction!checkRepeat.action", JsonUtil.mapString(params));
			break;
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.btn_step:
			switch (regStatus) {
			case HAS_REG_BIND://已经注册绑定
				if(valid()){
					Map<String,Object> params = new HashMap<String,Object>();
					params.put("userId", userId);
					params.put("password", pwd);
					params.put("rePassword", pwd2);
					doRequestBody(0, "http://203.0.113.10:28081/zyapp/usermgr/wapUserAction!regResetPassword.action", JsonUtil.mapString(params));
				}
				break;
			case HAS_USER_USERNAME://有账号无码
				if(valid()){
					Map<String,Object> params = new HashMap<String,Object>();
					params.put("userName", userName);
					params.put("phoneNo", mobile);
					params.put("reserveNo", mobile);
					params.put("password", pwd);
					params.put("rePassword", pwd2);
					doRequestBody(0, "http://203.0.113.10:28081/zyapp/usermgr/wapUserAction!reserveNoRegister.action", JsonUtil.mapString(params));
				}
				break;
			case HAS_REG_UNBIND://注册未绑
				if(valid()){
					Map<String,Object> params = new HashMap<String,Object>();
					params.put("userName", userName);
					params.put("phoneNo", mobile);
					params.put("reserveNo", mobile);
					params.put("password", pwd);
					params.put("rePassword", pwd2);
					doRequestBody(0, "http://203.0.113.10:28081/zyapp/usermgr/wapUserAction!reserveNoRegister.action", JsonUtil.mapString(params));
				}
				break;
			// With no account yet, nothing is sent here; the mobile number, the typed name and the
			// password go to the next step as extras.
			case NO_REG://未注册未绑
				if(valid()){
					Intent intent =new Intent(this,RegisterThree1Activity.class);
					intent.putExtra("mobile", mobile);
					intent.putExtra("userName", userName);
					intent.putExtra("pwd", pwd);
					startActivity(intent);
				}
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
		
	}
	
	@Override
	public void onExecuteSuccess(int requestId, ResultObject ro) {
		switch (requestId) {
		case 0:
			ToastUtil.showShortMsg(this, ro.getDesc());
			Intent intent=new Intent(this,LoginActivity.class);
			// userName and pwd come from the valid() call that ran before any id 0 request was
			// sent.
			intent.putExtra("_account", userName);
			intent.putExtra("_password", pwd);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			break;
		case 1:
			// isUsed defaults to 0 when it is absent, so a missing or 0 flag suggests the mobile
			// number as the user name, while 1 leaves the field as it is.
			int isUsed = MapUtil.getValueFromMap(ro.getDataMap(), "isUsed", 0);
			if(isUsed == 0){
				etUserName.setText(mobile);
			}
			break;
		case 2:
			ToastUtil.showShortMsg(this, ro.getDesc());
			break;
		default:
			break;
		}
	}
	@Override
	public void onExecuteFail(int requestId, ResultObject ro) {
		switch (requestId) {
		case 1:
			ToastUtil.showShortMsg(this, ro.getDesc());
			break;
		case 2:
			ToastUtil.showShortMsg(this, ro.getDesc());
			break;
		default:
			super.onExecuteFail(requestId, ro);
			break;
		}
	}
	
	/**
	 * Returns true only when the name is non-empty, the password has 6 to 16 characters and the
	 * confirmation equals it. Otherwise it shows one toast for the first check that fails.
	 */
	public boolean valid() {
		boolean result = false;
		userName = ViewUtil.getText(this, R.id.username);
		pwd = ViewUtil.getText(this, R.id.pwd_1);
		pwd2 = ViewUtil.getText(this, R.id.pwd2);

		// The checks run in order and stop at the first failure, so an empty name with a
		// 3-character password reports only the name. A 5-character password fails, 6 and 16 pass,
		// and 17 fails.
		if (StringUtils.isEmpty(userName)) {
			ToastUtil.showShortMsg(this, "请输入用户名");
		} else if (StringUtils.isEmpty(pwd) || pwd.length() < 6 || pwd.length() > 16) {
			ToastUtil.showShortMsg(this, "请输入6-16位密码");
		}
		else if(!pwd.equals(pwd2)){
			ToastUtil.showShortMsg(this, "请再次输入相同的密码");
		}else {
			result = true;
		}
		return result;
	}

}
