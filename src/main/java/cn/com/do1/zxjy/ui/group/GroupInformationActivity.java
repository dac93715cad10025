/*
 * Shows a group's details and handles the actions on them: changing the nickname and group name,
 * the do-not-disturb switch, leaving or dismissing the group, opening the member list, and setting
 * admins. quest() loads the group (request 0), which parseData turns into a GroupInformationInfo
 * with its member list. onExecuteSuccess then fills the screen and the grid. Requests 1 to 4 send
 * edits. The nickname and name edits call quest() again on success. Screens started with _ADD
 * trigger quest() again when they return RESULT_OK. The current user's member type decides which
 * controls work: "1" is treated as the group owner.
 */
package cn.com.do1.zxjy.ui.group;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.do1.component.adapter.ViewHolder;
import cn.com.do1.component.annotator.Extra;
import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.JsonUtil;
import cn.com.do1.component.util.ListenerHelper;
import cn.com.do1.component.util.ToastUtil;
import cn.com.do1.component.util.ViewUtil;
import cn.com.do1.component.widget.NoScrollGridView;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.GroupInformationInfo;
import cn.com.do1.zxjy.bean.MemberListInfo;
import cn.com.do1.zxjy.bean.UserInfo;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.ui.adapter.GroupInformationAdapter;
import cn.com.do1.zxjy.ui.my.PersonalDataActivity;
import cn.com.do1.zxjy.util.Tools;
import cn.com.do1.zxjy.widget.HeadBuilder;
import cn.com.do1.zxjy.widget.dialog.ChoicePromptDialog;
import cn.com.do1.zxjy.widget.dialog.PressedClickListener;
import cn.com.do1.zxjy.widget.dialog.UpdateGroupNameDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupInformationActivity extends BaseActivity {
    /**
     * Request code shared by the add-member, member-list and admin screens. onActivityResult
     * reloads the group when any of them returns RESULT_OK.
     */
    public static final int _ADD = 1;


    @Extra
    private String groupId;

    private TextView groupName;
    private NoScrollGridView group;
    private ChoicePromptDialog mResultDialog;
    private UpdateGroupNameDialog mResultDialog2;
    private CheckBox cbSwitch;
    private HeadBuilder mHeadBuilder;

    private GroupInformationInfo groupInfo;
    private List<MemberListInfo> mList;
    /**
     * The current user's own entry from the last load. Its member type gates renaming, dismissing
     * and setting admins. It stays null until request 0 succeeds.
     */
    private MemberListInfo memUser;
    /**
     * Grid data: the current user first, then the others, capped at 10 cells including the
     * trailing null add slot.
     */
    private List<MemberListInfo> subList = new ArrayList<MemberListInfo>();
    /**
     * Holds the new nickname typed in the dialog so that case 1 can display it after the server
     * accepts it.
     */
    private String nName;
    private String nGroupName;
    private String userid;
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_information_gridview);

	    mHeadBuilder = new HeadBuilder(this);
		mHeadBuilder.setTitle("群资料");

        group = (NoScrollGridView) findViewById(R.id.gridView_group);
        groupName = (TextView) findViewById(R.id.groupname);
        cbSwitch=(CheckBox) findViewById(R.id.msgSwitch);
        
        ListenerHelper.bindOnCLickListener(this, new int[]{R.id.exit_group, R.id.nickname,R.id.groupNum,R.id.groupname ,R.id.set_admin});

        mResultDialog = new ChoicePromptDialog(this);
        mResultDialog.setTitle("我在群里的昵称");
        mResultDialog.setButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                mResultDialog.cancel();
            }
        });

        mResultDialog.setButton2("确定", new PressedClickListener() {

            @Override
            public void onPressed(Object[] o) {
                // o[0] is the text entered in the dialog. It is sent as "memo" for this user in
                // this group.
                nName = (String) o[0];
                JSONObject jsonObject3;
                try {
                    jsonObject3 = new JSONObject().accumulate("groupId", groupId).accumulate("userId", getLoginUserId())
                            .accumulate("memo", o[0]);
                    String params = jsonObject3.toString();

                    doRequestBody(1, "http://203.0.113.1:28081/zyapp/groupmgr/wapGroupAction!updateMemberMemo.action", params);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        
    	
        mResultDialog2 = new UpdateGroupNameDialog(this);
        mResultDialog2.setTitle("修改群名称");
        mResultDialog2.setButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                mResultDialog2.cancel();
            }
        });

        mResultDialog2.setButton2("确定", new PressedClickListener() {

            @Override
            public void onPressed(Object[] o) {
                // Stored so case 4 can show the new name once the update succeeds.
                nGroupName=(String) o[0];
                JSONObject jsonObject3;
                try {
                    jsonObject3 = new JSONObject().accumulate("groupId", groupId).accumulate("groupName", nGroupName);
                    String params=jsonObject3.toString();

                    doRequestBody(4, "http://203.0.113.1:28081/zyapp/groupmgr/wapGroupAction!updateGroupName.action", params);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        quest();
    }

    /**
     * Loads the group as request 0 with the group id and the current user's id. It runs on create,
     * after nickname and name edits, and after a child screen returns RESULT_OK.
     */
    private void quest() {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject().accumulate("groupId", groupId).accumulate("memId", getLoginUserId());
            String params = jsonObject.toString();
            doRequestBody(0, "http://203.0.113.1:28081/zyapp/groupmgr/wapGroupAction!viewGroup.action", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public ResultObject parseData(int requestId, String body) {
        ResultObject ro = new ResultObject();
        switch (requestId) {
        case 0:
            JSONObject bodyJson;
            try {
                // Only request 0 is parsed here. Any JSON or mapping error marks the result
                // unsuccessful instead of throwing.
                bodyJson = new JSONObject(body);
                ro.setSuccess(Tools.isSuccess(bodyJson));
                ro.setDesc(bodyJson.getString("desc"));
                if (ro.isSuccess()) {
                    // The body must carry data.groupInfo, and that object must hold a memberList
                    // array. The members are mapped separately and attached to the info bean.
                    JSONObject resultsJson = bodyJson.getJSONObject("data").getJSONObject("groupInfo");
                    GroupInformationInfo groupInformationInfo = JsonUtil.json2Bean(resultsJson, GroupInformationInfo.class);
                    List<MemberListInfo> memberList = JsonUtil.jsonArray2Beans(resultsJson.getJSONArray("memberList"), MemberListInfo.class);
                    groupInformationInfo.setMemberList(memberList);
                    ro.setDataObj(groupInformationInfo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ro.setSuccess(false);
            } catch (Exception e) {
                e.printStackTrace();
                ro.setSuccess(false);
            }
            break;
        default:
            // Every other request is parsed by BaseActivity.
            ro = super.parseData(requestId, body);
            break;
        }
        return ro;
    }
    
    
    @Override
    public void onExecuteSuccess(int requestId, ResultObject resultObject) {
        switch (requestId) {

        case 0:
            String userId = getLoginUserId();
            groupInfo = (GroupInformationInfo) resultObject.getDataObj();
            mList = groupInfo.getMemberList();
            // isDnd "1" checks the switch and "0" clears it. Any other value leaves the switch as
            // it was.
            if ("0".equals(groupInfo.getIsDnd())) {
                cbSwitch.setChecked(false);
            } else if ("1".equals(groupInfo.getIsDnd())) {
                cbSwitch.setChecked(true);
            }
            // On the first load the listener is attached only after setChecked, so setting the
            // initial state sends no request. Each later user toggle sends request 2 with isDnd 1
            // or 0.
            cbSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    Map<String, Object> params = new HashMap<String, Object>();
                    params.put("groupId", groupId);
                    params.put("userId", getLoginUserId());
                    params.put("isDnd", isChecked ? 1 : 0);
                    doRequestBody(2, "http://203.0.113.1:28081/zyapp/groupmgr/wapGroupAction!openOrCloseDND.action", JsonUtil.mapString(params));
                }
            });

            // subList is rebuilt from the full member list on every load. That way earlier
            // trimming or an added null slot does not carry over.
            subList.clear();
            subList.addAll(mList);

            // Finds the first member whose id matches the login id. The code below reads memUser's
            // type without a null check, so the user must be in the list.
            for (MemberListInfo mem : subList) {
                if (mem.getUserId().equals(userId)) {
                    memUser = mem;
                    break;
                }
            }

            // moves the current user to the front
            Collections.sort(subList, new Comparator<MemberListInfo>() {
                @Override
                public int compare(MemberListInfo lhs, MemberListInfo rhs) {
                    // Any comparison against the current user puts that user first. All other
                    // pairs compare equal, and since Collections.sort is stable, the other members
                    // keep the server's order.
                    return lhs.getUserId().equals(getLoginUserId()) ? -1 : rhs.getUserId().equals(getLoginUserId()) ? 1 : 0;
                }
            });
            
            // Only type "1" turns the exit button into "dismiss group" and shows the set-admin
            // entry.
            if("1".equals(memUser.getMemberType())){
            	ViewUtil.setText(this,R.id.exit_group,"解散群组");
            	ViewUtil.show(this, R.id.set_admin);
            }

            // owners and admins get a trailing null slot for the add button
            if ("1".equals(memUser.getMemberType()) || "2".equals(memUser.getMemberType())) {
        		 // For example, with 12 members an owner or admin sees the first 9 plus the null
        		 // add slot, 10 cells. A regular member sees the first 10 with no add slot.
        		 if(subList.size()>9){
                 	subList=subList.subList(0,9);
                 }
                subList.add(null);
            } else {
            	 if(subList.size()>10){
                 	subList=subList.subList(0,10);
                 }
            }
            
            
            final BaseAdapter mAdapter = new GroupInformationAdapter(this, subList) {
                
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    ImageView btnPlus = ViewHolder.get(view, R.id.btn_plus);

                    // Every cell's plus image gets this listener. The intent carries all member
                    // ids from mList, not the trimmed grid list.
                    btnPlus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), GroupPersonAddActivity.class);
                            intent.putExtra("groupId", groupId);
                            ArrayList<String> memberList = new ArrayList<String>();
                            for (MemberListInfo mem : mList) {
                                memberList.add(mem.getUserId());
                            }
                            intent.putExtra("memberList", memberList);
                            startActivityForResult(intent, _ADD);
                        }
                    });
                    return view;
                }
            };

            group.setAdapter(mAdapter);
            group.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    // The null cell is the add slot, so tapping it opens no profile.
                    if (subList.get(position) == null) {
                        return;
                    }

                    Intent it = new Intent(getActivity(), PersonalDataActivity.class);
                    it.putExtra("userid", subList.get(position).getUserId());
                    startActivity(it);
                }
            });
            
            ViewUtil.setText(this, R.id.groupname, groupInfo.getGroupName());
            ViewUtil.setText(this,R.id.textView1,"查看全部成员("+groupInfo.getGroupCount()+")");
            // Both labels show the same "view all members" text. textView1 uses getGroupCount and
            // groupNum uses getPonCount.
            ViewUtil.setText(this, R.id.groupNum, String.format("查看全部成员（%s）", groupInfo.getPonCount()));
            ViewUtil.setText(this, R.id.nickname, groupInfo.getGroupNickname());
            break;
        case 1:
        	// The nickname label is updated before the reload, so the new text shows even before
        	// quest() returns.
        	ViewUtil.setText(this, R.id.nickname, nName);
        	ToastUtil.showShortMsg(this, "修改群昵称成功");
            quest();
            break;
        case 2:
            ToastUtil.showShortMsg(this, resultObject.getDesc());
            break;
        case 3:
        	// The owner sees a fixed "group dismissed" toast. Anyone else sees the server's
        	// description, for example when quitting.
        	if(memUser != null && "1".equals(memUser.getMemberType())){
        		ToastUtil.showShortMsg(this, "解散群组成功");
        	}else{
        		ToastUtil.showShortMsg(this, resultObject.getDesc());
        	}
        	// RESULT_OK tells the opening screen that the user's membership changed.
        	setResult(RESULT_OK);
            finish();
            break;
        case 4:
        	ViewUtil.setText(this, R.id.groupname, nGroupName);
        	ToastUtil.showShortMsg(this, "修改群名称成功");
            quest();
            break;
        default:
            break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.exit_group:
            JSONObject jsonObject2;
            try {
                jsonObject2 = new JSONObject().accumulate("groupId", groupId).accumulate("userId", getLoginUserId());
                String params2 = jsonObject2.toString();

                // The same request serves both leaving and dismissing. Only the group and user ids
                // are sent, and the server's handling decides which happens.
                doRequestBody(3, "http://203.0.113.1:28081/zyapp/groupmgr/wapGroupAction!quitOrDismissGroup.action", params2);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            break;
        case R.id.nickname:
            mResultDialog.show();
            break;
        case R.id.groupNum:
            // Waits for the first load, since the member count passed on comes from groupInfo.
            if (groupInfo == null) {
                break;
            }
            Intent intent = new Intent(this, GroupMemberActivity.class);
            intent.putExtra("groupId", groupId);
            intent.putExtra("groupNum", groupInfo.getPonCount());
            startActivityForResult(intent,_ADD);
            break;
        case R.id.groupname:
            // Renaming needs type "1". Other users, or a tap before the first load, get a long
            // toast saying only the group owner may rename.
            if (memUser != null && "1".equals(memUser.getMemberType())) {
                mResultDialog2.show();
            } else {
                ToastUtil.showLongMsg(this, "只有群主才有权限修改群名称");
            }

            break;
        case R.id.set_admin:
            // The set-admin entry is shown only for type "1", and the check repeats that rule
            // before opening it.
            if (memUser != null && "1".equals(memUser.getMemberType())) {
                 intent = new Intent(this, GroupAdminSetActivity.class);
                intent.putExtra("groupId", groupId);
                startActivityForResult(intent,_ADD);
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Other request codes, or a child screen that returns without RESULT_OK, leave the current
        // data in place.
        if (_ADD == requestCode && RESULT_OK == resultCode) {
            quest();
        }
    }
}
