/*
 * Lets a user look up the accounts tied to a phone number by confirming an SMS code. The send
 * button checks the number, starts a 120-second countdown that locks the button, and posts the
 * mobile number in the background. The next button checks the number and the code, stops any
 * running countdown, and posts both behind a progress dialog. Unless the reply reports an exact
 * "false" success value or lacks one, the raw reply goes to FindAccountResultActivity and this
 * screen finishes. The count field is shared by both click paths and onDestroy, so the timer can
 * be stopped from any of them.
 */
package com.zy.fmc.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zy.fmc.R;
import com.zy.fmc.libraryviews.ClearEditText;
import com.zy.fmc.util.AppUtil;
import com.zy.fmc.util.HttpUtil;
import com.zy.fmc.util.JsonUtil;
import com.zy.fmc.util.L;
import com.zy.fmc.util.MyCountdownTimer;
import com.zy.fmc.util.NetUtil;
import com.zy.fmc.util.ToastUtil;
import com.zy.fmc.util.asynctask.CallEarliest;
import com.zy.fmc.util.asynctask.Callable;
import com.zy.fmc.util.asynctask.Callback;
import com.zy.fmc.util.asynctask.IProgressListener;
import com.zy.fmc.util.asynctask.ProgressCallable;
import com.zy.fmc.util.Config;

import java.util.Map;

public class FindAccountActivity extends BaseActivity implements
		View.OnClickListener {

	private static final String MOBILE = "mobile";

	private static final String PASSWORD = "password";

	private static final String PHONE_CODE_CAPTCHA = "captcha";

	private LinearLayout title_image_back;

	private LinearLayout title_image_next;

	private TextView title_text;

	private ClearEditText activity_findaccount_phonenumber;

	private EditText findaccount_idenfcode_editText;

	private boolean canNext = false;

	private Button findaccount_send;

	/**
	 * Null until the send button first passes validation; each valid send replaces it with a new
	 * timer, and both the next path and onDestroy cancel it.
	 */
	private MyCount count;

	private Activity self = this;

	/**
	 * 获取验证码等待时间
	 */
	private long timeCodeIndex = 120;

	/**
	 * 提示短信已发送
	 */
	Runnable runnable_phoneCode = new Runnable() {
		// Posted through the handler only after the SMS request's JSON reply parses with a true
		// success value.
		public void run() {
			ToastUtil.showShort(self, "短信已发送,请注意查收");
		}
	};

	/**
	 * Created as the activity is constructed, so it posts to the looper of that thread.
	 */
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_layout_findaccount);

		initView();

		BaseActivity.registActivities.add(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops later onTick and onFinish calls from touching the send button once the
		// screen is gone.
		if (count != null) {
			count.cancel();
		}
		super.onDestroy();
	}

	/**
	 * 初始化View
	 */
	private void initView() {
		title_image_back = (LinearLayout) findViewById(R.id.title_image_back);
		title_image_next = (LinearLayout) findViewById(R.id.title_image_next);

		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText(R.string.findaccount_title);

		activity_findaccount_phonenumber = (ClearEditText) findViewById(R.id.activity_findaccount_phonenumber);
		findaccount_idenfcode_editText = (EditText) findViewById(R.id.findaccount_idenfcode_editText);

		findaccount_send = (Button) findViewById(R.id.findaccount_send);
		// 事件
		title_image_back.setOnClickListener(this);
		findaccount_send.setOnClickListener(this);
		title_image_next.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_image_back:
			onBackPressed();
			break;
		case R.id.title_image_next:
			// Checks run in order and stop at the first failure: for example, the 10-digit
			// "1380013800" fails the length test before AppUtil.isPhoneNumberNO is reached.
			if (TextUtils.isEmpty(activity_findaccount_phonenumber.getText()
					.toString())) {
				ToastUtil.showShort(this, "手机号码不能为空");
			} else if (activity_findaccount_phonenumber.getText().toString()
					.length() != 11) {
				ToastUtil.showShort(this, "手机号码位数有误");
			} else if (!AppUtil.isPhoneNumberNO(activity_findaccount_phonenumber
					.getText().toString())) {
				ToastUtil.showShort(this, "手机号码有误");
			} else if (TextUtils.isEmpty(findaccount_idenfcode_editText
					.getText().toString())) {
				ToastUtil.showShort(this, "验证码不能为空");
			} else {
				// Restores the send button, so if this recovery attempt fails and the screen stays
				// open, a new code can be requested at once.
				if (count != null) {
					count.cancel();
					findaccount_send.setEnabled(true);
					findaccount_send.setText("获取验证码");
				}

				// Arguments are given as key, value pairs: the mobile number, then the typed code
				// under "captcha".
				Bundle bundle = makeBundleParams(
						MOBILE,
						activity_findaccount_phonenumber.getText().toString(),
						PHONE_CODE_CAPTCHA,
						findaccount_idenfcode_editText.getText().toString());

				loadInterfaceFindPassword(bundle);
			}
			break;
		case R.id.findaccount_send:
			if (TextUtils.isEmpty(activity_findaccount_phonenumber.getText()
					.toString())) {
				ToastUtil.showShort(this, "手机号码不能为空");
			} else if (activity_findaccount_phonenumber.getText().toString()
					.length() != 11) {
				ToastUtil.showShort(this, "手机号码位数有误");
			} else if (!AppUtil.isPhoneNumberNO(activity_findaccount_phonenumber
					.getText().toString())) {
				ToastUtil.showShort(this, "手机号码有误");
			} else {
				// 120 × 1000 = 120000 ms in total, ticking every 1000 ms, so the button label
				// counts down from about 120 to 0.
				count = new MyCount(timeCodeIndex * 1000, 1000);
				count.start();
				findaccount_send.setEnabled(false);

				Bundle bundle = makeBundleParams(MOBILE,
						activity_findaccount_phonenumber.getText().toString());

				loadInterfaceSendPhone(bundle);
			}
			break;
		}
	}

	/**
	 * 发送短信验证码
	 * 
	 * @param bundle
	 */
	private void loadInterfaceSendPhone(final Bundle bundle) {
		// A network state of 0 is handled as no connection: a long toast is shown and no request
		// is made.
		if (NetUtil.getNetworkState(this) == 0) {// 判断网络
			ToastUtil.showLong(this, R.string.sys_network_error);
			return;
		}

		super.doAsync(this, new CallEarliest<String>() {
			public void onCallEarliest() throws Exception {
			};
		}, new Callable<String>() {
			public String call() throws Exception {
				// Runs as the background step of doAsync; the string it returns is handed to the
				// Callback below.
				String resString = HttpUtil.post(
						getInterfaceUrl(Config.URL_PHONECODE_STATE), bundle);
				L.i(resString);
				return resString;
			}
		}, new Callback<String>() {
			public void onCallback(String pCallbackValue) {
				// The empty string and "NETWORK_EXC" are checked before JSON parsing. Any other
				// reply is parsed, and its success value goes through Boolean.parseBoolean, so
				// only "true" in any letter case shows the sent toast.
				if (pCallbackValue != null) {
					if ("".equals(pCallbackValue)) {
						ToastUtil.showShort(self, "访问出错!");
					} else if ("NETWORK_EXC".equals(pCallbackValue)) {
						ToastUtil.showShort(self,
								"访问网络异常http://demo.service.example");
					} else {
						Map<String, Object> res = JsonUtil
								.toMap(pCallbackValue);
						boolean isSuccess = Boolean.parseBoolean(res.get(
								"success").toString());
						if (isSuccess) {
							handler.post(runnable_phoneCode);
						}
					}
				}
			}
		});
	}

	/**
	 * 找回账号
	 * 
	 * @param bundle
	 */
	private void loadInterfaceFindPassword(final Bundle bundle) {
		if (NetUtil.getNetworkState(this) == 0) {// 判断网络
			ToastUtil.showLong(this, R.string.sys_network_error);
			return;
		}
		// Same pattern as the send request, with a progress dialog titled "温馨提示" showing
		// "正在处理中..." while the call runs.
		super.doProgressAsync(this, 1, "温馨提示", "正在处理中...",
				new CallEarliest<String>() {
					public void onCallEarliest() throws Exception {
					};
				}, new ProgressCallable<String>() {
					public String call(IProgressListener pProgressListener)
							throws Exception {
						String resString = HttpUtil.post(
								getInterfaceUrl(Config.URL_GETBACKUSERNMAE_STATE), bundle);
						L.i(resString);
						return resString;
					}
				}, new Callback<String>() {
					public void onCallback(String pCallbackValue) {
						// Unlike the send callback, an empty string has no separate check here. A
						// missing success value is reported as an error, only an exact "false"
						// counts as a wrong code, and any other value opens the result page.
						if (pCallbackValue != null) {
							if ("NETWORK_EXC".equals(pCallbackValue)) {
								// 访问出错
								ToastUtil.showShort(self,
										"访问网络异常http://demo.service.example");
							} else {
								Map<String, Object> res = JsonUtil
										.toMap(pCallbackValue);
								Object success = res.get("success");
								// Converting through a null check turns a missing success key into
								// the "访问出错!" branch instead of an exception.
								String mapResult = success == null ? null
										: success.toString();
								if (mapResult == null) {
									ToastUtil.showShort(self, "访问出错!");
								} else if ("false".equals(mapResult)) {
									ToastUtil.showShort(self, "验证码错误");
								} else {
									// 数据解析成功，进入下一个页面
									Intent intent = new Intent(self,FindAccountResultActivity.class);

									// The unparsed JSON is passed on, and the result screen parses
									// it again to build its list.
									intent.putExtra("ACCOUNT_RESULT",
											pCallbackValue);

									startActivity(intent);
									// Finishing removes this screen, so backing out of the result
									// screen does not return here.
									self.finish();

								}
							}
						}
					}
				});
	}

	/**
	 * 自定义倒计时类，实现获取验证码后的倒计时功能
	 * 
	 * 
	 */
	class MyCount extends MyCountdownTimer {

		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Called when the 120 seconds run out, putting the button back to its enabled,
			// original state.
			findaccount_send.setEnabled(true);
			findaccount_send.setText("获取验证码");
		}

		@Override
		public void onTick(long millisUntilFinished, int percent) {

			// Integer division truncates: 95500 ms left gives "95后重获验证码".
			findaccount_send.setText(millisUntilFinished / 1000 + "后重获验证码");

		}

	}

}
