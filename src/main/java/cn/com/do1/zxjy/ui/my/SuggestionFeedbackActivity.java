/*
 * Collects a suggestion and a phone number and posts them as a JSON body. On success it thanks the
 * user, sets RESULT_OK and closes. The user id comes from the login info when someone is logged
 * in; otherwise the field keeps its earlier value.
 */
package cn.com.do1.zxjy.ui.my;

import a_vcard.android.text.TextUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.do1.component.annotator.Extra;
import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.ListenerHelper;
import cn.com.do1.component.util.ToastUtil;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.UserInfo;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.common.Constants;
import cn.com.do1.zxjy.widget.HeadBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class SuggestionFeedbackActivity extends BaseActivity {

	private HeadBuilder mHeadBuilder;
	private TextView submit;
	private EditText suggst;
	private EditText phone;
	private String sug;
	private String call;
	@Extra
	private String userid;
	@Extra
	private String clientType;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.give_feedback);

		submit = (TextView) findViewById(R.id.button_submit);
		suggst = (EditText) findViewById(R.id.suggst);
		phone = (EditText) findViewById(R.id.phone);
		
		// These reads happen before the user types anything; onClick reads both fields again at
		// submit time.
		sug = suggst.getText().toString();
		call = phone.getText().toString();
		
		Constants mApp = (Constants) getActivity().getApplication();
		// When nobody is logged in, userid is left as it was before this check.
		if (Constants.isLogin()) {
			UserInfo user = mApp.getLoginInfo();
			userid = user.getUserId();
		}
		ListenerHelper.bindOnCLickListener(this,
				new int[]{R.id.button_submit,R.id.imageView_back});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_submit:
			sug =suggst.getText().toString();
			call = phone.getText().toString();
			// Only the suggestion is required; an empty phone field is still sent, as an empty
			// phoneNo.
			if (TextUtils.isEmpty(sug)){
				ToastUtil.showShortMsg(this, "请输入意见再提交");
			}else{
				
				try {
					// clientType in the body comes from Constants.userType, not from this
					// activity's clientType field.
					String body = new JSONObject()
					.accumulate("userId", userid)
					.accumulate("phoneType", "android")
					.accumulate("phoneNo", call)
					.accumulate("system", "Android")
					.accumulate("body", sug)
					.accumulate("clientType", Constants.userType)
					.toString();
			// Request id 0 routes the server's reply to the case 0 branch of onExecuteSuccess.
			doRequestBody(0,
					"http://203.0.113.10:28081/zyapp/"+ "suggestmodel/suggestmodelAppAction!ajaxAdd.action",
					body);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			}
			break;
		case R.id.imageView_back:
			finish();
			break;
		default:
			break;
		}
	}
	@Override
	public void onExecuteSuccess(int requestId, ResultObject resultObject) {
		super.onExecuteSuccess(requestId, resultObject);
		switch (requestId) {
		case 0:
			ToastUtil.showShortMsg(this, "感谢您的宝贵意见");
			// RESULT_OK tells a caller that started this screen for a result that the feedback was
			// sent.
			setResult(RESULT_OK);
			finish();
			break;
		}
	}

}
