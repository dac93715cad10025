/*
 * Binds each friend to a row of the chat friend layout; BeanListAdapter inflates or recycles the
 * row and passes bindRow the friend at that position.
 */
package cn.com.do1.zxjy.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.com.do1.component.adapter.ViewHolder;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.ChatFriendInfo;

import java.util.List;

/**
 * Friends of the chat home: each row shows the friend's name.
 */
public class ChatFriendAdapter extends BeanListAdapter<ChatFriendInfo> {

	public ChatFriendAdapter(Context context, List<ChatFriendInfo> listData) {
		super(context, listData, R.layout.chat_my_friend_list_item);
	}

	@Override
	protected void bindRow(View row, ChatFriendInfo item, int position) {
		TextView name = ViewHolder.get(row, R.id.textView_chat_friend);
		// The name is written on every bind, so a recycled row never keeps an earlier friend.
		name.setText(item.getName());
	}
}
