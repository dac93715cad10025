/*
 * Binds a WeChat identifier, received as the weixin extra, to an existing account. Pressing OK
 * reads the typed user name and password and posts them with the identifier as request 0. A
 * successful reply shows the server message and returns to LoginActivity carrying the identifier.
 */
package cn.com.do1.zxjy.ui.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.do1.component.annotator.Extra;
import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.JsonUtil;
import cn.com.do1.component.util.ListenerHelper;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.widget.HeadBuilder;

import com.do1.minaim.parent.util.ToastUtil;
import com.do1.minaim.parent.util.ViewUtil;

import java.util.HashMap;
import java.util.Map;

public class RegisterWXChatBindActivity extends BaseActivity{

	private HeadBuilder mHeadBuilder;
	@Extra
	private String weixin;
	private String _pwd;
	private String _username;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_wxchat_bind);
		mHeadBuilder = new HeadBuilder(this);
		mHeadBuilder.setTitle("绑定账号");
		ListenerHelper.bindOnCLickListener(this, R.id.btn_ok);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
			 // The values are read again on each press and sent as typed.
			 _username = ViewUtil.getText(this, R.id.username);
			 _pwd = ViewUtil.getText(this,R.id.pwd);
			Map<String,Object> params = new HashMap<String,Object>();
			params.put("weixin", weixin);
			params.put("userName", _username);
			params.put("password", _pwd);
			doRequestBody(0, "http://203.0.113.10:28081/zyapp/usermgr/wapUserAction!bindWeixin.action", JsonUtil.mapString(params));
			break;

		default:
			break;
		}
	}
	@Override
	public void onExecuteSuccess(int id, ResultObject ro) {
			switch (id) {
			case 0:
				ToastUtil.showShortMsg(this, ro.getDesc());
				Intent intent=new Intent(this,LoginActivity.class);
				// CLEAR_TOP together with finish() leaves LoginActivity on top and closes this
				// bind screen.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("weixin", weixin);
				startActivity(intent);
				finish();
				break;
			}
	}
	
}
