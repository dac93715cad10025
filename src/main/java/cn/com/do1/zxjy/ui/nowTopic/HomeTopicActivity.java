/*
 * Opens the topic_home layout and looks up its three list views by id. It then runs test, which
 * builds a local list holding one HomeNowTopicInfo with a fixed title, content, comment count and
 * source.
 */
package cn.com.do1.zxjy.ui.nowTopic;

import android.os.Bundle;
import android.widget.ListView;

import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.HomeNowTopicInfo;
import cn.com.do1.zxjy.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 今日话题
 */
public class HomeTopicActivity extends BaseActivity
{
	private ListView mList1;
	private ListView mList2;
	private ListView mList3;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.topic_home);
		mList1 = (ListView) this.findViewById(R.id.listView_my_add_topic);
		mList2 = (ListView) this.findViewById(R.id.listView_show_topic);
		mList3 = (ListView) this.findViewById(R.id.l1);
		test();
	}

	/**
	 * The comment count is set as the string "218", matching the setter's String argument.
	 */
	private void test()
	{
		List<HomeNowTopicInfo> list3 = new ArrayList<HomeNowTopicInfo>();
		HomeNowTopicInfo homeNowTopicInfo = new HomeNowTopicInfo();
		homeNowTopicInfo.setTitle("今日话题");
		homeNowTopicInfo.setContent("孩子取得好成绩该不该奖励?");
		homeNowTopicInfo.setCommentCount("218");
		homeNowTopicInfo.setSource("平台小助手");
		list3.add(homeNowTopicInfo);

	}
}
