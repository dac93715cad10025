/*
 * Adds contacts to an existing group. onCreate asks the IM session for the roster, and response
 * fills the list from it. Rows of users already in memberList cannot be toggled; any other row
 * adds its id to selectUserIds or removes it. The button posts groupId with the selected ids to
 * addGroupMember. A successful reply shows the server's description, sets RESULT_OK and closes the
 * screen.
 */
package cn.com.do1.zxjy.ui.group;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import cn.com.do1.component.adapter.ViewHolder;
import cn.com.do1.component.annotator.Extra;
import cn.com.do1.component.util.ListenerHelper;
import cn.com.do1.component.util.ViewUtil;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.session.IMBroadcastType;
import cn.com.do1.zxjy.ui.adapter.GroupPersonAdapter;
import cn.com.do1.zxjy.widget.HeadBuilder;

import com.do1.minaim.parent.callback.ResultObject;
import com.do1.minaim.parent.util.ToastUtil;
import com.do1.minaim.session.ReceiviType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupPersonAddActivity extends BaseActivity {

	private HeadBuilder mHeadBuilder;
	public static final int _REQ_CREATE = 1;
	@Extra
	private String groupId;

	/**
	 * Ids of users already in the group, used to block selecting them again.
	 */
	@Extra
	private ArrayList<String> memberList;

	private ListView newGroup;
	// 被选中加入群里的联系人
	private ArrayList<String> selectUserIds = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_group_listview);
		mHeadBuilder = new HeadBuilder(this);
		mHeadBuilder.setTitle("添加新成员");

		newGroup = (ListView) findViewById(R.id.listView_new_group);
		// 绑定监听
		ListenerHelper.bindOnCLickListener(this, R.id.button1);

		// 获取联系人
		Map<String, Object> dataMap = new HashMap<String, Object>();
		// Sends an empty map with the ROSTER command; response picks out the reply by its ROSTER
		// command type.
		super.send(ReceiviType.ROSTER, getCmdId(),
				IMBroadcastType.GroupPerson, dataMap);
	}

	@Override
	public void response(final int requestId, ResultObject result) {
		// Replies of any other command type are ignored.
		if (ReceiviType.ROSTER.equals(result.getCmdType())) {
			final List<Map<String, Object>> dataMap = result.getListMap();
			// The adapter receives the roster, the existing members and the same selectUserIds
			// list object that the click handler changes.
			final BaseAdapter mAdapter1 = new GroupPersonAdapter(
					GroupPersonAddActivity.this, dataMap, memberList,
					selectUserIds);

			newGroup.setAdapter(mAdapter1);
			newGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// 已在群里的成员不可选
					if (!memberList.contains(dataMap.get(position)
							.get("userId").toString())) {
						// The icons are switched on the tapped row itself before the adapter
						// redraws.
						final ImageView mImgOn = (ImageView) ViewHolder.get(
								view, R.id.imageView_on);
						final ImageView mImgOff = (ImageView) ViewHolder.get(
								view, R.id.imageView_off);

						String userId = dataMap.get(position).get("userId")
								.toString();
						// Tapping an unselected id adds it and shows the "on" icon. Tapping it
						// again removes it and shows the "off" icon.
						if (selectUserIds.contains(userId)) {
							mImgOn.setVisibility(View.GONE);
							mImgOff.setVisibility(View.VISIBLE);

							selectUserIds.remove(userId);
						} else {
							mImgOn.setVisibility(View.VISIBLE);
							mImgOff.setVisibility(View.GONE);
							selectUserIds.add(userId);
						}

						// The counter follows the list size. After picking two contacts it reads
						// 已选2人.
						ViewUtil.setText(getActivity(),
								R.id.textView_had_select,
								String.format("已选%d人", selectUserIds.size()));

						mAdapter1.notifyDataSetChanged();
					}
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:
			// At least one contact is required. With none picked, the counter shows the reminder
			// and no request is sent.
			if (selectUserIds.size() < 1) {
				ViewUtil.setText(GroupPersonAddActivity.this,
						R.id.textView_had_select,
						String.format("已选%d人，至少1人", selectUserIds.size()));
			} else {
				try {
					String body = new JSONObject().accumulate("groupId",
							groupId).accumulate("userIds", new JSONArray(
							selectUserIds)).toString();
					// Request id 0 matches the only case handled in onExecuteSuccess.
					super.doRequestBody(0,
							"http://203.0.113.10:28081/zyapp/groupmgr/wapGroupAction!addGroupMember.action", body);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			break;
		}
	}

	@Override
	public void onExecuteSuccess(int requestId, cn.com.do1.component.parse.ResultObject ro) {
		switch (requestId) {
		case 0:
			// Shows the description text from the server's reply.
			ToastUtil.showShortMsg(GroupPersonAddActivity.this, ro.getDesc());
			// RESULT_OK tells the launching screen that the members were added.
			setResult(RESULT_OK);
			finish();
			break;
		}
	}
}
