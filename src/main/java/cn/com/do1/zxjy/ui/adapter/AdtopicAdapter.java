/*
 * Binds recommended-topic rows with a cover image loaded by Picasso, a title, a follower count,
 * and either a join button or a joined marker. It sets up no click handling itself; TopicFragment
 * overrides getView to attach the follow action.
 */
package cn.com.do1.zxjy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.do1.component.adapter.ViewHolder;
import cn.com.do1.component.widget.RoundImageView;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.AdtopicInfo;

import com.squareup.picasso.Picasso;

import java.util.List;

public class AdtopicAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private List<AdtopicInfo> mListData;
	public AdtopicAdapter(Context mContext, List<AdtopicInfo> mListData) {
        this.mContext = mContext;
        this.mListData = mListData;
        mInflater = LayoutInflater.from(mContext);
    }
	@Override
	public int getCount() {
		// A null list gives zero rows, so getView's direct list access is only reached when there
		// is data.
		return mListData != null ? mListData.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mListData != null ? mListData.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so callers must use the position, not the id.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row view is reused, and only a new one is inflated.
		if (convertView == null) {
			convertView = mInflater
					.inflate(R.layout.all_topic_list_item, null);
		}
		RoundImageView image = ViewHolder.get(convertView,
				R.id.imageView_all_topic_person);
		TextView topicName = ViewHolder.get(convertView,
				R.id.textView_all_topic_title);
		TextView concernCount = ViewHolder.get(convertView,
				R.id.textView_person_count);
		TextView btnAdd = ViewHolder.get(convertView,
				R.id.button_all_topic);
		TextView btnHave = ViewHolder.get(convertView,
				R.id.textView_have_add);
		
		AdtopicInfo info = mListData.get(position);
		Picasso.with(mContext)
				.load(info.getCover())
				.placeholder(R.drawable.icon_user_new)
				.error(R.drawable.icon_user_new)
				.into(image);
		topicName.setText(info.getTopicName());
		concernCount.setText(info.getConcernCount());
		// "1" shows the joined marker, and any other value, null included, shows the join button.
		// Both visibilities are set each time because a recycled row keeps the state of its last
		// topic.
		if("1".equals(info.getRecUser())){
			btnAdd.setVisibility(View.GONE);
			btnHave.setVisibility(View.VISIBLE);
		}else{
			btnAdd.setVisibility(View.VISIBLE);
			btnHave.setVisibility(View.GONE);
		}
		
		return convertView;
	}

}
