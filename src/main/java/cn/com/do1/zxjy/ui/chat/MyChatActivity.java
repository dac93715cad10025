/*
 * Hosts three tabs (messages, friends, groups), each backed by its own activity, and keeps the
 * selected tab's id in mTabId so the header add button can open either the friend pop-up or the
 * group pop-up. Switching to the groups tab also sends request 1, and its success or failure shows
 * or hides an entry in the group pop-up through onExecuteSuccess and onExecuteFail. Results from
 * activities started for a result arrive in onActivityResult, which passes them to the current
 * tab's activity when that activity implements OnTabActivityResultListener.
 */
package cn.com.do1.zxjy.ui.chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.ListenerHelper;
import cn.com.do1.component.util.ViewUtil;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.common.BaseTabActivity;
import cn.com.do1.zxjy.common.Constants;
import cn.com.do1.zxjy.ui.group.NewGroupActivity;
import cn.com.do1.zxjy.widget.pop.FriendPopWindow;
import cn.com.do1.zxjy.widget.pop.GroupPopWindow;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class MyChatActivity extends BaseTabActivity {
	private   String    userid;
	/**
	 * The tab names also serve as tab ids: setupTab registers them, and onTabChanged and onClick
	 * compare against them, so changing one string changes both the label and the matching.
	 */
	public    static String TAB1_NAME="消息";
	public    static String TAB2_NAME="好友";
	public    static String TAB3_NAME="群组";
	/**
	 * Id of the selected tab, read by onClick to choose which pop-up to show.
	 */
	public    String    mTabId= MyChatActivity.TAB1_NAME;
	private   View      v;
	private   TextView  tabName1,tabName2,tabName3;
	private   GroupPopWindow  mPop;   //群聊调出框
	private   FriendPopWindow  mPop2; //好友调出框
	private   BaseActivity     mBase;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_chat);
		setupTab();
		// Registered only after setupTab has added the tabs, so the initial selection is never
		// reported to onTabChanged, and mTabId's starting value stands in for it.
		getTabHost().setOnTabChangedListener(this); 
		tabName1=(TextView)getTabWidget().findViewById(R.id.tabName1);
		tabName2=(TextView)getTabWidget().findViewById(R.id.tabName2);
		tabName3=(TextView)getTabWidget().findViewById(R.id.tabName3);
		ListenerHelper.bindOnCLickListener(this, R.id.head_add);
		mPop=new GroupPopWindow(this);
		mPop.setButton1(new View.OnClickListener() {            //搜索群聊
			public void onClick(View v) {
				Intent intent=new Intent(MyChatActivity.this,SearchGroupActivity.class);
				startActivity(intent);
			}
		}              );
		mPop.setButton2(new View.OnClickListener() {    //创建群聊
			public void onClick(View v) {
				Intent intent=new Intent(MyChatActivity.this,NewGroupActivity.class);
    			// Request code 11 comes back to onActivityResult here and is forwarded to the
    			// current tab; MyGroupsActivity also uses 11 as _JOIN_GROUP, so a RESULT_OK from
    			// group creation reloads its lists if the groups tab is current.
    			startActivityForResult(intent, 11);
			}
		}              );
		mPop2=new FriendPopWindow(this);
		mPop2.setButton1(new View.OnClickListener() {    //添加好友
			
			public void onClick(View v) {
				Intent  intent=new Intent(MyChatActivity.this, IMFriendSearchActivity.class);
				startActivity(intent);
			}
		}              );
		mPop2.setButton2(new View.OnClickListener() {    //邀请好友
			public void onClick(View v) {
				Intent  intent=new Intent(MyChatActivity.this, InviteGoodFriendActivity.class);
				startActivity(intent);	
			}
		}             );	
	}
	
	//界面的三个TAB
	private void setupTab() {
		addTab(TAB1_NAME, R.id.tab1, new Intent(this, IMIndexActivity.class));
		addTab(TAB2_NAME, R.id.tab2, new Intent(this, MyFriendsActivity.class));
		addTab(TAB3_NAME, R.id.tab3, new Intent(this, MyGroupsActivity.class));
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_add: //点击添加图标
			// Only the friends tab gets the friend pop-up; the messages and groups tabs share the
			// group pop-up.
			if(mTabId.equals(TAB2_NAME)){
				mPop2.showAsDropDown(v, 0, 20);//好友tab
			}else{
				mPop.showAsDropDown(v, 0, 20);//消息或群组tab
			}
			
			break;
		default:
			break;
		}
	}
		
	//TabHost.OnTabChangeListener()接口,监听当前选中的tab,显示它的下划线并放大文字,其余隐藏下划线
	public  void onTabChanged(String tabId) {
		mTabId=tabId;
		// The selected tab gets text size 22 and a visible underline, and the other two get size
		// 17 with their underlines hidden.
		if(tabId.equals(TAB1_NAME)){   
			ViewUtil.show(this, R.id.tabLine1);
			ViewUtil.hide(this, R.id.tabLine2,R.id.tabLine3);
			tabName1.setTextSize(22);
			tabName2.setTextSize(17);
			tabName3.setTextSize(17);
		}else if(tabId.equals(TAB2_NAME)){
			ViewUtil.show(this, R.id.tabLine2);
			ViewUtil.hide(this, R.id.tabLine1,R.id.tabLine3);
			tabName1.setTextSize(17);
			tabName2.setTextSize(22);
			tabName3.setTextSize(17);
		}else if(tabId.equals(TAB3_NAME)){
			ViewUtil.show(this, R.id.tabLine3);
			ViewUtil.hide(this, R.id.tabLine1,R.id.tabLine2);
			tabName1.setTextSize(17);
			tabName2.setTextSize(17);
			tabName3.setTextSize(22);
			// Each switch to the groups tab asks the server again for the group-creation
			// permission. Progress mode 2 is set first, and the reply comes back as request id 1.
			try {
    			JSONObject obj=new JSONObject().accumulate("clientType", Constants.userType);
    			String str=obj.toString();
    			setProgressMode(2);  
    			doRequestBody( 1, "http://203.0.113.1:28081/zyapp/groupmgr/wapGroupAction!getCreGroupPermission.action", str);// 请求查询群聊的权限
    		} catch (JSONException e) {
    			e.printStackTrace();
    		}
		}
	}

	@Override
	public void onExecuteSuccess(int requestId, ResultObject resultObject) {
		super.onExecuteSuccess(requestId, resultObject);
		
		// Request 1 is the permission check: on success the group pop-up's add entry is made
		// visible, and on failure onExecuteFail hides it.
		switch (requestId) {
		case 1:
			mPop.setTvAddVisiblity();
			break;

		default:
			break;
		}
	}


	@Override
	public void onExecuteFail(int requestId, ResultObject resultObject) {
		super.onExecuteFail(requestId, resultObject);
		
		switch (requestId) {
		case 1:
			mPop.setTvAddGone();
			break;

		default:
			break;
		}
	}
	
	//把返回结果转给当前tab中的Activity处理
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Child tabs start screens through getParent().startActivityForResult, so results land
        // here and go only to whichever tab is current when the result arrives.
        Activity subActivity = getLocalActivityManager().getCurrentActivity();
        if (subActivity instanceof OnTabActivityResultListener) {
            OnTabActivityResultListener listener = (OnTabActivityResultListener) subActivity;
            listener.onTabActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
