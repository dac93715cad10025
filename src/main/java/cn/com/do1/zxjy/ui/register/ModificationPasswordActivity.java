/*
 * Posts a password change for the current user as one JSON body. The user id, name and type arrive
 * as extras, but they are overwritten from the stored login info whenever Constants reports a
 * logged-in user. The OK button reads the three password fields and sends them with request id 0.
 * A successful reply only shows a toast.
 */
package cn.com.do1.zxjy.ui.register;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.com.do1.component.annotator.Extra;
import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.ToastUtil;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.UserInfo;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.common.Constants;
import cn.com.do1.zxjy.widget.HeadBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class ModificationPasswordActivity extends BaseActivity{
	
	private EditText oldPwd;
	private EditText newPwd;
	private EditText newPwd2;
	private Button ok;
	
	private String oldPassword;
	private String newPassword;
	private String rePassword;
	
	@Extra
	private String userid;
	@Extra
	private String userName;
	@Extra
	private String userType;
	
	private HeadBuilder mHeadBuilder;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modification_password);
		mHeadBuilder = new HeadBuilder(this);
        mHeadBuilder.setTitle("修改密码");
        
        Constants mApp = (Constants) getActivity().getApplication();
    	// When logged in, the saved UserInfo replaces the injected extras. Otherwise the extras
    	// are used as they arrived.
    	if (Constants.isLogin()) {
			UserInfo user = mApp.getLoginInfo();
			userid = user.getUserId();
			userName = user.getUserName();
			userType = user.getUserType();
    	}
		
		oldPwd = (EditText)findViewById(R.id.old_pwd);
		newPwd = (EditText)findViewById(R.id.new_pwd);
		newPwd2 = (EditText)findViewById(R.id.new_pwd2);
		ok = (Button)findViewById(R.id.btn_ok);
		
		ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					oldPassword = oldPwd.getText().toString();
					newPassword = newPwd.getText().toString();
					rePassword = newPwd2.getText().toString();
					// Every key is distinct, so each accumulate call adds one field. The three
					// password values are sent exactly as typed, empty strings included.
					JSONObject jo = new JSONObject().accumulate("userId", userid).accumulate("userName", userName)
							.accumulate("oldPassword", oldPassword).accumulate("password", newPassword ).accumulate("rePassword", rePassword)
							.accumulate("userType", userType);
					String body = jo.toString();
					doRequestBody(0, "http://203.0.113.10:28081/app/usermgr/wapUserAction!resetPassword.action", body);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onExecuteSuccess(int requestId, ResultObject resultObject) {
		// The base handling runs first, then request 0 shows the success toast. No other id does
		// anything here.
		super.onExecuteSuccess(requestId, resultObject);
		switch(requestId){
			case 0:
				ToastUtil.showShortMsg(this, "修改密码成功");
				break;
		}
	}
	
	
}
