/*
 * Settings screen. Three checkboxes mirror notification flags stored in Constants.sharedProxy, and
 * four buttons log out, open the feedback or about screens, or check for a new version. Listeners
 * are attached before the stored values are loaded. Any setChecked call that changes a box's state
 * therefore fires onCheckedChanged, which writes the value straight back and commits. The version
 * check is sent with request id 0. When it succeeds, a dialog offers to start DownLoadService with
 * a download URL and a JSON body; when it fails, the server's description is shown as a toast.
 */
package cn.com.do1.zxjy.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.JsonUtil;
import cn.com.do1.component.util.ListenerHelper;
import cn.com.do1.component.util.ToastUtil;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.autoUpdate.DownLoadService;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.common.Constants;
import cn.com.do1.zxjy.ui.my.AboutUs;
import cn.com.do1.zxjy.ui.my.SuggestionFeedbackActivity;
import cn.com.do1.zxjy.widget.HeadBuilder;
import cn.com.do1.zxjy.widget.dialog.PromptDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

	/**
	 * Request code passed to startActivityForResult for the feedback screen.
	 */
	public final static int _PUBLISH = 0X02;
	private CheckBox mCbSystem;
	private CheckBox mCbTopic;
	private CheckBox mCbImChat;
	private HeadBuilder mHeadBuilder;
	private PromptDialog mPrompt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		mHeadBuilder = new HeadBuilder(this);

		mHeadBuilder.setTitle("设置");

		mCbSystem = (CheckBox) findViewById(R.id.system_msg);
		mCbTopic = (CheckBox) findViewById(R.id.topic_msg);
		mCbImChat = (CheckBox) findViewById(R.id.chat_msg);

		mCbSystem.setOnCheckedChangeListener(this);
		mCbTopic.setOnCheckedChangeListener(this);
		mCbImChat.setOnCheckedChangeListener(this);

		// load settings
		mCbSystem.setChecked(Constants.sharedProxy.getBoolean("system_enabled", true));
		mCbTopic.setChecked(Constants.sharedProxy.getBoolean("topic_enabled", true));

		// The chat checkbox is backed by the "notify_enabled" key, not a chat-named key.
		mCbImChat.setChecked(Constants.sharedProxy.getBoolean("notify_enabled", true));

		// Taps on these four buttons go to onClick below.
		ListenerHelper.bindOnCLickListener(this, new int[] { R.id.btn_logout, R.id.btn_sug, R.id.btn_update, R.id.btn_about });
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		if (id == R.id.btn_logout) {

			super.exitAppToBackground(false, 0);

		} else if (id == R.id.btn_sug) {

			Intent intent = new Intent(this, SuggestionFeedbackActivity.class);
			startActivityForResult(intent, _PUBLISH);
		} else if (id == R.id.btn_update) {
			try {
				// The body has the form {"versionNo":<installed
				// versionName>,"platformType":1,"clientType":Constants.userType}. If the package
				// lookup throws NameNotFoundException, no request is sent.
				String body = new JSONObject().accumulate("versionNo", getPackageManager().getPackageInfo(getPackageName(), 0).versionName)
						// 版本
						.accumulate("platformType", 1)
						// 平台 1 :安卓
						.accumulate("clientType", Constants.userType).toString();
				// Request id 0 matches case 0 in onExecuteSuccess and onExecuteFail.
				doRequestBody(0, "http://203.0.113.10:28081/zyapp//versionmodel/versionmodelAppAction!versionCheck.action", body);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		} else if (id == R.id.btn_about) {
			Intent intent = new Intent(this, AboutUs.class);
			startActivity(intent);
		}
	}

	@Override
	public void onExecuteSuccess(int requestId, ResultObject ro) {
		switch (requestId) {
		case 0:
			// The dialog is built on every successful response to request 0, and ro is not read
			// here.
			mPrompt = new PromptDialog(this);
			mPrompt.setMessage("有新版本更新！");
			mPrompt.setButton("立即更新", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// The download request sends an empty versionNo with the same platform
							// and client type as the check.
							Map<String, Object> params = new HashMap<>();
							params.put("versionNo", "");
							params.put("platformType", 1);
							params.put("clientType", Constants.userType);
							Intent intent = new Intent(getActivity(), DownLoadService.class);
							intent.putExtra("url", "http://203.0.113.10:28081/zyapp//versionmodel/versionmodelAppAction!download.action");
							intent.putExtra("body", JsonUtil.mapString(params));
							// Asks the service to install the package once the download finishes.
							intent.putExtra("auto_install", true);
							startService(intent);
						}
					});
			mPrompt.setButton2("稍后更新", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			mPrompt.show();
			break;
		default:
			break;
		}
	}

	@Override
	public void onExecuteFail(int requestId, ResultObject ro) {
		switch (requestId) {
		case 0:
			// Shows the description the server returned for the failed check.
			ToastUtil.showShortMsg(this, ro.getDesc());
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The changed button is matched by reference, and its state goes to the key that the
		// matching checkbox was loaded from in onCreate.
		if (buttonView == mCbSystem) {
			Constants.sharedProxy.putBoolean("system_enabled", isChecked);
		} else if (buttonView == mCbTopic) {
			Constants.sharedProxy.putBoolean("topic_enabled", isChecked);
		} else if (buttonView == mCbImChat) {
			Constants.sharedProxy.putBoolean("notify_enabled", isChecked);
		}
		// Commits after every toggle, so each change is saved at once rather than when the screen
		// closes.
		Constants.sharedProxy.commit();
	}

}
