/*
 * Opens the same topic_home layout as HomeTopicActivity, keeps only its my-added-topics list view
 * and then calls test.
 */
package cn.com.do1.zxjy.ui.nowTopic;

import android.os.Bundle;
import android.widget.ListView;

import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.common.BaseActivity;

/**
 * 我加入的话题
 */
public class MyHadAddTopicActivity extends BaseActivity
{
	private ListView mList1;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.topic_home);
		mList1 = (ListView) this.findViewById(R.id.listView_my_add_topic);
		test();
	}

	private void test()
	{

	}
}
