/*
 * Shows a user's own posts. It sets the header title, builds a posts request from the "userid"
 * intent extra, and places a list fragment that loads and displays the posts. Later post actions
 * report back to onExecuteSuccess by request id, and each id it knows shows a message and reloads
 * the list.
 */
package cn.com.do1.zxjy.ui.my;

import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.do1.component.annotator.Extra;
import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.ToastUtil;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.FamliyEducationTopicInfo;
import cn.com.do1.zxjy.bean.UrlInfo;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.common.BaseListFragment;
import cn.com.do1.zxjy.ui.adapter.FamliyEducationTopicMyCollectAdapter;
import cn.com.do1.zxjy.widget.HeadBuilder;

import java.util.ArrayList;
import java.util.List;

public class PersonalDataHadSendPostActivity extends BaseActivity{
	private HeadBuilder mHeadBuilder;
	private Button btn;
	private BaseAdapter aAdapter;
	private LinearLayout collectionli;
	private FamliyEducationTopicInfo fi;
	private FamliyEducationTopicMyCollectAdapter adapter;
	private ListView mListEdu;
	private TextView collect;
	private TextView report;
	private TextView noLook;
	private TextView exit;
	private TextView collection;
	
	@Extra
	private String topicId;
	
	private List<FamliyEducationTopicInfo> subList = new ArrayList<FamliyEducationTopicInfo>();	//主题列表
	
	@Extra
	private String userid;
	
	/**
	 * Created with the activity instance, so createBundle and addFragment in onCreate both act on
	 * this one PersonalDataHadSendPost2ListFragment, with its parsing and adapter.
	 */
	private BaseListFragment mListFragment = new PersonalDataHadSendPost2ListFragment();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_had_posts);
		
		mHeadBuilder = new HeadBuilder(this);
		mHeadBuilder.setTitle("我的帖子");
		
		collectionli = (LinearLayout)findViewById(R.id.collection);
		collect = (TextView)findViewById(R.id.collect);
		report = (TextView)findViewById(R.id.report);
		noLook = (TextView)findViewById(R.id.not_look);
		exit = (TextView)findViewById(R.id.exit);
		collection = (TextView)findViewById(R.id.icon_collection);
		
		
		btn = (Button)findViewById(R.id.btn);
		
		userid = getIntent().getStringExtra("userid");

		
		//我的帖子列表
		UrlInfo mUrlInfo = new UrlInfo();
		mUrlInfo.setUrl("http://203.0.113.10:28081/zyapp/"
				+ "Topic/WapTopicAction!searchMyPosts.action");
		// Both parameters take the same id, so the list shows the posts of the passed-in user as
		// seen by that same user.
		mUrlInfo.putParams("viewUserId", userid);			//查看谁的用户id
		mUrlInfo.putParams("loginUserId", userid);	//当前登录用户id
		// The request is attached before addFragment, so the fragment already holds it when placed
		// in the container.
		mListFragment.createBundle(mUrlInfo);
		
		addFragment(R.id.list_education_topic_personal, mListFragment, null);
				
	}
	
	@Override
	public void onExecuteSuccess(int requestId, ResultObject resultObject) {

		// Ids 1 to 6 and 9 each show a message and call doLoad to refresh the list. Any other id,
		// including 7 and 8, does nothing. Case 4 shows the server's desc instead of a fixed text.
		switch (requestId) {
		case 1:
			ToastUtil.showShortMsg(this, "收藏帖子成功");
			mListFragment.doLoad();
			break;
		case 2://举报帖子
			ToastUtil.showShortMsg(this, "举报帖子成功");
			mListFragment.doLoad();
			break;
		case 3:
			ToastUtil.showShortMsg(this, "屏蔽帖子成功");
			mListFragment.doLoad();
			break;
		case 4:
			ToastUtil.showShortMsg(this, resultObject.getDesc());
			mListFragment.doLoad();
			break;
		case 5://分享帖子
			ToastUtil.showShortMsg(this, "分享帖子成功");
			mListFragment.doLoad();
			break;
		case 6://取消喜欢
			ToastUtil.showShortMsg(this, "取消喜欢");
			mListFragment.doLoad();
			break;
		case 9://删除帖子
			ToastUtil.showShortMsg(this, "帖子删除成功");
			mListFragment.doLoad();
			break;
		}
	}
}
