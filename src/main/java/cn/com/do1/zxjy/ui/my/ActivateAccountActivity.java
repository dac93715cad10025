/*
 * Lets the logged-in user activate an account by entering a phone number. The OK button sends the
 * user id and the number as a JSON body under request id 0, and the base activity's callbacks
 * report the outcome. On success a dialog shows the returned child list, falling back to a plain
 * prompt if that list can't be read. Either dialog's button returns RESULT_OK to the caller and
 * closes the screen. On failure the server's description is shown and the screen stays open for
 * another try.
 */
package cn.com.do1.zxjy.ui.my;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.JsonUtil;
import cn.com.do1.component.util.ListenerHelper;
import cn.com.do1.component.util.StringUtils;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.ChildList;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.widget.HeadBuilder;
import cn.com.do1.zxjy.widget.dialog.ActiviteDialog;
import cn.com.do1.zxjy.widget.dialog.PromptDialog;

import com.do1.minaim.parent.util.ToastUtil;
import com.do1.minaim.parent.util.ViewUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class ActivateAccountActivity extends BaseActivity {
	private HeadBuilder mHeadBuilder;
	private PromptDialog mDialog;
	private ActiviteDialog mActDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activate_account);
		mHeadBuilder = new HeadBuilder(this);
		mHeadBuilder.setTitle("激活卓越账号");
		mDialog = new PromptDialog(this);
		mActDialog = new ActiviteDialog(this);
		// Only the OK button is bound, so onClick only ever receives that view's id.
		ListenerHelper.bindOnCLickListener(this, new int[]{
			R.id.btn_ok
		});
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id==R.id.btn_ok){
			String _mobile = ViewUtil.getText(this, R.id.mobileNo);
			// An empty number stops here with a toast, and no request is sent.
			if(StringUtils.isEmpty(_mobile)){
				ToastUtil.showShortMsg(this, "手机号码不能为空");
			}
			else{
				Map<String,Object> params = new HashMap<String, Object>();
				params.put("userId", getLoginUserId());
				params.put("phoneNo", _mobile);
				// Request id 0 is the value that onExecuteSuccess and onExecuteFail switch on;
				// both ignore any other id.
				doRequestBody(0, "http://203.0.113.10:28081/zyapp/usermgr/wapUserAction!activateAccount.action",JsonUtil.mapString(params));
			}
		}
	}
	@Override
	public void onExecuteSuccess(int requestId, ResultObject ro) {
		switch (requestId) {
			case 0:{
				Map<String, Object> dataMap = ro.getDataMap();
				try {
					// If "childList" is not a JSONArray, the cast throws; the catch then shows the
					// success message without the child list. A missing "childList" gives an empty list.
					List<ChildList> list = JsonUtil.jsonArray2Beans((JSONArray) (dataMap.get("childList")), ChildList.class);
					mActDialog.setMessage("恭喜您成功激活卓越账号！");
					mActDialog.setChildList(list);
					mActDialog.setButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// Setting RESULT_OK before finish tells the starting activity that
							// activation went through.
							setResult(RESULT_OK);
							finish();
						}
					});
					mActDialog.show();
				} catch (Exception e) {
					e.printStackTrace();
					mDialog.setMessage("恭喜您成功激活卓越账号！");
					mDialog.setButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							setResult(RESULT_OK);
							finish();
						}
					});
					mDialog.show();
				}
				break;
			}
		}
	}
	@Override
	public void onExecuteFail(int requestId, ResultObject ro) {
		switch (requestId) {
			case 0:
				// The dialog's button only dismisses it, so the user can correct the number and
				// press OK again.
				mDialog.setMessage(ro.getDesc());
				mDialog.setButton("我知道了", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				mDialog.show();
				break;
		}
	}
}
