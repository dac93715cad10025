/*
 * Sends a parent's feedback text. The next button trims the text and refuses it if empty. It then
 * posts the text with the memberId read from preferences, behind a progress dialog. The screen
 * closes only when the answer parses as a success.
 */
package com.zy.fmc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zy.fmc.R;
import com.zy.fmc.util.NetUtil;
import com.zy.fmc.util.PreferenceUtils;
import com.zy.fmc.util.ToastUtil;
import com.zy.fmc.util.asynctask.Callback;
import com.zy.fmc.util.Config;

/**
 * 我有话说：家长填写意见，104 提交。
 */
public class SpitActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout title_image_back;
	private LinearLayout title_image_next;

	private EditText activity_spit_editText2;

	private Activity self = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_layout_spit);

		title_image_back = (LinearLayout) findViewById(R.id.title_image_back);
		title_image_next = (LinearLayout) findViewById(R.id.title_image_next);
		activity_spit_editText2 = (EditText) findViewById(R.id.activity_spit_editText2);

		title_image_back.setOnClickListener(this);
		title_image_next.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_image_back:
			onBackPressed();
			break;
		case R.id.title_image_next:
			// Trimming makes text of only spaces count as empty.
			String content = activity_spit_editText2.getText().toString().trim();
			if (TextUtils.isEmpty(content)) {
				ToastUtil.showShort(this, "请输入您想说的话");
			} else {
				// 登录时记下的家长 memberID
				String memberId = PreferenceUtils.getPrefString(this, "numberId", "");
				// With no stored id, the request is still sent with an empty memberId.
				submit(makeBundleParams("memberId", memberId, "content", content));
			}
			break;
		}
	}

	/** 104 提交意见 */
	private void submit(final Bundle bundle) {
		if (NetUtil.getNetworkState(this) == 0) {
			ToastUtil.showLong(this, R.string.sys_network_error);
			return;
		}
		// The dialog is shown by hand here because doAsync is called without a progress text.
		showProgressDialog();
		super.doAsync(this, null, InterfaceCall.post(Config.URL_SPILT_STATE, bundle), new Callback<String>() {
			public void onCallback(String pCallbackValue) {
				// Dismissed first, on every answer, so a failure does not leave the dialog on
				// screen.
				if (basicProgressDialog != null && basicProgressDialog.isShowing()) {
					basicProgressDialog.dismiss();
				}
				if (InterfaceCall.parseResult(self, pCallbackValue) != null) {
					ToastUtil.showShort(self, "提交成功,感谢您的意见");
					// Closing only on success keeps the typed text for a retry.
					finish();
				}
			}
		});
	}
}
