/*
 * Shows a group's members in a list fragment that is given the member-list URL and the group id.
 * The title shows the member count passed in as groupNum. When request 0 succeeds, it sets a flag
 * and reloads the list. On back, the flag makes the screen return RESULT_OK so the opening screen
 * reloads.
 */
package cn.com.do1.zxjy.ui.group;

import android.os.Bundle;

import cn.com.do1.component.annotator.Extra;
import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.ToastUtil;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.UrlInfo;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.common.BaseListFragment;
import cn.com.do1.zxjy.widget.HeadBuilder;

public class GroupMemberActivity extends BaseActivity {

    @Extra
    private String groupId;
    @Extra
    private String groupName;
    @Extra
    private String groupNum;

    private HeadBuilder mHeadBuilder;
    
    /**
     * Set once a request 0 succeeds. It stays set, so any later back press reports RESULT_OK.
     */
    private boolean flag = false;

    private BaseListFragment mListFragment = new GroupMemberListFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_member_listview);

	    mHeadBuilder = new HeadBuilder(this);
		// groupNum is shown as passed, for example "群成员（12）". A missing extra shows "null".
		mHeadBuilder.setTitle("群成员（" + groupNum + "）");

        UrlInfo mUrlInfo = new UrlInfo();
        mUrlInfo.setUrl("http://203.0.113.1:28081/zyapp/groupmgr/wapGroupAction!viewMembers.action");
        mUrlInfo.putParams("groupId", groupId);
        
        mListFragment.createBundle(mUrlInfo);
        addFragment(R.id.content, mListFragment, null);
    }

    @Override
    public void onExecuteSuccess(int requestId, ResultObject ro) {
        switch (requestId) {
        case 0:
        	ToastUtil.showShortMsg(this, ro.getDesc());
        	
            // The flag is set before the reload, so the caller learns of the change even if the
            // user leaves before the list refreshes.
            flag = true;
            mListFragment.doLoad();
            
            break;
        default:
            break;
        }
    }

	@Override
	public void onBackPressed() {
		// Without a successful change the result is left unset, and GroupInformationActivity then
		// skips its reload.
		if(flag) {
			setResult(RESULT_OK);
		}
		super.onBackPressed();
	}
    
    
}
