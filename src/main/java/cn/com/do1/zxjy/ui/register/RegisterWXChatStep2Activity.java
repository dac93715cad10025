/*
 * Ties the WeChat id passed in as weixin to a phone account, with two paths chosen through btn_yes
 * and btn_no. One path posts the phone number and child grade in a single request. The other path
 * requests an SMS code, validates it, checks the number, checks for an existing registration and
 * then creates and binds the user. Each success case in onExecuteSuccess fires the next request by
 * integer id, so reserveNo must hold the same number from request 2 to request 5. Both paths end
 * on LoginActivity with the WeChat id attached.
 */
package cn.com.do1.zxjy.ui.register;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.com.do1.component.annotator.Extra;
import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.JsonUtil;
import cn.com.do1.component.util.ListenerHelper;
import cn.com.do1.component.util.MapUtil;
import cn.com.do1.component.util.StringUtils;
import cn.com.do1.component.util.ToastUtil;
import cn.com.do1.component.util.ViewUtil;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.common.AppConfig;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.widget.HeadBuilder;
import cn.com.do1.zxjy.widget.dialog.GradeListDialog;
import cn.com.do1.zxjy.widget.dialog.PromptDialog;
import cn.com.do1.zxjy.widget.plus.DialogPlus;
import cn.com.do1.zxjy.widget.plus.OnItemClickListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterWXChatStep2Activity extends BaseActivity {
	private HeadBuilder mHeadBuilder;
	private ImageView mImgYes;
	private ImageView mImgNo;
	private EditText etReserveNo;
	private PromptDialog mPromptDialog;
	private Button btnReset;
	private GradeListDialog mGradeDialog;

	/**
	 * Resend countdown length: 1 * 60 * 1000 = 60000 ms, ticked once per second by TimeCount.
	 */
	private long timeout = 1 * 60 * 1000;

	/**
	 * True while both choice buttons are showing and false once one choice has been expanded;
	 * every click on either button flips it.
	 */
	private boolean isShow = true;

	/**
	 * Number the SMS code was requested or validated for; requests 3, 4 and 5 reuse it instead of
	 * rereading the field.
	 */
	private String reserveNo;

	@Extra
	private String weixin;

	/**
	 * These ids continue the literal ids 0 to 3 used below, so all six stay distinct in parseData
	 * and onExecuteSuccess.
	 */
	public static final int REQUEST_4 = 4;
	public static final int REQUEST_5 = 5;

	/**
	 * Chosen grade, stored 1-based; 0 means none is picked and blocks the btn_ok request.
	 */
	private int grade = 0;

	private TimeCount time;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_wxchat_step2);
		mHeadBuilder = new HeadBuilder(this);
		mHeadBuilder.setTitle("注册");

		mImgYes = (ImageView) findViewById(R.id.img_yes);
		mImgNo = (ImageView) findViewById(R.id.img_no);
		etReserveNo = (EditText) findViewById(R.id.reserveNo);
		btnReset = (Button) findViewById(R.id.reset_getcode);

		mPromptDialog = new PromptDialog(this);

		ListenerHelper.bindOnCLickListener(this, new int[] { R.id.btn_yes, R.id.btn_no, R.id.btn_ok, R.id.btn_getcode, R.id.reset_getcode, R.id.btn_next, R.id.grade });

		mGradeDialog = new GradeListDialog(this);
		mGradeDialog.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
				ViewUtil.setText(getActivity(), R.id.grade, AppConfig.GRADES[position]);
				// One above the list position, so picking position 0 sends childGrade 1 and 0
				// stays free as the unset value.
				grade = position + 1;
				dialog.dismiss();
			}
		});
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// With isShow true, the first click expands the yes panel l2 and hides the other button
		// and panels; the next click on either button brings both buttons back so the choice can
		// change.
		if (id == R.id.btn_yes) {
			if (!isShow) {
				ViewUtil.show(this, R.id.btn_no, R.id.btn_yes);
			} else {
				mImgYes.setImageResource(R.drawable.register_select_on);
				mImgNo.setImageResource(R.drawable.register_select_off);
				ViewUtil.show(this, R.id.btn_yes, R.id.l2);
				ViewUtil.hide(this, R.id.btn_no, R.id.l1, R.id.l3);
			}
			isShow = !isShow ? true : false;

		} else if (id == R.id.btn_no) {
			if (!isShow) {
				ViewUtil.show(this, R.id.btn_no, R.id.btn_yes);
			} else {
				mImgNo.setImageResource(R.drawable.register_select_on);
				mImgYes.setImageResource(R.drawable.register_select_off);
				ViewUtil.show(this, R.id.btn_no, R.id.l1);
				ViewUtil.hide(this, R.id.btn_yes, R.id.l2, R.id.l3);
			}

			isShow = !isShow ? true : false;

		} else if (id == R.id.btn_ok) {
			// Grade is checked before the phone number, so an empty form reports the missing grade
			// first.
			if (grade == 0) {
				ToastUtil.showShortMsg(this, "请选择孩子年级");
				return;
			}
			String mobileNo = ViewUtil.getText(this, R.id.mobileNo);

			if (StringUtils.isEmpty(mobileNo)) {
				ToastUtil.showShortMsg(this, "手机号码不能为空");
				return;
			}
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("phoneNo", mobileNo);
			params.put("weixin", weixin);
			params.put("childGrade", grade);
			doRequestBody(0, "http://203.0.113.10:28081/zyapp/usermgr/wapUserAction!bindWeixinAndAddUser.action", JsonUtil.mapString(params));

		} else if (id == R.id.btn_getcode) {
			getCode();

		} else if (id == R.id.reset_getcode) {
			getCode();
		} else if (id == R.id.btn_next) {
			// Stored so that requests 3 to 5 send the same number that was validated.
			reserveNo = ViewUtil.getText(etReserveNo);
			String validCode = ViewUtil.getText(this, R.id.validCode);
			if (StringUtils.isEmpty(reserveNo)) {
				ToastUtil.showShortMsg(this, "手机号码不能为空");
				return;
			}
			if (StringUtils.isEmpty(validCode)) {
				ToastUtil.showShortMsg(this, "验证码不能为空");
				return;
			}

			Map<String, Object> params = new HashMap<String, Object>();
			params.put("phoneNo", reserveNo);
			params.put("smsid", validCode);
			String body = new JSONObject(params).toString();
			doRequestBody(2, "http://203.0.113.10:28081/zyapp/usermgr/wapUserAction!validateSmsid.action", body);
		} else if (id == R.id.grade) {
			mGradeDialog.show();
		}
	}

	private void getCode() {
		reserveNo = ViewUtil.getText(etReserveNo);
		// Unlike btn_next, this checks the number's format with isMobile and not only that it is
		// non-empty.
		if (!StringUtils.isMobile(reserveNo)) {
			ToastUtil.showShortMsg(this, "手机号码输入错误");
			return;
		}

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("phoneNo", reserveNo);
		String body = new JSONObject(params).toString();
		doRequestBody(1, "http://203.0.113.10:28081/zyapp/usermgr/wapUserAction!getSmsid.action", body);
	}

	/**
	 * Requests 3 and 4 copy the whole JSON body into the data map and count both code 1 and code 0
	 * as success, so onExecuteSuccess can branch on the code; every other id uses the base parser.
	 */
	@Override
	public ResultObject parseData(int requestId, String body) {
		ResultObject result = new ResultObject();
		switch (requestId) {
		case 3:
			try {
				JSONObject bodyJson = new JSONObject(body);
				String code = bodyJson.getString("code");
				if ("1".equals(code)||"0".equals(code) ) {
					result.setSuccess(true);
					result.addDataMap(JsonUtil.json2Map(bodyJson));
				} else {
					// Any other code fails with the server's desc; a missing code or desc key
					// throws and is reported as a parse failure.
					result.setSuccess(false);
					String desc = bodyJson.getString("desc");
					result.setDesc(desc);
				}

			} catch (JSONException e) {
				e.printStackTrace();
				result.setSuccess(false);
				result.setDesc("数据解析失败");
			}
			break;
		case REQUEST_4:
			try {
				JSONObject bodyJson = new JSONObject(body);
				String code = bodyJson.getString("code");
				if ("1".equals(code)||"0".equals(code) ) {
					result.setSuccess(true);
					result.addDataMap(JsonUtil.json2Map(bodyJson));
				} else {
					result.setSuccess(false);
					String desc = bodyJson.getString("desc");
					result.setDesc(desc);
				}

			} catch (JSONException e) {
				e.printStackTrace();
				result.setSuccess(false);
				result.setDesc("数据解析失败");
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
			ToastUtil.showShortMsg(this, result.getDesc());
			Intent atyRegister = new Intent(this, LoginActivity.class);
			// FLAG_ACTIVITY_CLEAR_TOP reuses an existing LoginActivity in the task and drops the
			// screens above it, and finish() closes this one as well.
			atyRegister.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			atyRegister.putExtra("weixin", weixin);
			startActivity(atyRegister);
			finish();
			break;
		case 1:
			String smsid = MapUtil.getValueFromMap(result.getDataMap(), "smsid", "");
			ToastUtil.showShortMsg(this, smsid);
			ViewUtil.show(this, R.id.l3, R.id.btn_next);
			ViewUtil.hide(this, R.id.btn_getcode);

			// Each code that arrives starts a new timer, and the reset button stays disabled and
			// grey until onFinish enables it again 60 seconds later.
			time = new TimeCount(timeout, 1000);
			time.start();

			btnReset.setEnabled(false);
			btnReset.setBackgroundResource(R.drawable.icon_grey);
			break;
		case 2:
			Map<String, Object> params2 = new HashMap<String, Object>();
			params2.put("phoneNo", reserveNo);
			doRequestBody(3, "http://203.0.113.10:28081/zyapp/usermgr/wapUserAction!validPhoneNo.action", JsonUtil.mapString(params2));
			break;
		case 3:
			String code = MapUtil.getValueFromMap(result.getDataMap(), "code", "");
			// Code 0 from the phone check continues to the registration check; code 1 stops here
			// with the result's description in a dialog.
			if ("0".equals(code)) {
				Map<String, Object> params4 = new HashMap<String, Object>();
				params4.put("phoneNo", reserveNo);
				params4.put("reserveNo", reserveNo);
				doRequestBody(REQUEST_4, "http://203.0.113.10:28081/zyapp/usermgr/wapUserAction!checkIsRegisterAndBind.action", JsonUtil.mapString(params4));
				return;
			}
			mPromptDialog.setMessage(result.getDesc());
			mPromptDialog.setButton("我知道了", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			mPromptDialog.show();

			break;
		case REQUEST_4:
			Map<String, Object> dataMap = result.getDataMap();
			JSONObject dataJson = (JSONObject) dataMap.get("data");
			JsonUtil.json2Map(dataJson);
			// Code 0 here means the phone is already registered, so the flow stops with a toast;
			// any other code creates the user and binds weixin in request 5.
			code = MapUtil.getValueFromMap(dataMap, "code", "");
			if ("0".equals(code)) {
				ToastUtil.showShortMsg(this, "用户已经注册过，无需再次注册");
				return;
			} else {
				Map<String, Object> params5 = new HashMap<String, Object>();
				params5.put("weixin", weixin);
				params5.put("phoneNo", reserveNo);
				doRequestBody(REQUEST_5, "http://203.0.113.10:28081/zyapp/usermgr/wapUserAction!generateUserAndBindWeixin.action", JsonUtil.mapString(params5));
			}

			break;
		case REQUEST_5:
			ToastUtil.showShortMsg(this, result.getDesc());
			Intent atyLogin2 = new Intent(this, LoginActivity.class);
			atyLogin2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			atyLogin2.putExtra("weixin", weixin);
			startActivity(atyLogin2);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown so that onTick and onFinish no longer touch btnReset after
		// destruction.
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
			// Integer division truncates, so 59400 ms left shows (59).
			btnReset.setText("重新获取(" + millisUntilFinished / 1000 + ")");
		}
	}

}
