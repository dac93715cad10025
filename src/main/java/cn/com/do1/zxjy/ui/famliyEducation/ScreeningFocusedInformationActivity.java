/*
 * Shows the articles for one followed column, titled with the column name from the intent, using
 * ArticlePagerListFragment. onCreate takes the user id from the application's login info when
 * logged in, sends it with the column id to the fragment's URL, and then adds the fragment.
 */
package cn.com.do1.zxjy.ui.famliyEducation;

import android.os.Bundle;

import cn.com.do1.component.annotator.Extra;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.UrlInfo;
import cn.com.do1.zxjy.bean.UserInfo;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.common.BaseListFragment;
import cn.com.do1.zxjy.common.Constants;
import cn.com.do1.zxjy.widget.HeadBuilder;

/**
 * 筛选关注后的资讯
 * 
 */
public class ScreeningFocusedInformationActivity extends BaseActivity {
	private HeadBuilder mHeadBuilder;
	private BaseListFragment mListFragment = new ArticlePagerListFragment();

	/**
	 * 接收用户id
	 */
	@Extra
	private String userid;
	/**
	 * 接收栏目名称
	 */
	@Extra
	private String columnName;
	/**
	 * 接收栏目id
	 */
	@Extra
	private String columnid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.famliy_education_listview);
		mHeadBuilder = new HeadBuilder(this);

		columnName = getIntent().getStringExtra("columnName");
		mHeadBuilder.setTitle(columnName);

		// The Application object is cast to Constants to read the logged-in user.
		Constants mApp = (Constants) getActivity().getApplication();

		// When not logged in, userid is not assigned here and keeps whatever value it already had.
		if (Constants.isLogin()) {
			UserInfo user = mApp.getLoginInfo();
			userid = user.getUserId();
		}

		columnid = getIntent().getStringExtra("columnid");

		UrlInfo mUrlInfo = new UrlInfo();
		mUrlInfo.setUrl("http://203.0.113.10:28081/zyapp/wapinformation/wapinformationAction!ajaxConcernsArticle.action");
		mUrlInfo.putParams("userid", userid);
		mUrlInfo.putParams("columnid", columnid);
		// Parameters are set on the fragment before addFragment so its first load uses them.
		mListFragment.createBundle(mUrlInfo);
		addFragment(R.id.list_education, mListFragment, null);

	}

	/**
	 * Reloads the article list each time the user comes back to this screen.
	 */
	protected void onRestart() {
		super.onRestart();
		mListFragment.doLoad();
	}

}
