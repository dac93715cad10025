/*
 * Loads one letter and shows it, with a reply button for letters the viewer did not write. The
 * letter's kind comes from getState, which returns the state extra and can be overridden. State 2
 * queries the master view action with mastermessageId; any other value queries the user view
 * action with mailboxId. Both use request 0. onExecuteSuccess fills the fields from the mail
 * object, shows the reply section only when reply text exists, and reveals the send button unless
 * state is 1. The button opens ReplyMailToHeadmasterActivity with the parsed letter, and onRestart
 * reloads the letter.
 */
package cn.com.do1.zxjy.ui.mail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.do1.component.annotator.Extra;
import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.JsonUtil;
import cn.com.do1.component.util.ListenerHelper;
import cn.com.do1.component.util.StringUtils;
import cn.com.do1.component.util.ViewUtil;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.MailDetailsParentInfo;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.widget.HeadBuilder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信件详情（信箱列表打开）：state 2 为校长已回复的信（id 为 mastermessageId），state 1 为家长已发的信，
 * 无 state 为家长收到回信的信（id 为 mailboxId）。
 */
public class MailDetailsActivity extends BaseActivity {
	private static final String URL = "http://203.0.113.10:28081/zyapp/headmaxterbox/headmaxterboxAppAction!";
	private HeadBuilder mHeadBuilder;
	@Extra
	private int state;
	@Extra
	private String id;
	/**
	 * Set only after a reply that contains a mail object. onClick ignores the button until then.
	 */
	private MailDetailsParentInfo mail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mail_details);
		mHeadBuilder = new HeadBuilder(this);
		mHeadBuilder.setTitle("信件详情");
		ListenerHelper.bindOnCLickListener(this, R.id.btn_send);
		// Hidden until a letter has loaded.
		ViewUtil.hide(this, R.id.btn_send);
		doLoad();
	}

	private void doLoad() {
		try {
			if (getState() == 2) {
				String body = new JSONObject().accumulate("mastermessageId", id)
						.accumulate("userId", getLoginUserId()).toString();
				doRequestBody(0, URL + "ajaxViewEmailByMaster.action", body);
			} else {
				String body = new JSONObject().accumulate("mailboxId", id)
						.accumulate("userId", getLoginUserId()).toString();
				doRequestBody(0, URL + "ajaxViewEmail.action", body);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** The letter's kind, as the class comment tells; the extra "state". */
	protected int getState() {
		return state;
	}

	@Override
	public void onExecuteSuccess(int requestId, ResultObject ro) {
		super.onExecuteSuccess(requestId, ro);
		if (requestId == 0) {
			JSONObject jo = (JSONObject) ro.getDataMap().get("mail");
			// A reply without a mail object leaves the screen as it was.
			if (jo == null) {
				return;
			}
			mail = JsonUtil.json2Bean(jo, MailDetailsParentInfo.class);
			// 校长看到的是写信人，家长看到的是校长
			setText(R.id.textView_person, getState() == 2 ? mail.getUserName() : mail.getMasgerName());
			setText(R.id.textView_school, jo.optString("campusName"));
			setText(R.id.textView_time, jo.optString("creTime"));
			setText(R.id.textView_content, jo.optString("body"));
			String reply = jo.optString("reply");
			// Empty or missing reply text hides both the label and the reply view.
			if (StringUtils.isEmpty(reply)) {
				ViewUtil.hide(this, R.id.reply_label, R.id.tv_reply);
			} else {
				ViewUtil.show(this, R.id.reply_label, R.id.tv_reply);
				setText(R.id.tv_reply, reply);
			}
			// 自己发出的信不回复
			if (getState() != 1) {
				ViewUtil.show(this, R.id.btn_send);
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.btn_send && mail != null) {
			Intent intent = new Intent(this, ReplyMailToHeadmasterActivity.class);
			// 家长回信即再写信给该校长（state 2）；校长则回复这封信
			if (getState() != 2) {
				intent.putExtra("state", 2);
			}
			intent.putExtra("data", mail);
			startActivity(intent);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads on return, so a reply written in the meantime is shown.
		doLoad();
	}
}
