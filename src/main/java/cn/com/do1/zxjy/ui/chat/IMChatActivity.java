/*
 * Runs one conversation screen. onCreate reads the partner and chat kind from the Intent, resolves
 * a chat id, loads stored messages and listens for pushed ones. Send posts the typed text with a
 * fresh command id kept in mSending. response matches the answer by that id and either restores
 * the text or stores chat and message, then reloads the list.
 */
package cn.com.do1.zxjy.ui.chat;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.do1.component.adapter.ViewHolder;
import cn.com.do1.component.util.ListenerHelper;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.widget.HeadBuilder;

import com.do1.minaim.apptool.Constants;
import com.do1.minaim.apptool.ValidUtil;
import com.do1.minaim.parent.callback.ResultObject;
import com.do1.minaim.parent.util.ImageViewTool;
import com.do1.minaim.parent.util.ToastUtil;
import com.do1.minaim.session.ReceiviType;
import com.do1.minaim.session.SessionManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 聊天：a conversation with a friend (isGroupChat "0", targetId = the friend's userId) or in a
 * group ("1", targetId = groupId). Messages are kept in Constants.dbManager; SEND_MSG sends one,
 * and pushed messages arrive through SessionManager.ACTION_MESSAGE. It always returns RESULT_OK.
 */
public class IMChatActivity extends BaseActivity {

	/**
	 * Key of the stored conversation; it is replaced by the value saveChat returns after each
	 * successful send.
	 */
	private String chatId;
	private String targetId;
	private String name;
	private String isGroupChat;

	private ListView mList;
	private EditText mInput;
	private List<Map<String, Object>> mMessages;
	private MessageAdapter mAdapter;
	/** Messages sent and not answered yet: cmdId to content. */
	private Map<Integer, String> mSending = new HashMap<Integer, String>();

	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Pushes for other conversations are ignored; targetId is never null here because
			// onCreate turns a missing extra into an empty string.
			if (targetId.equals(intent.getStringExtra("targetId"))) {
				loadMessages();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_im);
		Intent intent = getIntent();
		targetId = valueOf(intent.getStringExtra("targetId"));
		name = valueOf(intent.getStringExtra("name"));
		isGroupChat = "1".equals(intent.getStringExtra("isGroupChat")) ? "1" : "0";
		chatId = intent.getStringExtra("chatId");
		// The id is resolved in order: the Intent's extra, then an id already stored for this user
		// and target, then a new one, which is the groupId for a group and a random UUID for a
		// friend.
		if (ValidUtil.isNullOrEmpty(chatId)) {
			chatId = Constants.dbManager.getChatIdBytargetId(getLoginUserId(), targetId);
		}
		if (ValidUtil.isNullOrEmpty(chatId)) {
			chatId = "1".equals(isGroupChat) ? targetId : UUID.randomUUID().toString();
		}

		new HeadBuilder(this).setTitle(name);
		mList = (ListView) findViewById(R.id.listview);
		mInput = (EditText) findViewById(R.id.inputText);
		ListenerHelper.bindOnCLickListener(this, R.id.btn_send);
		mAdapter = new MessageAdapter();
		mList.setAdapter(mAdapter);
		loadMessages();

		// The receiver is unregistered in onDestroy; on each matching push it reloads the whole
		// list from the database rather than appending the pushed message.
		LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver,
				new IntentFilter(SessionManager.ACTION_MESSAGE));
		// The screens that open a chat close with it (see IMContactGroupDetailActivity).
		setResult(Activity.RESULT_OK);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Published while the screen is in front, so other code can see which conversation is on
		// screen.
		SessionManager.activeTargetId = targetId;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Cleared only if it still names this conversation, so a chat screen that resumed in the
		// meantime keeps its mark.
		if (targetId.equals(SessionManager.activeTargetId)) {
			SessionManager.activeTargetId = null;
		}
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
		super.onDestroy();
	}

	private void loadMessages() {
		// The list is replaced wholesale from the database and then scrolled to the last row.
		mMessages = Constants.dbManager.queryMessages(getLoginUserId(), targetId);
		mAdapter.notifyDataSetChanged();
		mList.setSelection(mAdapter.getCount() - 1);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_send:
			sendMessage();
			break;
		}
	}

	private void sendMessage() {
		String content = mInput.getText().toString().trim();
		if (content.length() == 0) {
			ToastUtil.showShortMsg(this, "请输入消息内容");
			return;
		}
		// The field is cleared at once; the text lives on in mSending so a failed send can put it
		// back.
		mInput.setText("");
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("chatId", chatId);
		dataMap.put("targetId", targetId);
		dataMap.put("isGroupChat", isGroupChat);
		dataMap.put("content", content);
		int cmdId = getCmdId();
		mSending.put(cmdId, content);
		send(ReceiviType.SEND_MSG, cmdId, null, dataMap);
	}

	@Override
	public void response(int cmdId, ResultObject result) {
		// Answers of other command types, or to ids this screen did not send or has already
		// handled, are dropped.
		if (!ReceiviType.SEND_MSG.equals(result.getCmdType()) || !mSending.containsKey(cmdId)) {
			return;
		}
		String content = mSending.remove(cmdId);
		if (!result.isSuccess()) {
			ToastUtil.showShortMsg(this, "发送失败：" + result.getDesc());
			// The text is restored only into an empty field, so anything typed since the send is
			// not overwritten.
			if (mInput.getText().length() == 0) {
				mInput.setText(content);
			}
			return;
		}
		Object time = result.getDataMap().get("createTime");
		String createTime = time == null ? SessionManager.now() : time.toString();
		String me = getLoginUserId();
		// The chat is saved first so the message is filed under the id the database returns, which
		// also becomes chatId for later sends.
		chatId = Constants.dbManager.saveChat(me, targetId, chatId, name, isGroupChat);
		Constants.dbManager.addMessage(me, targetId, chatId, me,
				user == null ? "" : user.getNickname(), content, createTime);
		loadMessages();
	}

	private static String valueOf(String s) {
		return s == null ? "" : s;
	}

	/** Rows: messages of others on the left (chatting_item_msg_text_left), own on the right. */
	private class MessageAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mMessages == null ? 0 : mMessages.size();
		}

		@Override
		public Object getItem(int position) {
			return mMessages.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			// With two row kinds, ListView only hands getView a convertView of the same kind, so a
			// recycled row always has the matching left or right layout.
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			// A message counts as own (type 1) when its senderId equals the logged-in user id;
			// anything else is type 0.
			return getLoginUserId().equals(mMessages.get(position).get("senderId")) ? 1 : 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			boolean mine = getItemViewType(position) == 1;
			if (convertView == null) {
				convertView = LayoutInflater.from(IMChatActivity.this).inflate(
						mine ? R.layout.chatting_item_msg_text_right
								: R.layout.chatting_item_msg_text_left, null);
			}
			Map<String, Object> msg = mMessages.get(position);
			TextView time = ViewHolder.get(convertView, R.id.tv_sendtime);
			TextView content = ViewHolder.get(convertView, R.id.tv_chatcontent);
			ImageView head = ViewHolder.get(convertView, com.do1.minaim.R.id.iv_userhead);
			time.setText(String.valueOf(msg.get("createTime")));
			content.setText(String.valueOf(msg.get("content")));
			if (!mine) {
				TextView userName = ViewHolder.get(convertView, R.id.tv_username);
				userName.setText(String.valueOf(msg.get("senderName")));
			}
			ImageViewTool.getIndexAsyncImageBg(getUserLogoUrl(String.valueOf(msg
					.get("senderId"))), head, 0, true, 8, false);
			return convertView;
		}
	}
}
