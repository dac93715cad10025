/*
 * Shows the user's chat groups in two lists: groups they belong to and groups they may join. Once
 * the view exists, quest posts the user id and type as JSON under task _GROUPS. parseData turns
 * the response into a two-element List array, and onExecuteSuccess binds each element to its
 * ListView. Tapping a group opens a screen with request code _GROUPS, and an OK result from it
 * runs quest again so both lists reload. Two header links open the mail and friend-application
 * screens.
 */
package cn.com.do1.zxjy.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.do1.component.annotator.AnnotationHelp;
import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.JsonUtil;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.ChatGroupInfo;
import cn.com.do1.zxjy.bean.MemberListInfo;
import cn.com.do1.zxjy.common.BaseFragment;
import cn.com.do1.zxjy.common.Constants;
import cn.com.do1.zxjy.ui.adapter.ChatGroupAdapter;
import cn.com.do1.zxjy.ui.chat.GoodFriendApplyActivity;
import cn.com.do1.zxjy.ui.chat.IMChatActivity;
import cn.com.do1.zxjy.ui.group.GroupInformationAddGroupChatActivity;
import cn.com.do1.zxjy.ui.mail.HeadmasterMailActivity;
import cn.com.do1.zxjy.util.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatFragment extends BaseFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	
	/**
	 * Kept so onExecuteSuccess can find the two ListViews after the request returns.
	 */
	private View rootView;
	
	/**
	 * Used both as the task id of the group request and as the request code of screens opened from
	 * the lists, which ties onActivityResult's reload to them.
	 */
	public static final int _GROUPS = 1;
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		rootView = inflater
				.inflate(R.layout.chat_group_list, container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		AnnotationHelp.init(this);
		// Both header links get this fragment as click listener and are made visible; onClick
		// tells them apart by id.
		for (int id : new int[] {R.id.textView_chat_friend_title, R.id.textView_chat_friend_applyfor}) {
			view.findViewById(id).setOnClickListener(this);
			view.findViewById(id).setVisibility(View.VISIBLE);
		}
		quest();
	}

	private void quest() {
		try {
			// A null Constants.user sends an empty userId instead of failing.
			String data = new JSONObject()
					.accumulate("userId",Constants.user == null ? "" : Constants.user.getUserId())
					.accumulate("userType",Constants.userType).toString();
			doRequestBody(_GROUPS, "http://203.0.113.10:28081/zyapp/groupmgr/wapGroupAction!showGroupList.action", data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

				
	@Override
	protected ResultObject parseData(int taskId, String json) {
		ResultObject ro = new ResultObject();
		switch (taskId) {
		case _GROUPS: {
			try {
				final JSONObject jsonRoot = new JSONObject(json);
				// success and desc are set before any data is read, so a failed response returns
				// with no dataObj.
				ro.setSuccess(Tools.isSuccess(jsonRoot));
				ro.setDesc(jsonRoot.getString("desc"));
				if (ro.isSuccess()) {
					// Each entry of "myGroup" and "allowableGroup" becomes a ChatGroupInfo whose
					// "memberList" array is converted separately and then set on it.
					JSONObject jsonData = jsonRoot.getJSONObject("data");
					JSONArray jsonMyrray = jsonData.getJSONArray("myGroup");
					List<ChatGroupInfo> mlistData = new ArrayList<ChatGroupInfo>();
					for (int i = 0; i < jsonMyrray.length(); i++) {
						JSONObject tmpJson = jsonMyrray.getJSONObject(i);
						ChatGroupInfo chatGroupInfo = JsonUtil.json2Bean(
								tmpJson, ChatGroupInfo.class);
						List<MemberListInfo> memberListInfo = JsonUtil.jsonArray2Beans(
								tmpJson.getJSONArray("memberList"), MemberListInfo.class);
						chatGroupInfo.setMemberList(memberListInfo);
						mlistData.add(chatGroupInfo);
					}
						
					JSONArray jsonAllrray = jsonData.getJSONArray("allowableGroup");
					List<ChatGroupInfo> alistData = new ArrayList<ChatGroupInfo>();
					for (int i = 0; i < jsonAllrray.length(); i++) {
						JSONObject tmpJson = jsonAllrray.getJSONObject(i);
						ChatGroupInfo cgi = JsonUtil.json2Bean(tmpJson, ChatGroupInfo.class);
						List<MemberListInfo> memberListInfo = JsonUtil.jsonArray2Beans(
								tmpJson.getJSONArray("memberList"), MemberListInfo.class);
						cgi.setMemberList(memberListInfo);
						alistData.add(cgi);
					}
					// Index 0 holds own groups and index 1 joinable groups; onExecuteSuccess reads
					// them in this order.
					List[] lists = {mlistData,alistData};
					ro.setDataObj(lists);
				}
			} catch (JSONException e) {
				// Parse errors, including a missing key, are printed and the partly filled ro is
				// still returned.
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		}
		default:
			// Other task ids use BaseFragment's parsing.
			ro = super.parseData(taskId, json);
			break;
		}
		return ro;
	}

	@Override
	public void onExecuteSuccess(int taskId, ResultObject ro) {
		switch (taskId) {
		case _GROUPS: {
			// Expects the two-element array built by parseData.
			List[] lists = (List[]) ro.getDataObj();
			ListView mine = (ListView) rootView.findViewById(R.id.listView_mygroup);
			ListView joinable = (ListView) rootView.findViewById(R.id.listView_maybe_add_group);
			mine.setAdapter(new ChatGroupAdapter(getActivity(),lists[0]));
			joinable.setAdapter(new ChatGroupAdapter(getActivity(),lists[1]));
			// Both lists share one item listener; onItemClick checks the parent id to tell which
			// list was tapped.
			mine.setOnItemClickListener(this);
			joinable.setOnItemClickListener(this);
			break;
		}
		default:
			break;
		}
	}

	private void test() {
	}

	/** As MyGroupsActivity: an own group opens its chat, a joinable one its join screen. */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ChatGroupInfo group = (ChatGroupInfo) parent.getItemAtPosition(position);
		// Starts as the join screen with the group as extra and is replaced below for own groups.
		Intent intent = new Intent(getActivity(), GroupInformationAddGroupChatActivity.class).putExtra("group", group);
		if (parent.getId() == R.id.listView_mygroup) {
			// The chat screen gets an empty chatId, the group id as target and "1" as isGroupChat.
			intent = new Intent(getActivity(), IMChatActivity.class).putExtra("chatId", "")
					.putExtra("targetId", group.getGroupId()).putExtra("name", group.getGroupName())
					.putExtra("isGroupChat", "1");
		}
		startActivityForResult(intent, _GROUPS);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result from a screen opened here reloads; a cancel leaves the lists as they
		// are.
		if (requestCode == _GROUPS && resultCode == Activity.RESULT_OK) {
			quest();
		}
	}

	@Override
	public void onClick(View v) {
		final int id = v.getId();
		if (id == R.id.textView_chat_friend_title) {
			skip(HeadmasterMailActivity.class,false);
		} else if (id == R.id.textView_chat_friend_applyfor) {
			skip(GoodFriendApplyActivity.class,false);
		} 
	}
}
