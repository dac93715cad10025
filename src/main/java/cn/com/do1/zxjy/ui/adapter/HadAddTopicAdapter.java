package cn.com.do1.zxjy.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.com.do1.component.adapter.ViewHolder;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.HadAddTopicInfo;

import java.util.List;

/**
 * Topics the user joined: each row shows the topic's name. A tap is handled by the list's owner.
 */
public class HadAddTopicAdapter extends BeanListAdapter<HadAddTopicInfo> {

	public HadAddTopicAdapter(Context context, List<HadAddTopicInfo> listData) {
		super(context, listData, R.layout.my_had_add_topic_item);
	}

	@Override
	protected void bindRow(View row, HadAddTopicInfo item, int position) {
		TextView topicName = ViewHolder.get(row, R.id.textView_title);
		topicName.setText(item.getTopicName());
	}
}
