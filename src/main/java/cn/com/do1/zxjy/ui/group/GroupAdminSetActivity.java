/*
 * Lets the user pick which members of a group are admins. onCreate requests the group's member
 * list (request 0). onExecuteSuccess pre-selects the members whose type is "2", fills the list,
 * and wires row taps to add or remove user ids in selectUserIds. The adapter receives that same
 * list. The button in onClick sends the selected ids with the group id (request 1) unless more
 * than five are chosen. A successful save finishes with RESULT_OK so the caller can reload.
 */
package cn.com.do1.zxjy.ui.group;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import cn.com.do1.component.adapter.ViewHolder;
import cn.com.do1.component.annotator.Extra;
import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.JsonUtil;
import cn.com.do1.component.util.ListUtils;
import cn.com.do1.component.util.ListenerHelper;
import cn.com.do1.component.util.ToastUtil;
import cn.com.do1.component.util.ViewUtil;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.GroupMemberInfo;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.ui.adapter.GroupPersonAdminSetAdapter;
import cn.com.do1.zxjy.widget.HeadBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupAdminSetActivity extends BaseActivity {
    @Extra
    private String groupId;

    private Button btnNew;
    private ListView mListView;

    private List<GroupMemberInfo> groupMemList;
	private HeadBuilder mHeadBuilder;
	/**
	 * Holds the ids currently checked as admins. The row click handler and onClick read this same
	 * list, and it is also passed to the adapter.
	 */
	private ArrayList<String> selectUserIds = new ArrayList<String>();
	/**
	 * Records whether any member was an admin when the list loaded. With it set, saving an empty
	 * selection still sends a request with an empty userIds array.
	 */
	private boolean hadAdmins;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_admin_set);
        
	    mHeadBuilder = new HeadBuilder(this);
		mHeadBuilder.setTitle("设置管理员");
    	
        mListView = (ListView) findViewById(R.id.listView_new_group);
        btnNew=(Button)findViewById(R.id.button1);
        ListenerHelper.bindOnCLickListener(this, new int[]{R.id.button1});

        JSONObject mJson;
		try {
			// Builds a body such as {"page":{"pageNo":"1","pageSize":100},"groupId":"..."}, asking
			// for the first page of up to 100 members.
			mJson = new JSONObject().accumulate("page", new JSONObject().accumulate("pageNo", "1").accumulate("pageSize", 100)).accumulate("groupId", groupId);
	        String params=mJson.toString();
            
	        doRequestBody(0, "http://203.0.113.1:28081/zyapp/groupmgr/wapGroupAction!viewMembers.action", params);

		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
    
	@Override
	public void onExecuteSuccess(int requestId, ResultObject ro) {
        switch (requestId) {
        case 0:
            try {
            	// Any failure here lands in the catch below, including a missing "memberList"
            	// entry or a failed bean mapping, and shows a "failed to get group members" toast.
            	// An empty list builds no adapter at all.
            	groupMemList = JsonUtil.jsonArray2Beans(ro.getDataMap().get("memberList").toString(), GroupMemberInfo.class);
            	if(!ListUtils.isEmpty(groupMemList)){
					// members that are already admins start out selected
					for (GroupMemberInfo gm : groupMemList) {
						if (gm.getMemberType().equals("2")) {
							selectUserIds.add(gm.getUserId());
							hadAdmins = true;
						}
					}
	                {
	                	// The anonymous listener below calls notifyDataSetChanged on this adapter,
	                	// so it is final.
	                	final BaseAdapter mAdapter = new GroupPersonAdminSetAdapter(this, groupMemList, getLoginUserId(),selectUserIds);
	    				mListView.setAdapter(mAdapter);
	    				mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	    					@Override
	    					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	    						// The on/off images are switched directly on the tapped row, so
	    						// the check mark changes at once. The later notifyDataSetChanged
	    						// then redraws all rows.
	    						ImageView mImgOn = ViewHolder.get(view, R.id.imageView_on);
	    						ImageView mImgOff = ViewHolder.get(view, R.id.imageView_off);
	    						String userId = groupMemList.get(position).getUserId();
	    						if (userId.equals(getLoginUserId())) {
	    							return; // the own (owner) row has no check
	    						}
	    						if (selectUserIds.contains(userId)) {
	    							mImgOn.setVisibility(View.GONE);
	    							mImgOff.setVisibility(View.VISIBLE);
	    							selectUserIds.remove(userId);
	    						} else {
	    							mImgOn.setVisibility(View.VISIBLE);
	    							mImgOff.setVisibility(View.GONE);
	    							selectUserIds.add(userId);
	    						}
	    						// Shows the running count, for example "已选3人" after three ids are
	    						// selected.
	    						ViewUtil.setText(getActivity(), R.id.textView_had_select, String.format("已选%d人", selectUserIds.size()));
	    						mAdapter.notifyDataSetChanged();
	    					}
	    				});
	                }
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showShortMsg(this, "获取群成员失败");
            }
            break;
        // Reached only after a successful admin save. RESULT_OK tells GroupInformationActivity to
        // reload the group.
        case 1:
        	ToastUtil.showShortMsg(this, ro.getDesc());
        	setResult(RESULT_OK);
        	finish();
        default:
            break;
        }
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:
			// With six ids selected, the label reads "已选6人，至多5人" (at most 5), and no request is
			// sent until some are cleared.
			if(selectUserIds.size() > 5) {
				ViewUtil.setText(this, R.id.textView_had_select, String.format("已选%d人，至多5人", selectUserIds.size()));
			} else if (selectUserIds.size() == 0 && !hadAdmins) { // none before and none now: nothing to change
				setResult(RESULT_OK);
				finish();
			} else {
                JSONObject jsonObject3;
				try {
					// Produces a body such as {"groupId":"...","userIds":["u1","u2"]} from the
					// current selection.
					jsonObject3 = new JSONObject().accumulate("groupId", groupId).accumulate("userIds", new JSONArray(selectUserIds));
	                String params=jsonObject3.toString();
		            
	                doRequestBody(1, "http://203.0.113.1:28081/zyapp/groupmgr/wapGroupAction!setGroupAdmin.action", params);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			break;
		}
	}
    
}
