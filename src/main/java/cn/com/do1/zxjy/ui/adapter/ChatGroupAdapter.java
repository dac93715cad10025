/*
 * Binds chat-group rows with an avatar, the group name and a member count. The avatar URL comes
 * from the hosting activity's getUserLogoUrl, keyed by the group id, and is loaded through
 * ImageViewTool. The Context must be a BaseActivity.
 */
package cn.com.do1.zxjy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.do1.component.adapter.ViewHolder;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.ChatGroupInfo;
import cn.com.do1.zxjy.common.BaseActivity;

import com.do1.minaim.parent.util.ImageViewTool;

import java.util.List;

public class ChatGroupAdapter extends BaseAdapter {
	private Context mContext;
	private BaseActivity mBase;
	private LayoutInflater mInflater;
	private List<ChatGroupInfo> mListData;

	public ChatGroupAdapter(Context mContext, List<ChatGroupInfo> mListData) {
		this.mContext = mContext;
		this.mListData = mListData;
		// The cast happens at construction, so a Context that is not a BaseActivity fails here,
		// before any row is drawn.
		mBase = (BaseActivity) mContext;
		mInflater = LayoutInflater.from(mContext);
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
			convertView = mInflater.inflate(R.layout.chat_group_list_item, null);
		}
		ImageView iv = ViewHolder.get(convertView, R.id.image_view);
		TextView groupName = ViewHolder.get(convertView, R.id.name);
		TextView count = ViewHolder.get(convertView, R.id.num);
		ChatGroupInfo info = mListData.get(position);
		// The image URL is built from the group id through the hosting activity.
		ImageViewTool.getIndexAsyncImageBg(mBase.getUserLogoUrl(info.getGroupId()), iv, 0, true, 8, false);
		groupName.setText(info.getGroupName());
		// For example, a count of 12 is shown as "12人".
		count.setText(info.getPonCount() + "人");
		return convertView;
	}

}
