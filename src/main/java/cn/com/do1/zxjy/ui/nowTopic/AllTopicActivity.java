/*
 * Shows the full topic list and lets the user search it by name or open the topic application
 * screen. onCreate loads an unfiltered list into the list_all_topic container through an
 * AllTopicListFragment built from a UrlInfo carrying the user id and user type. A tap on the
 * search icon, or a successful request with id 3, builds a fresh fragment with the typed topicName
 * added and swaps it in with replaceFragment. The back image closes the activity.
 */
package cn.com.do1.zxjy.ui.nowTopic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.ListenerHelper;
import cn.com.do1.component.util.ToastUtil;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.UrlInfo;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.common.BaseListFragment;
import cn.com.do1.zxjy.common.Constants;
import cn.com.do1.zxjy.widget.HeadBuilder;

import com.do1.minaim.parent.util.ViewUtil;

public class AllTopicActivity extends BaseActivity {
	private HeadBuilder mHeadBuilder;
	private BaseListFragment mListFragment;
	private EditText search;
	private ImageView back;
	private String topicName;
	{
		// Created with the activity so that onCreate can configure and attach it; later searches
		// use new local fragments and leave this field pointing at the first one.
		mListFragment = new AllTopicListFragment();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.all_topic_listview);
		search = (EditText) findViewById(R.id.search);
		back = (ImageView) findViewById(R.id.imageView_back);

		ListenerHelper.bindOnCLickListener(this, R.id.imageView, R.id.btn_apply,R.id.imageView_back);
		final UrlInfo mUrlInfo = new UrlInfo();

		mUrlInfo.setUrl("http://203.0.113.10:28081/zyapp/Topic/WapTopicAction!searchAllPageWap.action");
		mUrlInfo.putParams("userId", getLoginUserId());
		mUrlInfo.putParams("userType", Constants.userType);
		mListFragment.createBundle(mUrlInfo);
		addFragment(R.id.list_all_topic, mListFragment, null);

		// User type 2 gets no apply button, so that role cannot reach the topic application screen
		// from here.
		if (Constants.userType == 2) {
			ViewUtil.hide(this, R.id.btn_apply);
		}

	}

	@Override
	public void onExecuteSuccess(int requestId, ResultObject ro) {
		switch (requestId) {
		case 3:

			ToastUtil.showShortMsg(this, ro.getDesc());
			// After showing the server's message, the list is reloaded with whatever is in the
			// search box, the same way a search tap reloads it.
			topicName = search.getText().toString();// 初始化要查询的话题名字
			final UrlInfo mUrlInfo = new UrlInfo();
			mUrlInfo.setUrl("http://203.0.113.10:28081/zyapp/Topic/WapTopicAction!searchAllPageWap.action");
			mUrlInfo.putParams("userId", getLoginUserId());
			mUrlInfo.putParams("topicName", topicName);
			mUrlInfo.putParams("userType", Constants.userType);
			final BaseListFragment mListFragment = new AllTopicListFragment();
			mListFragment.createBundle(mUrlInfo);
			replaceFragment(R.id.list_all_topic, mListFragment, null);

			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageView: // 话题查询


			// Each search replaces the list with a new fragment instead of reusing the current
			// one, and its request carries the typed topicName along with the user id and type.
			topicName = search.getText().toString();// 初始化要查询的话题名字
			final UrlInfo mUrlInfo = new UrlInfo();
			mUrlInfo.setUrl("http://203.0.113.10:28081/zyapp/Topic/WapTopicAction!searchAllPageWap.action");
			mUrlInfo.putParams("userId", getLoginUserId());
			mUrlInfo.putParams("topicName", topicName);
			mUrlInfo.putParams("userType", Constants.userType);
			final BaseListFragment mListFragment = new AllTopicListFragment();
			mListFragment.createBundle(mUrlInfo);
			replaceFragment(R.id.list_all_topic, mListFragment, null);
			break;

		case R.id.btn_apply://话题申请

			Intent intent = new Intent(AllTopicActivity.this,
					NewApplyTopicActivity.class);
			startActivity(intent);
			break;
		case R.id.imageView_back:
			this.finish();
			break;

		default:
			break;
		}

	}
}
