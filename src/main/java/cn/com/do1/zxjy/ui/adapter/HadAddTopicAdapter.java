package cn.com.do1.zxjy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.do1.component.adapter.ViewHolder;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.HadAddTopicInfo;

import java.util.List;

/**
 * Topics the user joined: each row shows the topic's name. A tap is handled by the list's owner.
 */
public class HadAddTopicAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<HadAddTopicInfo> mListData;

    public HadAddTopicAdapter(Context context, List<HadAddTopicInfo> listData) {
        this.mListData = listData;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mListData != null ? mListData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mListData != null ? mListData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.my_had_add_topic_item, null);
        }
        TextView topicName = ViewHolder.get(convertView, R.id.textView_title);
        topicName.setText(mListData.get(position).getTopicName());
        return convertView;
    }
}
