/*
 * Shows the user's saved items in two tabs, articles and posts, both loaded into the same
 * container by list fragments built from one shared UrlInfo. onCreate opens the article tab. Each
 * button restyles the tab strip and replaces the container's fragment with a fresh one set up for
 * the chosen list. After a request handled in onExecuteSuccess succeeds, a toast is shown and
 * doRequst reopens the post tab so that list reloads.
 */
package cn.com.do1.zxjy.ui.my;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.com.do1.component.annotator.Extra;
import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.ListenerHelper;
import cn.com.do1.component.util.ToastUtil;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.UrlInfo;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.common.BaseListFragment;
import cn.com.do1.zxjy.widget.HeadBuilder;

//收藏
@SuppressLint("ResourceAsColor")
public class MyCollectionActivity extends BaseActivity{
	private HeadBuilder mHeadBuilder;
	private FrameLayout mListe;
	private FrameLayout mListEdu;
	private BaseListFragment mListFragment = new MyCollectionListFragment(); //帖子
	private BaseListFragment aListFragment = new MyCollectionContextListFragment(); //咨讯
	/**
	 * Both tabs share this object; each switch resets its address and user parameter before a new
	 * fragment reads it through createBundle.
	 */
	private UrlInfo mUrlInfo = new UrlInfo();
	private Button  context;
	private Button post;
	private ImageView left;
	private ImageView right;
	@Extra
	private String userid;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_collect);
		mListe = (FrameLayout) findViewById(R.id.list_education);
		mListEdu = (FrameLayout) findViewById(R.id.list_education_topic);
		context = ((Button) findViewById(R.id.button_context));
		post = ((Button) findViewById(R.id.button_post));
		left = ((ImageView) findViewById(R.id.line_left));
		right = ((ImageView) findViewById(R.id.line_right));
		ListenerHelper.bindOnCLickListener(this, new int[] {
				R.id.button_context, R.id.button_post
		});
		mHeadBuilder = new HeadBuilder(this);
		mHeadBuilder.setTitle("我的收藏");
		// The user id comes from the starting intent's "userid" extra; if that extra is absent the
		// value is null and is passed on unchanged.
		userid = getIntent().getStringExtra("userid");
		mUrlInfo.setUrl("http://203.0.113.10:28081/zyapp/wapinformation/wapinformationAction!ajaxListCollectArticle.action");
		mUrlInfo.putParams("userid", userid);
		aListFragment.createBundle(mUrlInfo);
		// The first list is added here; later switches use replaceFragment, so only one list
		// occupies the container at a time.
		addFragment(R.id.list_education, aListFragment, null);
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == R.id.button_context){
			// The selected tab's label and underline turn blue_3, and the other tab's turn
			// black_2.
			context.setTextColor(getResources().getColor(R.color.blue_3));
			left.setBackgroundColor(getResources().getColor(R.color.blue_3));
			post.setTextColor(getResources().getColor(R.color.black_2));
			right.setBackgroundColor(getResources().getColor(R.color.black_2));
			mUrlInfo.setUrl("http://203.0.113.10:28081/zyapp/wapinformation/wapinformationAction!ajaxListCollectArticle.action");
			// The article list sends the user under the key "userid", while the post list below
			// uses "userId".
			mUrlInfo.putParams("userid", userid);
			BaseListFragment aListFragment = new MyCollectionContextListFragment();
			aListFragment.createBundle(mUrlInfo);
			replaceFragment(R.id.list_education, aListFragment, null);
		}else if(id == R.id.button_post){
			post.setTextColor(getResources().getColor(R.color.blue_3));
			right.setBackgroundColor(getResources().getColor(R.color.blue_3));
			context.setTextColor(getResources().getColor(R.color.black_2));
			left.setBackgroundColor(getResources().getColor(R.color.black_2));
			userid = getIntent().getStringExtra("userid");
			mUrlInfo.setUrl("http://203.0.113.10:28081/zyapp/Topic/WapTopicAction!searchCollectPostsPageWeb.action");
			mUrlInfo.putParams("userId", userid);
			// A new fragment is built on each switch, so the list is fetched again with the
			// current parameters.
			BaseListFragment mListFragment = new MyCollectionListFragment();
			mListFragment.createBundle(mUrlInfo);
				replaceFragment(R.id.list_education, mListFragment, null);
		}
	}
	@Override
	public void onExecuteSuccess(int requestId, ResultObject ro) {
		// Each listed id shows its own toast (id 4 shows the server's description) and then
		// reloads the post tab; any other id is ignored.
		switch (requestId) {
		case 1:
			ToastUtil.showShortMsg(this, "收藏帖子成功");
			doRequst();
			break;
		case 2:
			ToastUtil.showShortMsg(this, "举报帖子成功");
			doRequst();
			break;
		case 3:
			ToastUtil.showShortMsg(this, "屏蔽帖子成功");
			doRequst();
			break;
		case 4:
			ToastUtil.showShortMsg(this,ro.getDesc());
			doRequst();
			break;
		case 5:
			ToastUtil.showShortMsg(this,"分享帖子成功");
			doRequst();
			break;
		case 6:
			ToastUtil.showShortMsg(this,"取消喜欢成功");
			doRequst();
			break;
		case 10:
			ToastUtil.showShortMsg(this,"已取消收藏");
			doRequst();
			break;
		}
	}
	/**
	 * Repeats the post-button branch of onClick: it highlights the post tab, rebuilds the
	 * post-list parameters and swaps in a new MyCollectionListFragment, so the list reloads after
	 * an action changes it.
	 */
	private void doRequst() {
		post.setTextColor(getResources().getColor(R.color.blue_3));
		right.setBackgroundColor(getResources().getColor(R.color.blue_3));
		context.setTextColor(getResources().getColor(R.color.black_2));
		left.setBackgroundColor(getResources().getColor(R.color.black_2));
		userid = getIntent().getStringExtra("userid");
		mUrlInfo.setUrl("http://203.0.113.10:28081/zyapp/Topic/WapTopicAction!searchCollectPostsPageWeb.action");
		mUrlInfo.putParams("userId", userid);
		BaseListFragment mListFragment = new MyCollectionListFragment();
		mListFragment.createBundle(mUrlInfo);
		replaceFragment(R.id.list_education, mListFragment, null);
	}
}
