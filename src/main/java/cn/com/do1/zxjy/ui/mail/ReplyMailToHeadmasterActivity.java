/*
 * Compose screen for answering a letter: it reads a MailDetailsParentInfo from the "data" extra
 * and an int "state", and shows a recipient name cut to five characters. On send, a non-empty text
 * is posted as JSON, either as a reply inside the mailbox or, when state is 2, as a new letter to
 * the headmaster. Both requests use request id 0, so onExecuteSuccess shows a toast and closes the
 * screen for either one.
 */
package cn.com.do1.zxjy.ui.mail;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.ListenerHelper;
import cn.com.do1.component.util.StringUtils;
import cn.com.do1.component.util.ToastUtil;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.MailDetailsParentInfo;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.widget.HeadBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReplyMailToHeadmasterActivity extends BaseActivity{

	private HeadBuilder pHeadBuilder;
	private TextView textView_name1;
	/**
	 * Taken from the "data" extra; when it is absent no name is shown, and the send methods read
	 * their fields from it.
	 */
	private MailDetailsParentInfo mail;
	private EditText editText;
	private int state;
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reply_mail_to_headmaster);
        pHeadBuilder = new HeadBuilder(this);
		pHeadBuilder.setTitle("回复");
		ListenerHelper.bindOnCLickListener(this ,
				R.id.btn_send);
		editText = (EditText)findViewById(R.id.content);
		textView_name1 = (TextView)findViewById(R.id.textView_name1);
		state =getIntent().getIntExtra("state", 0);//state为2时显示校长名并以写信给校长的方式发送，默认为0
		mail = (MailDetailsParentInfo)getIntent().getSerializableExtra("data");
		if(mail != null){
			// Names of five or more characters keep only the first five, so "ABCDEFG" shows
			// "ABCDE", while "ABCD" is shown whole.
			if(mail.getUserName().length() <5){
				textView_name1.setText(mail.getUserName());
			}else{
				textView_name1.setText(mail.getUserName().substring(0, 5));
			}
			// In state 2 the master's name replaces the user name set just above.
			if(state ==2){
				if(mail.getMasgerName().length() <5){
					textView_name1.setText(mail.getMasgerName());
				}else{
					textView_name1.setText(mail.getMasgerName().substring(0, 5));
				}
			}
		}
    }
	@Override
	public void onClick(View view) {
		super.onClick(view);
		int id = view.getId();
		if (id == R.id.btn_send) {
			String content = editText.getText().toString();
            // Empty text only shows a prompt, and no request is sent.
            if(StringUtils.isEmpty(content)){
            	ToastUtil.showShortMsg(this, "请输入给回信的内容");
            }else{
            	// Any state other than 2, including the default 0, sends a reply.
            	if(state !=2){
            		sendReply(content);
            	}else{
            		sendToHeadmaster(content);
            	}
            }
		}
	}
	/**
	 * Builds a headmaster array with one object taken from mail's master fields, with the
	 * logged-in user as sender. This is the same body shape and endpoint that
	 * WriterMailToHeadmasterActivity uses.
	 */
	private void sendToHeadmaster(String content){
		try {
			JSONArray jsonList = new JSONArray();
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("masterId", mail.getMasterId());
			jsonObj.put("masterName", mail.getMasgerName());
			jsonObj.put("campusName", mail.getCampusName());
			jsonList.put(jsonObj);
			// Each key is accumulated once on a new object, so accumulate behaves like put here.
			String body = new JSONObject()
			        .accumulate("body",content)
			        .accumulate("userId", user.getUserId())
			        .accumulate("userName", user.getUserName())
			        .accumulate("headmaster",jsonList)
			        .toString();
			//doRequestBody 服务器请求,请求ID 为0，此ID在回调方法中可以获得
			doRequestBody(0, "http://203.0.113.10:28081/zyapp/headmaxterbox/headmaxterboxAppAction!ajaxAddByApp.action", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	
	}
	/**
	 * The roles are reversed compared with a new letter: userId is the mail's original sender, and
	 * masterId is the current user answering in that mailbox.
	 */
	private void sendReply(String content){
		try {
			String body = new JSONObject()
	        .accumulate("body", content)
	        .accumulate("mailboxId", mail.getMailboxId())
	        .accumulate("masterName", mail.getHeadmasterName())
	        .accumulate("userId", mail.getSendUser())
	        .accumulate("masterId", user.getUserId())
	        .toString();
	//doRequestBody 服务器请求,请求ID 为0，此ID在回调方法中可以获得
	doRequestBody(0, "http://203.0.113.10:28081/zyapp/headmaxterbox/headmaxterboxAppAction!masterAddByApp.action", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onExecuteSuccess(int requestId, ResultObject resultObject) {
		super.onExecuteSuccess(requestId, resultObject);
		// Only request id 0 is handled, and both send paths use it.
		switch (requestId) {
		case 0:
			ToastUtil.showShortMsg(this, "回复邮件成功");
			finish();
			break;
		}
	}
}
