/*
 * Runs the registration screen, which offers two paths chosen with btn_yes and btn_no. One path
 * needs a grade picked from mGradeDialog, sends the mobile, userName and pwd extras with the
 * chosen location to the new-registration action (request 0), and returns to LoginActivity on
 * success. The other path reads a phone number into reserveNo and requests an SMS code (request
 * 1), which starts a one-minute countdown. btn_next then validates the code (2), and each success
 * in onExecuteSuccess sends the next request: validPhoneNo (3), checkIsRegisterAndBind
 * (REQUEST_4), reserveNoRegister (REQUEST_5), ending in RegisterThree4Activity with the returned
 * child list. parseData handles requests 3 and REQUEST_4 here and passes all other codes to the
 * base class.
 */
package cn.com.do1.zxjy.ui.register;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.do1.component.annotator.Extra;
import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.JsonUtil;
import cn.com.do1.component.util.ListenerHelper;
import cn.com.do1.component.util.MapUtil;
import cn.com.do1.component.util.StringUtils;
import cn.com.do1.component.util.ToastUtil;
import cn.com.do1.component.util.ViewUtil;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.ChildList;
import cn.com.do1.zxjy.common.AppConfig;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.widget.HeadBuilder;
import cn.com.do1.zxjy.widget.city.CityDialog;
import cn.com.do1.zxjy.widget.dialog.GradeListDialog;
import cn.com.do1.zxjy.widget.dialog.PromptDialog;
import cn.com.do1.zxjy.widget.plus.DialogPlus;
import cn.com.do1.zxjy.widget.plus.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册
 */
public class RegisterThree1Activity extends BaseActivity {
	/* 请求码：检查是否已注册并绑定 */
	public static final int REQUEST_4 = 4;
	/* 请求码：注册 */
	public static final int REQUEST_5 = 5;
	private HeadBuilder mHeadBuilder;
	/* 1秒钟 */
	private static final long onceTime = 1L * 1 * 1000;
	/* 1分钟 */
	private long timeout = 60 * 1 * 1000;
	/**
	 * Flipped on every btn_yes or btn_no click. While true, a click marks that option, shows its
	 * layout and hides the other button. While false, a click only re-shows both buttons and
	 * leaves l1, l2 and l3 as they were.
	 */
	private boolean isShow = true;
	private TextView textView_address_info;
	private ImageView mImgYes;
	private ImageView mImgNo;
	private GradeListDialog mGradeDialog;
	private PromptDialog mPromptDialog;
	private EditText etReserveNo;
	private Button btnReset;
	private TimeCount time;
	/**
	 * Phone number read from etReserveNo in getCode or on btn_next. Requests 3, REQUEST_4 and
	 * REQUEST_5 reuse this stored value, so editing the field after btn_next does not change what
	 * they send.
	 */
	private String reserveNo;
	/**
	 * 0 means no grade chosen yet and blocks btn_ok; otherwise it is the dialog position plus one,
	 * so the first entry of AppConfig.GRADES gives 1.
	 */
	private int grade = 0;
	@Extra
	private String mobile;
	@Extra
	private String userName;
	@Extra
	private String pwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_three_1);
		mHeadBuilder = new HeadBuilder(this);
		mHeadBuilder.setTitle("注册");
		textView_address_info = (TextView) findViewById(R.id.textView_address_info);
		mImgYes = (ImageView) findViewById(R.id.img_yes);
		mImgNo = (ImageView) findViewById(R.id.img_no);
		etReserveNo = (EditText) findViewById(R.id.reserveNo);
		btnReset = (Button) findViewById(R.id.reset_getcode);
		// Clicks on these ids reach onClick below; the address text view gets its own listener
		// further down.
		ListenerHelper.bindOnCLickListener(this, new int[] { R.id.btn_yes, R.id.btn_no, R.id.btn_ok, R.id.btn_getcode,
				R.id.reset_getcode, R.id.btn_next, R.id.grade });

		mGradeDialog = new GradeListDialog(this);
		mGradeDialog.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(DialogPlus ui, Object data, View view, int position) {
				ViewUtil.setText(getActivity(), R.id.grade, AppConfig.GRADES[position]);
				// Stored one-based so that 0 can stay the "not chosen" marker checked in onClick.
				grade = position + 1;
				ui.dismiss();
			}
		});

		mPromptDialog = new PromptDialog(this);

		textView_address_info.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog reports the picked city through handler, whose handleMessage expects
				// "/"-separated text.
				CityDialog cDialog = new CityDialog(RegisterThree1Activity.this, handler);
				cDialog.show();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_yes:
			if (!isShow) {
				ViewUtil.show(this, R.id.btn_no, R.id.btn_yes);
			} else {
				mImgYes.setImageResource(R.drawable.register_select_on);
				mImgNo.setImageResource(R.drawable.register_select_off);
				ViewUtil.show(this, R.id.btn_yes, R.id.l2);
				ViewUtil.hide(this, R.id.btn_no, R.id.l1, R.id.l3);
			}

			isShow = isShow ? false : true;
			break;
		case R.id.btn_no:
			if (!isShow) {
				ViewUtil.show(this, R.id.btn_no, R.id.btn_yes);
			} else {
				mImgNo.setImageResource(R.drawable.register_select_on);
				mImgYes.setImageResource(R.drawable.register_select_off);
				ViewUtil.show(this, R.id.btn_no, R.id.l1);
				ViewUtil.hide(this, R.id.btn_yes, R.id.l2, R.id.l3);
			}

			isShow = isShow ? false : true;
			break;
		case R.id.btn_ok:
			// The grade is the only field checked before sending; location is sent as whatever
			// text the address view holds.
			if (grade == 0) {
				ToastUtil.showShortMsg(this, "请选择孩子年级");
			} else {
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("phoneNo", mobile);
				params.put("userName", userName);
				params.put("password", pwd);
				// rePassword repeats pwd because no second password entry is read on this screen.
				params.put("rePassword", pwd);
				params.put("location", textView_address_info.getText().toString());
				params.put("childGrade", grade);
				// The request code 0 given here selects the case 0 branch of onExecuteSuccess.
				doRequestBody(0, "http://203.0.113.10:28081/zyapp/usermgr/wapUserAction!completelyNewRegister.action",
						JsonUtil.mapString(params));
			}

			break;
		case R.id.btn_getcode:
			getCode();
			break;
		// Reached once the countdown's onFinish has re-enabled btnReset.
		case R.id.reset_getcode:
			getCode();
			break;
		case R.id.btn_next:
			// Kept in a field because the requests chained after code 2 read it again.
			reserveNo = ViewUtil.getText(etReserveNo);
			String validCode = ViewUtil.getText(this, R.id.validCode);

			// Checks only for an empty number, whereas getCode also checks it with
			// StringUtils.isMobile.
			if (StringUtils.isEmpty(reserveNo)) {
				ToastUtil.showShortMsg(this, "手机号码不能为空");
			} else if (StringUtils.isEmpty(validCode)) {
				ToastUtil.showShortMsg(this, "验证码不能为空");
			} else {
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("phoneNo", reserveNo);
				params.put("smsid", validCode);
				JSONObject obj = new JSONObject(params);
				String body = obj.toString();
				// A success here triggers request 3 in onExecuteSuccess, which starts the chain of
				// checks.
				doRequestBody(2, "http://203.0.113.10:28081/zyapp/usermgr/wapUserAction!validateSmsid.action", body);
			}
			break;
		case R.id.grade:
			mGradeDialog.show();
			break;
		default:
			break;
		}
	}

	/**
	 * Reads the number from etReserveNo and sends request 1 only if StringUtils.isMobile accepts
	 * it; otherwise it shows a toast and sends nothing.
	 */
	private void getCode() {
		reserveNo = ViewUtil.getText(etReserveNo);

		if (StringUtils.isMobile(reserveNo)) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("phoneNo", reserveNo);
			JSONObject obj = new JSONObject(params);
			String body = obj.toString();
			doRequestBody(1, "http://203.0.113.10:28081/zyapp/usermgr/wapUserAction!getSmsid.action", body);
		} else {
			ToastUtil.showShortMsg(this, "手机号码输入错误");
		}
	}

	/**
	 * For requests 3 and REQUEST_4, both "0" and "1" count as success, and the whole JSON is
	 * copied into the data map, so onExecuteSuccess can tell the two apart by reading "code". A
	 * missing "code" or "desc" key throws JSONException, which turns the result into a failure
	 * with the parse-error message.
	 */
	@Override
	public ResultObject parseData(int requestCode, String body) {
		ResultObject ro = new ResultObject();

		switch (requestCode) {
		case 3:
			try {
				JSONObject jo = new JSONObject(body);
				String code = jo.getString("code");
				// Example: {"code":"1","desc":"x"} is a success with desc "x";
				// {"code":"2","desc":"x"} is a failure with desc "x".
				if ("1".equals(code) || "0".equals(code)) {
					ro.setSuccess(true);
					ro.setDesc(jo.getString("desc"));
					ro.addDataMap(JsonUtil.json2Map(jo));
				} else {
					ro.setSuccess(false);
					ro.setDesc(jo.getString("desc"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				ro.setSuccess(false);
				ro.setDesc("数据解析失败");
			}
			break;
		case REQUEST_4:
			try {
				JSONObject jo = new JSONObject(body);
				String code = jo.getString("code");
				if ("1".equals(code) || "0".equals(code)) {
					ro.setSuccess(true);
					ro.setDesc(jo.getString("desc"));
					ro.addDataMap(JsonUtil.json2Map(jo));
				} else {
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
			ro = super.parseData(requestCode, body);
			break;
		}
		return ro;
	}

	/**
	 * Each branch acts on the request code given to doRequestBody. Codes 2, 3 and REQUEST_4 each
	 * send the next request, so registration by reserve number needs four successful replies in
	 * order before REQUEST_5 opens the child-list screen.
	 */
	@Override
	public void onExecuteSuccess(int requestCode, ResultObject ro) {
		switch (requestCode) {
		case 0: {
			ToastUtil.showShortMsg(RegisterThree1Activity.this, ro.getDesc());
			Intent intent = new Intent(RegisterThree1Activity.this, LoginActivity.class);
			// 把账号返回给登陆界面
			intent.putExtra("_account", userName);
			intent.putExtra("_password", pwd);
			// CLEAR_TOP makes the login screen come back to the top of the task with these
			// credentials instead of stacking a second one on it.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			break;
		}
		case 1: {// 获取验证码
			Map<String, Object> dataMap = ro.getDataMap();
			String smsid = MapUtil.getValueFromMap(dataMap, "smsid", "");
			ToastUtil.showShortMsg(this, smsid);
			ViewUtil.show(this, R.id.l3, R.id.btn_next);
			ViewUtil.hide(this, R.id.btn_getcode);
			// A total of 60000 ms with 1000 ms ticks, so onTick updates btnReset about once a
			// second for one minute.
			time = new TimeCount(timeout, onceTime);
			time.start();// 开始计时
			// btnReset stays disabled and grey until TimeCount.onFinish re-enables it.
			btnReset.setEnabled(false);
			btnReset.setBackgroundResource(R.drawable.icon_grey);
			break;
		}
		case 2: {
			Map<String, Object> params = new HashMap<String, Object>();// 手机号
			params.put("phoneNo", reserveNo);
			// Request 3 sends only reserveNo, as captured on btn_next.
			doRequestBody(3, "http://203.0.113.10:28081/zyapp/usermgr/wapUserAction!validPhoneNo.action",
					JsonUtil.mapString(params));
			break;
		}
		case 3: {
			Map<String, Object> dataMap = ro.getDataMap();
			String code = MapUtil.getValueFromMap(dataMap, "code", "");
			// "0" from validPhoneNo lets the flow continue; "1" also passed parseData but stops
			// here and shows the server's desc in a prompt.
			if ("0".equals(code)) {
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("phoneNo", reserveNo);
				params.put("reserveNo", reserveNo);
				doRequestBody(REQUEST_4,
						"http://203.0.113.10:28081/zyapp/usermgr/wapUserAction!checkIsRegisterAndBind.action",
						JsonUtil.mapString(params));
			} else {
				mPromptDialog.setMessage(ro.getDesc());
				mPromptDialog.setButton("我知道了", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				mPromptDialog.show();
			}
			break;
		}
		case REQUEST_4: {
			Map<String, Object> dataMap = ro.getDataMap();
			JSONObject jo = (JSONObject) dataMap.get("data");
			JsonUtil.json2Map(jo);
			String code = MapUtil.getValueFromMap(dataMap, "code", "");
			// "0" means the number is already registered, so only a toast is shown; "1" moves on
			// to registration with the reserve number.
			if ("0".equals(code)) {
				ToastUtil.showShortMsg(this, "用户已经注册过，无需再次注册");
			} else {
				Map<String, Object> params = new HashMap<String, Object>();// 手机号
				params.put("userName", userName);// 用户名
				params.put("phoneNo", reserveNo);
				params.put("reserveNo", reserveNo);
				params.put("password", pwd);
				params.put("rePassword", pwd);
				doRequestBody(REQUEST_5,
						"http://203.0.113.10:28081/zyapp/usermgr/wapUserAction!reserveNoRegister.action",
						JsonUtil.mapString(params));
			}
			break;
		}
		case REQUEST_5: {
			ToastUtil.showShortMsg(this, ro.getDesc());
			Map<String, Object> dataMap = ro.getDataMap();
			try {
				// Any failure in the cast or the bean conversion is only printed, and the activity
				// stays open after the toast.
				List<ChildList> list = JsonUtil.jsonArray2Beans((JSONArray) dataMap.get("childList"), ChildList.class);
				Intent intent = new Intent(this, RegisterThree4Activity.class);
				intent.putExtra("userName", userName);
				intent.putExtra("pwd", pwd);
				// Passed as the childList extra, which RegisterThree4Activity lists one line per
				// child.
				intent.putExtra("childList", (ArrayList<ChildList>)list);
				startActivity(intent);
				finish();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		default:
			break;
		}
	}

	@Override
	public void onExecuteFail(int requestCode, ResultObject ro) {
		// Base handling runs first; request 3 then also gets a blocking prompt with the server's
		// desc.
		super.onExecuteFail(requestCode, ro);

		switch (requestCode) {
		case 3:
			// This replaces the instance made in onCreate, so later uses of mPromptDialog in case
			// 3 of onExecuteSuccess use the new one.
			mPromptDialog = new PromptDialog(this);
			mPromptDialog.setMessage(ro.getDesc());
			mPromptDialog.setButton("我知道了", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			mPromptDialog.show();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops further onTick and onFinish calls that would otherwise update btnReset
		// after the screen is gone.
		if (time != null) {
			time.cancel();
		}
		super.onDestroy();
	}

	/* 定义一个倒计时的内部类 */
	class TimeCount extends CountDownTimer {
		/**
		 * Updates btnReset's label with the seconds left, then restores its text, background and
		 * enabled state when time runs out.
		 */
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() { // 计时完毕时触发
			btnReset.setText("重新获取");
			btnReset.setBackgroundResource(R.drawable.btn_blue);
			btnReset.setEnabled(true);
		}

		@Override
		public void onTick(long millisUntilFinished) { // 计时过程显示
			// Integer division drops the fraction, e.g. 59400 ms left shows "(59)".
			btnReset.setText("重新获取(" + millisUntilFinished / 1000 + ")");
		}
	}

	/**
	 * Expects text with at least two "/"-separated parts and joins the first two with no
	 * separator, e.g. "A/B/C" shows "AB".
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			String text = msg.obj.toString();// 得到地址信息
			String[] results = text.split("/");
			textView_address_info.setText(results[0] + results[1]);
		};
	};
}
