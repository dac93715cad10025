/*
 * Searches groups by keyword and shows two lists from the reply. Groups the user has joined open
 * group details, and groups that can be joined open the join screen for a result. A search with an
 * empty keyword runs on creation and again after a successful join, and pressing send or Enter in
 * the search box runs one with the typed text.
 */
package cn.com.do1.zxjy.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.JsonUtil;
import cn.com.do1.component.util.ViewUtil;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.ChatGroupInfo;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.common.Constants;
import cn.com.do1.zxjy.ui.adapter.ChatGroupAdapter;
import cn.com.do1.zxjy.ui.group.GroupInformationAddGroupChatActivity;
import cn.com.do1.zxjy.widget.HeadBuilder;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchGroupActivity extends BaseActivity{
	private EditText etSearch;
	private HeadBuilder mHeadBuilder;
	private ListView mListGroup;
	private ListView mListAddGroup;
	/**
	 * Unlike the tab activities, this screen starts the join screen itself, so the result comes
	 * straight to onActivityResult here.
	 */
	public static final int _JOIN_GROUP = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.search_group_listview);
		mHeadBuilder=new HeadBuilder(this);
		mHeadBuilder.setTitle("搜索群组");
		mListGroup = (ListView) findViewById(R.id.listView_mygroup);
		mListAddGroup = (ListView) findViewById(R.id.listView_maybe_add_group);
		etSearch = (EditText) findViewById(R.id.edit_search);
		etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

				// Accepts the IME send action or a hardware Enter key-down; event can be null for
				// IME actions, hence the null check.
				if (actionId == EditorInfo.IME_ACTION_SEND || // 回车键
						(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {

					ViewUtil.hideInputMethod(getActivity());
					// The text is trimmed, so a box holding only spaces searches with an empty
					// keyword, the same as the first search.
					String keyword = v.getText().toString().trim();
					quest(keyword);
					return true;
				}
				return false;
			}
		});
		quest("");
	}

	private void quest(String keyword) {
		try {
			// Each accumulate adds one key to a new object, giving a body with userId, keyword and
			// userType.
			JSONObject obj=new JSONObject().accumulate("userId", user.getUserId()).accumulate("keyword", keyword).accumulate("userType", Constants.userType);
			String str=obj.toString();
			// Request id 0; unlike MyChatActivity's permission request, no progress mode is set
			// first.
			doRequestBody(0, "http://203.0.113.1:28081/zyapp/groupmgr/wapGroupAction!searchGroups.action", str);//请求查询群聊
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onExecuteSuccess(int requestId, ResultObject resultObject) { //请求成功，数据返回到界面上
			switch (requestId) {
			case 0:
				// 分别显示已加入的群组与可加入的群组
				Map<String, Object> dataMap = resultObject.getDataMap();
				try {
					// Uses the component JsonUtil, while MyGroupsActivity converts the same arrays
					// with the minaim JsonUtil.
					final List<ChatGroupInfo>  hadList=JsonUtil.jsonArray2Beans((JSONArray) dataMap.get("myGroup"), ChatGroupInfo.class);
					mListGroup.setAdapter(new ChatGroupAdapter(this, hadList));
					mListGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							// Joined groups open group details with groupName and groupId extras
							// rather than a chat.
							Intent  intent=new Intent(SearchGroupActivity.this.getActivity(), IMContactGroupDetailActivity.class);
							intent.putExtra("isGroupChat", "1");
							intent.putExtra("groupName", hadList.get(position).getGroupName());
							intent.putExtra("groupId", hadList.get(position).getGroupId());
							SearchGroupActivity.this.startActivity(intent);
						}
					});
					final List<ChatGroupInfo>  addList=JsonUtil.jsonArray2Beans((JSONArray) dataMap.get("allowableGroup"), ChatGroupInfo.class);
					mListAddGroup.setAdapter(new ChatGroupAdapter(this, addList));
					mListAddGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							Intent  intent=new Intent(SearchGroupActivity.this.getActivity(), GroupInformationAddGroupChatActivity.class);
							intent.putExtra("group", (Serializable)addList.get(position));
							SearchGroupActivity.this.startActivityForResult(intent, _JOIN_GROUP);
						}
					});
					
				} catch (Exception e) {
					// A parse failure is only printed; if it happens on the second array, the
					// first list has already been updated.
					e.printStackTrace();
				}
				
				break;
			}
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// After a successful join the search runs again with an empty keyword, even if a keyword
		// is still in the box.
		if(_JOIN_GROUP==requestCode&&Activity.RESULT_OK==resultCode){ //入群返回
			 //更新界面
			quest("");
		}
	}
}
