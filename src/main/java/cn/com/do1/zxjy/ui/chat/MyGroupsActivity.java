/*
 * Lists the user's groups and the groups they may join, using a server request sent when the
 * activity is created and again on every onStart. The reply's myGroup array fills the first list,
 * whose items open a group chat, and allowableGroup fills the second, whose items open the join
 * screen. Both screens are started through the parent tab activity with _JOIN_GROUP, and a
 * RESULT_OK that comes back through onTabActivityResult reloads both lists.
 */
package cn.com.do1.zxjy.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.JsonUtil;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.ChatGroupInfo;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.common.Constants;
import cn.com.do1.zxjy.ui.adapter.ChatGroupAdapter;
import cn.com.do1.zxjy.ui.group.GroupInformationAddGroupChatActivity;
import cn.com.do1.zxjy.widget.UProgress;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class MyGroupsActivity extends BaseActivity implements
		OnTabActivityResultListener {

	private ListView mListGroup;
	private ListView mListAddGroup;

	/**
	 * Same value as MyChatActivity's group-creation request code 11, so a successful creation
	 * forwarded while this tab is current also reloads the lists.
	 */
	public static final int _JOIN_GROUP = 11;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_group_list);

		mProgress = new UProgress(getParent());
		super.setProgressDialog(mProgress);

		mListGroup = (ListView) findViewById(R.id.listView_mygroup);
		mListAddGroup = (ListView) findViewById(R.id.listView_maybe_add_group);
		initGroups();

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Requests again each time the activity becomes visible, for example after returning from
		// a chat or from the join screen.
		initGroups();
	}

	private void initGroups() {
		Map<String, Object> params = new HashMap<String, Object>();
		// Request id 0 sends the user type and the logged-in user's id as a JSON body; the reply
		// is handled in onExecuteSuccess.
		params.put("userType", Constants.userType);
		params.put("userId", ((Constants) getApplication()).getLoginInfo()
				.getUserId());
		doRequestBody(0, "http://203.0.113.1:28081/zyapp/groupmgr/wapGroupAction!showGroupList.action",
				JsonUtil.mapString(params));
	}

	@Override
	public void onExecuteSuccess(int requestId, ResultObject resultObject) {
		switch (requestId) {
		case 0:
			// Progress is dismissed only in this success path.
			mProgress.dismiss();
			Map<String, Object> dataMap = resultObject.getDataMap();
			// A parse or cast failure is printed and the remaining steps are skipped; if the
			// second array fails, the first list has already been replaced.
			try {
				final List<ChatGroupInfo> hadList = com.do1.minaim.parent.util.JsonUtil
						.jsonArray2Beans(
								(JSONArray) dataMap.get("myGroup"),
								ChatGroupInfo.class);
				mListGroup.setAdapter(new ChatGroupAdapter(this, hadList));
				mListGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent(getActivity(),
								IMChatActivity.class);
						// Group chats get an empty chatId instead of a stored one; targetId
						// carries the group id, and "1" marks a group chat.
						intent.putExtra("chatId", "");
						intent.putExtra("targetId", hadList.get(position)
								.getGroupId());
						intent.putExtra("name", hadList.get(position)
								.getGroupName());
						intent.putExtra("isGroupChat", "1"); // 群聊标识为1
						// Started through the parent so the result returns by way of
						// MyChatActivity's forwarding to onTabActivityResult.
						MyGroupsActivity.this.getParent()
								.startActivityForResult(intent,
										_JOIN_GROUP);
					}
				});

				final List<ChatGroupInfo> addList = com.do1.minaim.parent.util.JsonUtil
						.jsonArray2Beans(
								(JSONArray) dataMap
										.get("allowableGroup"),
								ChatGroupInfo.class);
				mListAddGroup
						.setAdapter(new ChatGroupAdapter(this, addList));
				mListAddGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent(getActivity(),
								GroupInformationAddGroupChatActivity.class);
						intent
								.putExtra("group", (Serializable) addList
										.get(position));
						MyGroupsActivity.this.getParent().startActivityForResult(intent,_JOIN_GROUP);
					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}

	@Override
	public void onTabActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK for _JOIN_GROUP reloads; cancelled or other results leave the lists as
		// they are.
		if (_JOIN_GROUP == requestCode && Activity.RESULT_OK == resultCode) { 
			// 更新界面
			initGroups();
		}
	}
	
	public void onBackPressed() {
       exit();
	}
}
