/*
 * Tab host for four screens, each tab hosting its own activity. onCreate opens the connection and
 * the database manager before building the tabs. It then replaces the click handling of the third
 * and fourth tabs so that they need a login.
 */
package cn.com.do1.zxjy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.common.BaseTabActivity;
import cn.com.do1.zxjy.common.Constants;
import cn.com.do1.zxjy.ui.chat.MyChatActivity;
import cn.com.do1.zxjy.ui.register.LoginActivity;

import com.do1.minaim.db.DBManager;

/**
 * 选项卡主页面
 */
public class MainActivity extends BaseTabActivity {
	public final static int REQ_LOGIN = 4;

	public static String TAB1_NAME = "首页";
	public static String TAB2_NAME = "话题";
	public static String TAB3_NAME = "聊天";
	public static String TAB4_NAME = "我的";

	/**
	 * Id of the last selected tab, updated by onTabChanged; it starts as the first tab's name.
	 */
	public static String mTabId = TAB1_NAME;

	private View.OnClickListener mListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (!Constants.isLogin()) {
				Intent intent = new Intent(MainActivity.this, LoginActivity.class);
				startActivityForResult(intent, REQ_LOGIN);
			} else {
				// The custom click listener replaces the tab's own switching, so the tab is
				// switched by hand using the index stored in its tag.
				getTabHost().setCurrentTab((Integer) v.getTag());
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main1);

		((Constants) this.getApplication()).initConnect();
		// A new DBManager is built only when none exists or the shared one is no longer connected.
		if (Constants.dbManager == null || !Constants.dbManager.isConnected())
			Constants.dbManager = new DBManager(MainActivity.this);

		setupTab();

		getTabHost().setOnTabChangedListener(this);
		// Children 2 and 3 are the third and fourth tabs added in setupTab; each tag holds its own
		// index for setCurrentTab.
		View tab2 = getTabHost().getTabWidget().getChildAt(2);
		View tab3 = getTabHost().getTabWidget().getChildAt(3);
		tab2.setTag(2);
		tab3.setTag(3);
		tab2.setOnClickListener(mListener);
		tab3.setOnClickListener(mListener);
	}

	// 设置并加载选项卡
	private void setupTab() {
		addTab(TAB1_NAME, R.id.tab1, new Intent(this, IndexActivity.class));
		addTab(TAB2_NAME, R.id.tab2, new Intent(this, TopicActivity.class));
		addTab(TAB3_NAME, R.id.tab3, new Intent(this, MyChatActivity.class));
		addTab(TAB4_NAME, R.id.tab4, new Intent(this, MyActivity.class));
	}

	/**
	 * 选项卡选择改变时
	 */
	@Override
	public void onTabChanged(String tabId) {
		mTabId = tabId;

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

}
