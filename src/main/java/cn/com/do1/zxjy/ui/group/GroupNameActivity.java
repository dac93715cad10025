/*
 * Second step of creating a group. It takes the member ids picked in NewGroupActivity, asks for a
 * name, and posts a createGroup request with the current user as creator. On success it opens
 * GroupAdminSetActivity for the new group id. When that screen returns RESULT_OK, this one also
 * returns RESULT_OK and finishes, so its caller can close in turn.
 */
package cn.com.do1.zxjy.ui.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.do1.component.annotator.Extra;
import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.ListenerHelper;
import cn.com.do1.component.util.ToastUtil;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.widget.HeadBuilder;

import com.do1.minaim.parent.util.ViewUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群名称
 */
public class GroupNameActivity extends BaseActivity {
	/**设置群管理员*/
	public static final int _SET_ADMIN = 1;
	
	private HeadBuilder mHeadBuilder;
	/**
	 * Member ids that NewGroupActivity puts under the "userIds" extra. They are sent as the new
	 * group's members.
	 */
	@Extra
	private ArrayList<String> userIds;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_name);
		mHeadBuilder=new HeadBuilder(this);
		mHeadBuilder.setTitle("群名称");
		ListenerHelper.bindOnCLickListener(this, R.id.button_finish);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_finish:
			String groupName=ViewUtil.getText(this, R.id.groupName);
			// Only names shorter than 3 characters are rejected. For example, "ab" shows the toast
			// and sends nothing.
			if(groupName.length()<3)
				ToastUtil.showShortMsg(this, "请输入3~12个字符");
			else{
				try {
					// Builds {"groupPO":{"createId":…,"groupName":…},"userIds":[…]}; accumulate
					// can throw JSONException, which skips the request.
					String body=new JSONObject()
							.accumulate("groupPO", new JSONObject()
									.accumulate("createId", user.getUserId()).accumulate("groupName", groupName))
							.accumulate("userIds", new JSONArray(userIds))
							.toString();
					// Request id _SET_ADMIN sends the reply to the matching case in
					// onExecuteSuccess.
					super.doRequestBody(_SET_ADMIN, "http://203.0.113.10:28081/zyapp/groupmgr/wapGroupAction!createGroup.action", body);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onExecuteSuccess(int requestId, ResultObject ro) {
		switch(requestId){
		case _SET_ADMIN:
			// The reply's dataMap must contain groupId. It is passed on so the admin screen works
			// on the group just created.
			String groupId=ro.getDataMap().get("groupId").toString();
			ToastUtil.showShortMsg(this, "新建群组成功");
			Intent intent=new Intent(this, GroupAdminSetActivity.class);
			intent.putExtra("groupId", groupId);
			startActivityForResult(intent, _SET_ADMIN);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK from the admin screen closes this step. Backing out leaves the user on
		// the name screen.
		if(_SET_ADMIN==requestCode&&RESULT_OK==resultCode){
			setResult(RESULT_OK);
			finish();
		}
	}
}
