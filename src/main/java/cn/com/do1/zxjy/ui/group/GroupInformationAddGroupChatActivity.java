/*
 * Shows the name and count of a ChatGroupInfo passed as an extra and offers a button to join it.
 * The button sends the group id with the user id from BaseActivity's user field as request 0. On
 * success the screen toasts the server's description and finishes with RESULT_OK.
 */
package cn.com.do1.zxjy.ui.group;

import android.os.Bundle;
import android.view.View;

import cn.com.do1.component.annotator.Extra;
import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.ListenerHelper;
import cn.com.do1.component.util.ToastUtil;
import cn.com.do1.component.util.ViewUtil;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.ChatGroupInfo;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.widget.HeadBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupInformationAddGroupChatActivity extends BaseActivity {
    @Extra
    private ChatGroupInfo group;
    
    private HeadBuilder mHeadBuilder;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_information_add_groupchat);
        
	    mHeadBuilder = new HeadBuilder(this);
		mHeadBuilder.setTitle("群资料");
        
        // The group extra must be present, since both labels read from it directly.
        ViewUtil.setText(this, R.id.textView_name, group.getGroupName());
        ViewUtil.formatText(this, R.id.textView1, group.getPonCount());
        
        ListenerHelper.bindOnCLickListener(this, new int[]{R.id.button_add});
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.button_add:
            JSONObject json;
            try {
                // The user id comes from the inherited user field, not from getLoginUserId.
                json = new JSONObject().accumulate("groupId", group.getGroupId()).accumulate("userId", user.getUserId());
                String params = json.toString();

                doRequestBody(0, "http://203.0.113.1:28081/zyapp/groupmgr/wapGroupAction!joinInGroup.action", params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            break;
        }
    }

    @Override
    public void onExecuteSuccess(int requestId, ResultObject ro) {
        switch (requestId) {
        case 0:
            // The server's description is shown as sent. This handler is called only on success,
            // so RESULT_OK tells the caller the join went through.
            ToastUtil.showShortMsg(this, ro.getDesc());
            setResult(RESULT_OK);
            finish();
            break;
        default:
            break;
        }
    }
}
