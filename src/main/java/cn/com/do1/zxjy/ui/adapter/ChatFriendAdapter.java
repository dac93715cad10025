package cn.com.do1.zxjy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.do1.component.adapter.ViewHolder;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.ChatFriendInfo;

import java.util.List;

/**
 * Friends of the chat home: each row shows the friend's name.
 */
public class ChatFriendAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<ChatFriendInfo> mListData;

    public ChatFriendAdapter(Context context, List<ChatFriendInfo> listData) {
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
            convertView = mInflater.inflate(R.layout.chat_my_friend_list_item, null);
        }
        TextView name = ViewHolder.get(convertView, R.id.textView_chat_friend);
        name.setText(mListData.get(position).getName());
        return convertView;
    }
}
