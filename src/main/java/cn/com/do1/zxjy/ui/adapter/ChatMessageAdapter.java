package cn.com.do1.zxjy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.do1.component.adapter.ViewHolder;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.ChatMessageInfo;

import java.util.List;

/**
 * Chat messages: each row shows the conversation's title, the sender, the last message and its
 * time.
 */
public class ChatMessageAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<ChatMessageInfo> mListData;

    public ChatMessageAdapter(Context context, List<ChatMessageInfo> listData) {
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
            convertView = mInflater.inflate(R.layout.chat_message_list_item, null);
        }
        TextView title = ViewHolder.get(convertView, R.id.textView_chat_title);
        TextView source = ViewHolder.get(convertView, R.id.textView_chat_from);
        TextView content = ViewHolder.get(convertView, R.id.textView_chat_from_content);
        TextView time = ViewHolder.get(convertView, R.id.textView_chat_time);
        ChatMessageInfo info = mListData.get(position);
        title.setText(info.getTitle());
        source.setText(info.getSource());
        content.setText(info.getContent());
        time.setText(info.getCreateTime());
        return convertView;
    }
}
