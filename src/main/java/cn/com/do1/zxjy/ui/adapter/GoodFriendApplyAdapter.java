/*
 * Binds each friend request to a row. BeanListAdapter provides the row, inflated or recycled, and
 * bindRow writes the requester's name and message into it.
 */
package cn.com.do1.zxjy.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.com.do1.component.adapter.ViewHolder;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.GoodFriendApplyInfo;

import java.util.List;

/**
 * Friend requests: each row shows who asks and the request's text.
 */
public class GoodFriendApplyAdapter extends BeanListAdapter<GoodFriendApplyInfo> {

	public GoodFriendApplyAdapter(Context context, List<GoodFriendApplyInfo> listData) {
		super(context, listData, R.layout.good_friend_apply_list_item);
	}

	@Override
	protected void bindRow(View row, GoodFriendApplyInfo info, int position) {
		TextView name = ViewHolder.get(row, R.id.textView_name);
		TextView content = ViewHolder.get(row, R.id.textView_apply);
		// Both labels are written on every bind, so recycled rows never keep a previous request's
		// text.
		name.setText(info.getName());
		content.setText(info.getContent());
	}
}
