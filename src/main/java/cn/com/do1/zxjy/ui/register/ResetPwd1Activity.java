/*
 * Runs the first step of a password reset by phone. getCode posts the number as request 0, and
 * when that succeeds the code entry l1 and btn_next appear and a 60-second countdown locks the
 * resend button. btn_next posts the number and the code as request 1. parseData turns its body
 * into a ResetPwd bean, and on success the screen opens ResetPwd3Activity with the account's user
 * name and the phone number.
 */
package cn.com.do1.zxjy.ui.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.JsonUtil;
import cn.com.do1.component.util.ListenerHelper;
import cn.com.do1.component.util.MapUtil;
import cn.com.do1.component.util.StringUtils;
import cn.com.do1.component.util.ToastUtil;
import cn.com.do1.component.util.ViewUtil;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.ResetPwd;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.util.Tools;
import cn.com.do1.zxjy.widget.HeadBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPwd1Activity extends BaseActivity {
	private HeadBuilder mHeadBuilder;

	private Button btnGetCode;
	private TimeCount time;
	private Button next;
	private Button btnGet;
	private String userName;

	/**
	 * 60000 ms must pass before btnGetCode can request a new code.
	 */
	private long timeout = 1 * 60 * 1000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reset_password);
		mHeadBuilder = new HeadBuilder(this);
		mHeadBuilder.setTitle("重置密码");
		btnGetCode = (Button) findViewById(R.id.reset_getcode);
		next = (Button) findViewById(R.id.btn_next);
		btnGet = (Button) findViewById(R.id.btn_getcode);

		ListenerHelper.bindOnCLickListener(this, new int[] { R.id.reset_getcode, R.id.btn_next, R.id.btn_getcode });
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == R.id.btn_getcode){
			getCode();

		}else if(id == R.id.reset_getcode){
			getCode();

		}else if(id == R.id.btn_next){
			String mobile = ViewUtil.getText(this, R.id.mobile);
			String validCode = ViewUtil.getText(this, R.id.validCode);
			if (StringUtils.isEmpty(mobile)) {
				ToastUtil.showShortMsg(this, "手机号码不能为空");
				return;
			}
			if (StringUtils.isEmpty(validCode)) {
				ToastUtil.showShortMsg(this, "验证码不能为空");
				return;
			}

			Map<String, Object> params = new HashMap<String, Object>();
			params.put("phoneNo", mobile);
			params.put("smsid", validCode);
			String body = new JSONObject(params).toString();
			// Request 1 is parsed by this class's parseData instead of the base parser.
			doRequestBody(1, "http://203.0.113.10:28081/zyapp/usermgr/wapUserAction!validateSmsid.action", body);
		}
	}

	private void getCode() {
		String mobile = ViewUtil.getText(this, R.id.mobile);
		// Only emptiness is checked here; the format is not checked.
		if (StringUtils.isEmpty(mobile)) {
			ToastUtil.showShortMsg(this, "请输入手机号码");
			return;
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("phoneNo", mobile);
		String body = new JSONObject(params).toString();
		doRequestBody(0, "http://203.0.113.10:28081/zyapp/usermgr/wapUserAction!getSmsid.action", body);
	}

	@Override
	public ResultObject parseData(int requestId, String body) {
		ResultObject result = new ResultObject();
		switch (requestId) {
		case 1:
			try {
				JSONObject bodyJson = new JSONObject(body);
				// The ResetPwd bean is built from the data object only when Tools.isSuccess
				// passes, which is what the cast in onExecuteSuccess case 1 relies on.
				result.setSuccess(Tools.isSuccess(bodyJson));
				result.setDesc(bodyJson.getString("desc"));
				if (result.isSuccess()) {
					JSONObject dataJson = bodyJson.getJSONObject("data");
					ResetPwd resetPwd = JsonUtil.json2Bean(dataJson, ResetPwd.class);
					result.setDataObj(resetPwd);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			result = super.parseData(requestId, body);
			break;
		}
		return result;
	}

	@Override
	public void onExecuteSuccess(int requestId, ResultObject result) {
		switch (requestId) {
		case 0:
			String smsid = MapUtil.getValueFromMap(result.getDataMap(), "smsid", "");
			ToastUtil.showShortMsg(this, smsid);
			ViewUtil.show(this, R.id.l1, R.id.btn_next);
			ViewUtil.hide(this, R.id.btn_getcode);

			// btnGetCode stays disabled and grey until the timer's onFinish enables it again.
			time = new TimeCount(timeout, 1000);
			time.start();

			btnGetCode.setEnabled(false);
			btnGetCode.setBackgroundResource(R.drawable.icon_grey);
			break;
		case 1:
			ToastUtil.showShortMsg(this, result.getDesc());
			ResetPwd reset = (ResetPwd) result.getDataObj();
			userName = reset.getUserName();
			// The number is reread from the field at this point, so an edit made after validation
			// changes what the next screen resets.
			String mobile = ViewUtil.getText(this, R.id.mobile);
			Intent atyReset2 = new Intent(this, ResetPwd3Activity.class);
			atyReset2.putExtra("userName", userName);
			atyReset2.putExtra("mobile", mobile);
			// This screen is not finished, so going back from the next screen returns here.
			startActivity(atyReset2);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops the timer from updating btnGetCode after destruction.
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
			btnGetCode.setText("重新获取");
			btnGetCode.setBackgroundResource(R.drawable.btn_blue);
			btnGetCode.setEnabled(true);

		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Whole seconds left, truncated: 30900 ms shows (30).
			btnGetCode.setText("重新获取(" + millisUntilFinished / 1000 + ")");
		}
	}

}
