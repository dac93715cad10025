/*
 * Shows the logged-in user's conversations from the local database via
 * Constants.dbManager.queryChats and opens IMChatActivity for a tapped one. loadChats requeries in
 * three places: onResume, every local SessionManager.ACTION_MESSAGE broadcast, and after the
 * OFFLINE_MSG reply is stored. onCreate sends OFFLINE_MSG once. response saves each returned
 * message through SessionManager.saveMessage and then requeries, so offline messages reach the
 * screen only through the database. The receiver is registered in onCreate and unregistered in
 * onDestroy.
 */
package cn.com.do1.zxjy.ui.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.do1.component.adapter.ViewHolder;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.common.BaseActivity;

import com.do1.minaim.apptool.Constants;
import com.do1.minaim.parent.callback.ResultObject;
import com.do1.minaim.parent.util.ImageViewTool;
import com.do1.minaim.session.ReceiviType;
import com.do1.minaim.session.SessionManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Messages tab: the conversations kept in Constants.dbManager, latest first. On creation it
 * fetches the messages kept on the server while the user was away (OFFLINE_MSG); pushed messages
 * refresh the list. A tap opens the conversation.
 */
public class IMIndexActivity extends BaseActivity {

	private ListView mList;
	/**
	 * Null until the first loadChats runs. getCount treats null as zero rows.
	 */
	private List<Map<String, Object>> mChats;
	private ChatAdapter mAdapter;
	/**
	 * cmdId of the single offline-message request, compared in response.
	 */
	private int mOfflineCmdId;

	/**
	 * Any matching broadcast triggers a full requery. The intent's contents are never read.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			loadChats();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index_im);
		mList = (ListView) findViewById(R.id.listview);
		mAdapter = new ChatAdapter();
		mList.setAdapter(mAdapter);
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Map<String, Object> chat = mChats.get(position);
				Intent intent = new Intent(getActivity(), IMChatActivity.class);
				// Each value goes through toString(), so IMChatActivity receives all four extras,
				// including isGroupChat, as strings.
				intent.putExtra("chatId", chat.get("chatId").toString());
				intent.putExtra("targetId", chat.get("targetId").toString());
				intent.putExtra("name", chat.get("name").toString());
				intent.putExtra("isGroupChat", chat.get("isGroupChat").toString());
				startActivity(intent);
			}
		});
		// Registered through LocalBroadcastManager, so only broadcasts sent within this app's
		// process reach it.
		LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver,
				new IntentFilter(SessionManager.ACTION_MESSAGE));

		mOfflineCmdId = getCmdId();
		send(ReceiviType.OFFLINE_MSG, mOfflineCmdId, null, new HashMap<String, Object>());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Requeries on every return to the front, so changes made while another screen was showing
		// appear.
		loadChats();
	}

	@Override
	protected void onDestroy() {
		// Matches the registration in onCreate. LocalBroadcastManager keeps a reference to a
		// registered receiver, and this receiver holds the activity.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
		super.onDestroy();
	}

	private void loadChats() {
		// Replaces the whole list on each call rather than updating rows.
		mChats = Constants.dbManager.queryChats(getLoginUserId());
		mAdapter.notifyDataSetChanged();
		// The empty-state text is visible only when the user has no conversation.
		findViewById(R.id.nullText).setVisibility(mChats.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void response(int cmdId, ResultObject result) {
		// Drops replies to other commands and any OFFLINE_MSG whose cmdId is not the one sent from
		// onCreate.
		if (cmdId != mOfflineCmdId || !ReceiviType.OFFLINE_MSG.equals(result.getCmdType())) {
			return;
		}
		// On failure nothing is shown, and the list stays as last loaded.
		if (result.isSuccess()) {
			for (Map<String, Object> msg : result.getListMap()) {
				// Messages are written to storage first. The list is then rebuilt from the
				// database, not from the reply.
				SessionManager.saveMessage(msg);
			}
			loadChats();
		}
	}

	/**
	 * Back goes to exit() instead of only finishing this embedded tab.
	 */
	public void onBackPressed() {
		exit();
	}

	/** Rows (index_im_chat): avatar, name, last message and its time. */
	private class ChatAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mChats == null ? 0 : mChats.size();
		}

		@Override
		public Object getItem(int position) {
			return mChats.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(IMIndexActivity.this).inflate(
						R.layout.index_im_chat, null);
			}
			Map<String, Object> chat = mChats.get(position);
			ImageView logo = ViewHolder.get(convertView, R.id.image_view);
			TextView name = ViewHolder.get(convertView, R.id.name);
			TextView content = ViewHolder.get(convertView, R.id.content);
			TextView time = ViewHolder.get(convertView, R.id.time);
			// name, content and createTime are each read through toString(), so every row from
			// queryChats must carry all three.
			name.setText(chat.get("name").toString());
			content.setText(chat.get("content").toString());
			time.setText(chat.get("createTime").toString());
			// The avatar is looked up by the conversation's targetId.
			ImageViewTool.getIndexAsyncImageBg(getUserLogoUrl(chat.get("targetId").toString()),
					logo, 0, true, 8, false);
			return convertView;
		}
	}
}
