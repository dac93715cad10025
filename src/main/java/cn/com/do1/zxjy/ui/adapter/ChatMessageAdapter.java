/*
 * Fills chat message rows. BeanListAdapter supplies an inflated or recycled row and the message at
 * its position, and bindRow copies four text fields of the message into the row's labels.
 */
package cn.com.do1.zxjy.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.com.do1.component.adapter.ViewHolder;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.ChatMessageInfo;

import java.util.List;

/**
 * Chat messages: each row shows the conversation's title, the sender, the last message and its
 * time.
 */
public class ChatMessageAdapter extends BeanListAdapter<ChatMessageInfo> {

	public ChatMessageAdapter(Context context, List<ChatMessageInfo> listData) {
		super(context, listData, R.layout.chat_message_list_item);
	}

	@Override
	protected void bindRow(View row, ChatMessageInfo info, int position) {
		TextView title = ViewHolder.get(row, R.id.textView_chat_title);
		TextView source = ViewHolder.get(row, R.id.textView_chat_from);
		TextView content = ViewHolder.get(row, R.id.textView_chat_from_content);
		TextView time = ViewHolder.get(row, R.id.textView_chat_time);
		// Every label is set on each bind, so a recycled row shows nothing of the message it held
		// before.
		title.setText(info.getTitle());
		source.setText(info.getSource());
		content.setText(info.getContent());
		time.setText(info.getCreateTime());
	}
}
