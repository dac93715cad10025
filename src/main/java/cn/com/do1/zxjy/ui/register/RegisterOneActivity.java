/*
 * Runs the first registration step: SMS code request, code check and phone lookups, chained by
 * request id. Request 0 fetches a code for the typed number. Success reveals the code input and
 * next button and starts a 60-second countdown on the resend button. The next button sends request
 * 1 to check the code. Its success triggers request 2, and depending on the reply code, request 3.
 * The outcome opens RegisterTwoActivity with a RegStatus and the mobile number.
 */
package cn.com.do1.zxjy.ui.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterOneActivity extends BaseActivity {
	private EditText etMobile;
	private Button next;
	private Button btnGetCode;
	private Button btnReset;
	private TimeCount time;
	private HeadBuilder mHeadBuilder;
	/**
	 * Countdown length in milliseconds, 60000 ms being 60 seconds, ticked each 1000 ms.
	 */
	private long timeout = 60000;
	/**
	 * Set only by getCode and reused by requests 1 to 3, so later checks use the number that
	 * received the code, not the field's current text.
	 */
	private String mobile;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_one);
		mHeadBuilder = new HeadBuilder(this);
		mHeadBuilder.setTitle("注册");
		etMobile = (EditText) findViewById(R.id.mobile);
		btnGetCode = (Button) findViewById(R.id.btn_getcode);
		btnReset = (Button) findViewById(R.id.reset_getcode);
		next = (Button) findViewById(R.id.btn_next);
		ListenerHelper.bindOnTextChangedListener(this, mTextWatcher, new int[] { R.id.mobile });
		ListenerHelper.bindOnCLickListener(this, new int[] { R.id.btn_getcode,R.id.reset_getcode,R.id.btn_next,R.id.text_gologin});
	}
	
	public TextWatcher mTextWatcher = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
				String mobile = etMobile.getText().toString();
				// Only an exactly 11-character number enables the get-code button. For example, 10
				// or 12 characters leave it grey and disabled.
				if (mobile.length() == 11) {
					btnGetCode.setEnabled(true);
					btnGetCode.setBackgroundResource(R.drawable.btn_blue);
				} else {
					btnGetCode.setEnabled(false);
					btnGetCode.setBackgroundResource(R.drawable.icon_grey);
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		public void afterTextChanged(Editable s) {
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_getcode:
			getCode();
			break;
		// The resend button shares getCode, but it is disabled while the countdown runs.
		case R.id.reset_getcode:
			getCode();
			break;
		case R.id.btn_next:
			String mobile = ViewUtil.getText(etMobile);
			// The code is read directly by view id because the code field has no member field.
			String validCode = ViewUtil.getText(this, R.id.validCode);
			if(StringUtils.isEmpty(mobile)){
				ToastUtil.showShortMsg(this, "手机号码不能为空");
			}
			else if(StringUtils.isEmpty(validCode)){
				ToastUtil.showShortMsg(this, "验证码不能为空");
			}
			else{
				Map<String ,Object> params = new HashMap<String ,Object>();
				params.put("phoneNo", mobile);
				params.put("smsid", validCode);
				String  body = new JSONObject(params).toString();
				// Id 1 sends the reply to onExecuteSuccess case 1, which starts the phone check.
				doRequestBody(1, "http://203.0.113.10:28081/app/usermgr/wapUserAction!validateSmsid.action", body);
			}
			break;
		case R.id.text_gologin:
			finish();
			break;
		}
	}

	private void getCode() {
		mobile = ViewUtil.getText(etMobile);
		if(StringUtils.isEmpty(mobile)){
			ToastUtil.showShortMsg(this, "请输入手机号码");
		}
		else{
			Map<String ,Object> params = new HashMap<String ,Object>();
			params.put("phoneNo", mobile);
			String  body = new JSONObject(params).toString();
			doRequestBody(0, "http://203.0.113.10:28081/app/usermgr/wapUserAction!getSmsid.action", body);
		}
	}
	
	public ResultObject parseData(int requestId, String data){
		ResultObject ro = new ResultObject();
		switch(requestId){
		// Both checks treat a code of "1" or "0" as success and copy every top-level field into
		// the data map, so onExecuteSuccess can branch on code. Any other code fails with the
		// server's desc, and unparsable JSON fails with a fixed message.
		case 2:
			//验证手机号码是否可以使用
			try {
				JSONObject jo = new JSONObject(data);
				String code = jo.getString("code");
				if("1".equals(code) || "0".equals(code)){
					ro.setSuccess(true);
					ro.addDataMap(JsonUtil.json2Map(jo));
				}
				else{
					ro.setSuccess(false);
					ro.setDesc(jo.getString("desc"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				ro.setSuccess(false);
				ro.setDesc("数据解析失败");
			}
			break;
		case 3:
			//验证该手机号码是否被注册
			try {
				JSONObject jo = new JSONObject(data);
				String code = jo.getString("code");
				if("1".equals(code) || "0".equals(code)){
					ro.setSuccess(true);
					ro.addDataMap(JsonUtil.json2Map(jo));
				}
				else{
					ro.setSuccess(false);
					ro.setDesc(jo.getString("desc"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				ro.setSuccess(false);
				ro.setDesc("数据解析失败");
			}
			break;
		default:
			ro = super.parseData(requestId, data);
		}
		return ro;
	}

	@Override
	public void onExecuteSuccess(int requestId, ResultObject ro) {
		switch (requestId) {
		case 0:
			// The returned smsid is shown as a toast, or an empty string if it is missing.
			String smsid = MapUtil.getValueFromMap(ro.getDataMap(), "smsid","");
			ToastUtil.showShortMsg(this,smsid);
			ViewUtil.show(this, R.id.l1,R.id.btn_next);
			ViewUtil.hide(this, R.id.btn_getcode);
			// A new timer replaces the field on each successful send; onDestroy cancels only the
			// one currently held.
			time = new TimeCount(timeout, 1000);
			time.start();
			btnReset.setEnabled(false);
			btnReset.setBackgroundResource(R.drawable.icon_grey);
			break;
		case 1:
			//验证手机号码是否可以使用
			Map<String ,Object> params = new HashMap<String ,Object>();
			// Uses the number stored by getCode, which is null if no code was requested in this
			// activity instance.
			params.put("phoneNo", mobile);
			doRequestBody(2, "http://203.0.113.10:28081/app/usermgr/wapUserAction!validPhoneNo.action", JsonUtil.mapString(params));
			break;
		case 2:
			//验证该手机是否已被邦定
			String code = MapUtil.getValueFromMap(ro.getDataMap(), "code","");
			// A code of "0" leads to the register-and-bind lookup. The other accepted code, "1",
			// goes straight to the next step as not registered.
			if("0".equals(code)){
				Map<String ,Object> params2 = new HashMap<String ,Object>();
				params2.put("phoneNo", mobile);
				params2.put("reserveNo", mobile);
				doRequestBody(3, "http://203.0.113.10:28081/app/usermgr/wapUserAction!checkIsRegisterAndBind.action", JsonUtil.mapString(params2));
				break;
			}
			else{
				Intent intent = new Intent(this,RegisterTwoActivity.class);
				intent.putExtra("mobile", mobile);
				intent.putExtra("regStatus", RegStatus.NO_REG);
				startActivity(intent);
			}
			break;
		case 3:
			Map<String ,Object> dataMap = ro.getDataMap();
			// The nested data object supplies userId and userName, which are passed on only in the
			// registered-and-bound branch.
			Map<String, Object> data = JsonUtil.json2Map((JSONObject)dataMap.get("data"));
			String code2 = MapUtil.getValueFromMap(dataMap, "code","");
			//此手机号码已注册并已绑定
			if("0".equals(code2)){
				Intent intent = new Intent(this,RegisterTwoActivity.class);
				intent.putExtra("userId", MapUtil.getValueFromMap(data, "userId",""));
				intent.putExtra("userName", MapUtil.getValueFromMap(data, "userName",""));
				intent.putExtra("regStatus", RegStatus.HAS_REG_BIND);
				intent.putExtra("mobile", mobile);
				startActivity(intent);
			}
			//此手机号码已注册但未绑定
			else{
				Intent intent = new Intent(this,RegisterTwoActivity.class);
				intent.putExtra("regStatus", RegStatus.HAS_REG_UNBIND);
				intent.putExtra("mobile", mobile);
				startActivity(intent);
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Stopping the timer keeps onTick and onFinish from touching the button after the activity
		// is gone.
		if (time != null) {
			time.cancel();
		}
		super.onDestroy();
	}

	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			btnReset.setText("重新获取");
			btnReset.setBackgroundResource(R.drawable.btn_blue);
			btnReset.setEnabled(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Integer division drops the remainder, so for example 45300 ms left shows 重新获取(45).
			btnReset.setText("重新获取(" + millisUntilFinished / 1000 + ")");
		}
	}
}
