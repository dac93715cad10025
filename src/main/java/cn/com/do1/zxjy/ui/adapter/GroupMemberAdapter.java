/*
 * Lists group members with avatar, name, identity text and a label for member types "1" and "2".
 * It also lets the logged-in user remove other members by long-pressing their row. The logged-in
 * member is found only in notifyDataSetChanged, so rows get no long-press until that has run once.
 * Member type "1" may remove anyone else, while type "2" may remove only type "3". Removal sends
 * groupId and userId with request code 0 through the hosting BaseActivity.
 */
package cn.com.do1.zxjy.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.do1.component.adapter.ViewHolder;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.GroupMemberInfo;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.widget.dialog.PromptDialog;

import com.do1.minaim.parent.util.ImageViewTool;
import com.loopj.android.image.SmartImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupMemberAdapter extends BaseAdapter {

	private List<GroupMemberInfo> mListData;
	private Context mContext;
	private LayoutInflater mInflater;
	private BaseActivity mBase;
	private String loginUserId;
	/**
	 * The list entry whose userId matches the login id, ignoring case. Its member type decides
	 * which rows allow removal.
	 */
	private GroupMemberInfo loginMember;

	public GroupMemberAdapter(Context context, List<GroupMemberInfo> list) {
		super();
		this.mContext = context;
		this.mListData = list;
		mBase = (BaseActivity) mContext;
		this.mInflater = LayoutInflater.from(context);
		// Read once here, so a login change later is not seen by this adapter.
		loginUserId = mBase.getLoginUserId();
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
			convertView = mInflater.inflate(R.layout.group_member_list_item,
					null);
		}

		TextView tvName = ViewHolder.get(convertView, R.id.name);
		TextView tvGroupPerson = ViewHolder.get(convertView, R.id.groupPerson);
		TextView tvDesc = ViewHolder.get(convertView, R.id.description);
		SmartImageView iv = ViewHolder.get(convertView, R.id.image_view);

		GroupMemberInfo mem = mListData.get(position);

		// 加载用户头像
		String logoUrl = mBase.getUserLogoUrl(mem.getUserId());
		ImageViewTool.getIndexAsyncImageBg(logoUrl, iv, 0, true, 8, false);

		tvName.setText(mem.getMemberName());
		tvGroupPerson.setText(mem.getMemberTypeDesc());

		// Types "1" and "2" show their type label; any other type hides it.
		if ("1".equals(mem.getMemberType())) {
			tvGroupPerson.setVisibility(View.VISIBLE);
		} else if ("2".equals(mem.getMemberType())) {
			tvGroupPerson.setVisibility(View.VISIBLE);
		} else {
			tvGroupPerson.setVisibility(View.GONE);
		}

		tvDesc.setText(mem.getIdentityDesc());

		// Cleared first, because a recycled row would otherwise keep the long-press handler of the
		// member it showed before.
		convertView.setOnLongClickListener(null);
		// The user's own row is skipped, and nothing is allowed before loginMember has been found.
		if (!loginUserId.equals(mem.getUserId()) && loginMember != null) {

			if ("1".equals(loginMember.getMemberType())) {// 群主
				showDialog(convertView, mem);
			} else if ("2".equals(loginMember.getMemberType())) {// 管理员
				if ("3".equals(mem.getMemberType())) {
					showDialog(convertView, mem);
				}
			}
		}
		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		// The first match wins. If no entry matches, loginMember keeps whatever value it had
		// before.
		for (GroupMemberInfo mem : mListData) {
			if (loginUserId.equalsIgnoreCase(mem.getUserId())) {
				loginMember = mem;
				break;
			}
		}
		super.notifyDataSetChanged();
	}

	/**
	 * Does not show anything yet; it only installs a long-press handler that opens the removal
	 * confirmation.
	 */
	private void showDialog(View convertView, final GroupMemberInfo mem) {
		convertView.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View v) {
				PromptDialog mPrompt = new PromptDialog(mBase);
				mPrompt.setMessage("是否删除群成员【" + mem.getMemberName() + "】？");
				mPrompt.setButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						try {
							String reqBody = new JSONObject()
									.accumulate("groupId", mem.getGroupId())
									.accumulate("userId", mem.getUserId())
									.toString();
							mBase.doRequestBody(
									0,
									"http://203.0.113.10:28081/zyapp/groupmgr/wapGroupAction!deleteGroupMember.action",
									reqBody);
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				});
				mPrompt.setButton2("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}

				});
				mPrompt.show();
				// Returning false reports the long press as not consumed by this listener.
				return false;
			}
		});
	}
}
