/*
 * Lists the friend requests sent to the logged-in user and lets the user accept each one. onCreate
 * sends APPLY_ROSTER_LIST and keeps its cmdId in mListCmdId; response matches the reply by command
 * type and that id, replaces the rows and toggles the empty-state text. A tap on a row's agree
 * button calls accept, which records the new cmdId against the applicant's userId in mAccepting
 * before sending ACCEPT_ROSTER, so the reply can be tied back to its row. A successful accept adds
 * the userId to mAccepted, which the adapter reads to swap the button for the added label.
 */
package cn.com.do1.zxjy.ui.chat;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.do1.component.adapter.ViewHolder;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.widget.HeadBuilder;

import com.do1.minaim.parent.callback.ResultObject;
import com.do1.minaim.parent.util.ImageViewTool;
import com.do1.minaim.parent.util.ToastUtil;
import com.do1.minaim.session.ReceiviType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 好友申请：the friend requests sent to the user (APPLY_ROSTER_LIST); "接受" accepts one
 * (ACCEPT_ROSTER). After an accepted request the screen returns RESULT_OK.
 */
public class IMFriendsActivity extends BaseActivity {

	private ListView mList;
	/**
	 * Rows from the last successful list reply. It starts empty so the adapter reports zero rows
	 * before any reply, and each reply replaces it wholesale rather than merging.
	 */
	private List<Map<String, Object>> mApplies = new ArrayList<Map<String, Object>>();
	/** userIds whose request was accepted here. */
	private Set<String> mAccepted = new HashSet<String>();
	private ApplyAdapter mAdapter;
	/**
	 * cmdId of the pending list request. A list reply carrying any other cmdId is ignored by
	 * response.
	 */
	private int mListCmdId;
	/** cmdId of each ACCEPT_ROSTER sent, to the applicant's userId. */
	private Map<Integer, String> mAccepting = new HashMap<Integer, String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.friends_im);
		new HeadBuilder(this).setTitle("好友申请");
		mList = (ListView) findViewById(R.id.listview);
		mAdapter = new ApplyAdapter();
		mList.setAdapter(mAdapter);
		loadApplies();
	}

	private void loadApplies() {
		// Paired with the super.dismiss() in the list branch of response.
		super.show();
		// Kept so response can tell this reply apart from others that reach the same callback.
		mListCmdId = getCmdId();
		send(ReceiviType.APPLY_ROSTER_LIST, mListCmdId, null, new HashMap<String, Object>());
	}

	/**
	 * Sends one ACCEPT_ROSTER for the given applicant. Tapping the same row twice sends two
	 * commands, each with its own cmdId entry.
	 */
	private void accept(String userId) {
		super.show();
		Map<String, Object> dataMap = new HashMap<String, Object>();
		// The applicant's id goes to the server under the key focusId.
		dataMap.put("focusId", userId);
		int cmdId = getCmdId();
		// The mapping is stored before send so it already exists whenever the reply arrives.
		mAccepting.put(cmdId, userId);
		send(ReceiviType.ACCEPT_ROSTER, cmdId, null, dataMap);
	}

	@Override
	public void response(int cmdId, ResultObject result) {
		// Both the command type and the cmdId must match. A list reply with a foreign id falls
		// through to the else-if, fails its type check too, and is ignored.
		if (ReceiviType.APPLY_ROSTER_LIST.equals(result.getCmdType()) && cmdId == mListCmdId) {
			super.dismiss();
			if (result.isSuccess()) {
				mApplies = result.getListMap();
				mAdapter.notifyDataSetChanged();
				// The empty-state text is visible only when the server returned no requests.
				findViewById(R.id.nullText).setVisibility(
						mApplies.isEmpty() ? View.VISIBLE : View.GONE);
			} else {
				ToastUtil.showShortMsg(this, result.getDesc());
			}
		} else if (ReceiviType.ACCEPT_ROSTER.equals(result.getCmdType())
				&& mAccepting.containsKey(cmdId)) {
			super.dismiss();
			// remove both returns the applicant and clears the pending entry, so a second reply
			// with the same cmdId finds no key and is dropped.
			String userId = mAccepting.remove(cmdId);
			// The server's description is shown whether the accept succeeded or failed.
			ToastUtil.showShortMsg(this, result.getDesc());
			if (result.isSuccess()) {
				mAccepted.add(userId);
				mAdapter.notifyDataSetChanged();
				// Once set, this result is not reset by later failures, so the caller learns that
				// at least one request was accepted.
				setResult(Activity.RESULT_OK);
			}
		}
	}

	/** Rows (friend_valid): avatar, name, request message, "接受" or "已添加". */
	private class ApplyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mApplies.size();
		}

		@Override
		public Object getItem(int position) {
			return mApplies.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(IMFriendsActivity.this).inflate(
						R.layout.friend_valid, null);
			}
			Map<String, Object> apply = mApplies.get(position);
			// String.valueOf turns a missing userId into the text "null" instead of throwing.
			final String userId = String.valueOf(apply.get("userId"));
			ImageView logo = ViewHolder.get(convertView, R.id.image_view);
			TextView name = ViewHolder.get(convertView, R.id.name);
			TextView desc = ViewHolder.get(convertView, R.id.tv_request_desc);
			View agree = ViewHolder.get(convertView, R.id.btn_agree);
			View added = ViewHolder.get(convertView, R.id.textView_status_had);
			name.setText(String.valueOf(apply.get("personName")));
			Object msg = apply.get("userMsg");
			// A missing request message shows as empty text.
			desc.setText(msg == null ? "" : msg.toString());
			ImageViewTool.getIndexAsyncImageBg(getUserLogoUrl(userId), logo, 0, true, 8, false);
			// Acceptance is remembered only in memory. The list itself is reloaded from the server
			// each time the screen is created.
			boolean accepted = mAccepted.contains(userId);
			agree.setVisibility(accepted ? View.GONE : View.VISIBLE);
			added.setVisibility(accepted ? View.VISIBLE : View.GONE);
			// The listener is replaced on every bind because rows are recycled. The captured final
			// userId ties the click to the row now shown.
			agree.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					accept(userId);
				}
			});
			return convertView;
		}
	}
}
