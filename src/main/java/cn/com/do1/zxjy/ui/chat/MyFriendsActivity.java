/*
 * Shows the friend roster received over the IM connection and lets the user open a one-to-one chat
 * or delete a friend. loadFriends sends a ROSTER command, and response hands the returned list to
 * handler, which binds the adapter and both click listeners. A confirmed long-click stores the
 * friend's id in delUserId and sends DEL_ROSTER; when that succeeds, response removes the friend's
 * local records and reloads the roster. A result from the friend-application screen arrives
 * through onTabActivityResult and also triggers a reload.
 */
package cn.com.do1.zxjy.ui.chat;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.do1.component.util.ListenerHelper;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.session.IMBroadcastType;
import cn.com.do1.zxjy.ui.adapter.FriendsAdapter;
import cn.com.do1.zxjy.ui.mail.HeadmasterMailActivity;
import cn.com.do1.zxjy.ui.mail.HeadmasterMailParentActivity;
import cn.com.do1.zxjy.widget.UProgress;
import cn.com.do1.zxjy.widget.dialog.PromptDialog;

import com.do1.minaim.activity.contact.util.StaticUtil;
import com.do1.minaim.apptool.Constants;
import com.do1.minaim.apptool.ValidUtil;
import com.do1.minaim.parent.callback.ResultObject;
import com.do1.minaim.parent.util.ToastUtil;
import com.do1.minaim.session.ReceiviType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MyFriendsActivity extends BaseActivity implements
		OnTabActivityResultListener {
	private ListView mFriendList;
	/**
	 * Set by the long-click listener and read again in response when the DEL_ROSTER reply arrives,
	 * so the local cleanup applies to the friend chosen in the dialog.
	 */
	private String delUserId;
	/**
	 * Request code sent through the parent tab activity and compared in onTabActivityResult.
	 */
	public static final int _APPLY_FRIENDS = 1;
	private PromptDialog mPrompt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index_im_friends);
		// Progress and prompt dialogs are built on the parent tab activity rather than on this
		// embedded one.
		mProgress = new UProgress(getParent());
		mPrompt = new PromptDialog(getParent());
		mFriendList = (ListView) findViewById(R.id.friend_list);
		ListenerHelper.bindOnCLickListener(this, R.id.rector_mail,
				R.id.apply_friend);
		loadFriends();
	}

	private void loadFriends() {
		// Shows progress; response dismisses it on any reply, whether roster or delete.
		super.show();
		Map<String, Object> dataMap = new HashMap<String, Object>();
		// The roster command is sent with an empty parameter map, and the reply comes back through
		// response.
		send(ReceiviType.ROSTER, getCmdId(), IMBroadcastType.MyFriends, dataMap);
	}

	@Override
	public void response(int requestId, ResultObject resultObject) {
		super.dismiss();
		// The roster list is passed to the handler as message 0 instead of being bound directly in
		// this callback.
		if (ReceiviType.ROSTER.equals(resultObject.getCmdType())) {
			handler.obtainMessage(0, resultObject.getListMap()).sendToTarget();
		} else if (ReceiviType.DEL_ROSTER.equals(resultObject.getCmdType())) {
			// 刷新人员通讯录
			ToastUtil.showShortMsg(this, resultObject.getDesc());
			// On failure only the server's description is toasted; no local data is removed and
			// the roster is not reloaded.
			if (!resultObject.isSuccess()) {
				return;
			}
			// Raises the contact-refresh flag, then removes the friend's person record, chat
			// cache, old-user entry and logo from the local database before reloading the roster.
			StaticUtil.isNeedRefleshContact = true;
			Constants.dbManager.delPersonByUserId(delUserId);
			/*如果删除了好友，就同时删除与该好友的聊天缓存*/
			Constants.dbManager.delCacheBytargetId(this.getLoginUserId(), delUserId);
			Constants.dbManager.deleteOldUser(getLoginUserId(), delUserId);
			//when delete a friend,you should delete a person logo cache
			Constants.dbManager.delLogoById(delUserId);
			
			loadFriends();
		}
	}

	/**
	 * Created in a field initializer with no Looper argument, so it is bound to the thread
	 * constructing the activity, and handleMessage runs there.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Kept final so both listeners index the same list the adapter shows. Each entry
				// needs userId and personName (and mobile for a click), because toString is called
				// on each.
				final List<Map<String, Object>> datalist = (List<Map<String, Object>>) msg.obj;
				mFriendList.setAdapter(new FriendsAdapter(getActivity(),
						datalist));
				mFriendList
						.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
							public boolean onItemLongClick(
									AdapterView<?> parent, View view,
									int position, long id) {
								delUserId = datalist.get(position).get("userId")
										.toString();
								String personName = datalist.get(position)
										.get("personName").toString();
								// The confirm button sends DEL_ROSTER with focusId set to the
								// chosen id; the second button only dismisses the dialog.
								mPrompt.setMessage("小主，你确定要删除好友" + personName
										+ "？");
								mPrompt.setButton("狠心删除",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												dialog.dismiss();
												Map<String, Object> paramMap = new HashMap<String, Object>();
												paramMap.put("focusId", delUserId);
												send(ReceiviType.DEL_ROSTER,
														getCmdId(),
														IMBroadcastType.MyFriends,
														paramMap);
											}
										});
								mPrompt.setButton2("我点错了",
										new DialogInterface.OnClickListener() {

											public void onClick(
													DialogInterface dialog,
													int which) {
												dialog.dismiss();
											}
										});
								mPrompt.show();
								// Returning true consumes the long press, so the item click
								// listener does not also fire.
								return true;
							}
						});

				mFriendList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						String userId = datalist.get(position).get("userId")
								.toString();
						String personName = datalist.get(position)
								.get("personName").toString();
						String mobile = datalist.get(position).get("mobile")
								.toString();
						Intent intent = new Intent(getActivity(),
								IMChatActivity.class);
						// Reuses the chat id stored for this user pair if the local database has
						// one, otherwise a new random UUID.
						intent.putExtra("chatId", createChatId(userId));
						intent.putExtra("targetId", userId);
						intent.putExtra("name", personName);
						// "0" marks a one-to-one chat, while MyGroupsActivity sends "1" for group
						// chats.
						intent.putExtra("isGroupChat", "0"); // 好友聊天标识为0

						intent.putExtra("mobile", mobile);
						startActivity(intent);
					}
				});
				break;
			}
		};
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rector_mail:
			// userType 1 opens the headmaster mail screen; any other value opens the parent
			// variant.
			if (cn.com.do1.zxjy.common.Constants.userType == 1) {
				Intent intent = new Intent(MyFriendsActivity.this,
						HeadmasterMailActivity.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(MyFriendsActivity.this,
						HeadmasterMailParentActivity.class);
				startActivity(intent);
			}

			break;
		case R.id.apply_friend:
			Intent intent = new Intent(MyFriendsActivity.this,
					IMFriendsActivity.class);
			// Started through the parent tab activity, so the result reaches
			// MyChatActivity.onActivityResult, which forwards it to onTabActivityResult here.
			getParent().startActivityForResult(intent, _APPLY_FRIENDS);
			break;
		}
	}

	/**
	 * 获取当前用户与该好友的聊天ID,先从本地缓存中获取,没有则新建
	 */
	public String createChatId(String targetId) {
		String str;
		// A null or empty targetId skips the database lookup and gets a random UUID, and so does a
		// target with no stored chat id.
		if (ValidUtil.isNullOrEmpty(targetId)) {
			str = UUID.randomUUID().toString();
		} else {
			str = Constants.dbManager.getChatIdBytargetId(user.getUserId(),
					targetId);
			if (ValidUtil.isNullOrEmpty(str)) {
				str = UUID.randomUUID().toString();
			}
		}
		return str;
	}

	@Override
	public void onTabActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads for any result code, unlike MyGroupsActivity, which also requires RESULT_OK.
		if (_APPLY_FRIENDS == requestCode) {
			loadFriends();
		}
	}

	public void onBackPressed() {
		exit();
	}
}
