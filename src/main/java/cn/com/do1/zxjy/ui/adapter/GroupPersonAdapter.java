/*
 * Binds a list of person maps to rows of new_group_list_item. Each row shows a name, an avatar
 * loaded asynchronously from the user's logo URL, and one of two marker images. The marker shows
 * as on when the row's userId appears in either the member list or the selection list, and as off
 * otherwise. All three lists are kept by reference and read again on every getView call, so caller
 * edits to them appear on the next redraw.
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
import cn.com.do1.zxjy.common.BaseActivity;

import com.do1.minaim.parent.util.ImageViewTool;

import java.util.List;
import java.util.Map;

public class GroupPersonAdapter extends BaseAdapter {
	/**
	 * The context must be a BaseActivity, because the constructor casts it to get logo URLs; any
	 * other Context throws ClassCastException.
	 */
	public GroupPersonAdapter(Context mContext,
			List<Map<String, Object>> list, List<String> memberList,
			List<String> selectList) {
		super();
		this.mContext = mContext;
		mListData = list;
		this.memberList = memberList;
		this.selectList = selectList;
		mInflater = LayoutInflater.from(mContext);
		mBase = (BaseActivity) mContext;
	}

	private LayoutInflater mInflater;
	private Context mContext;
	private List<Map<String, Object>> mListData;
	private List<String> memberList;
	private List<String> selectList;

	private BaseActivity mBase;

	public int getCount() {
		return mListData != null ? mListData.size() : 0;
	}

	public Object getItem(int position) {
		return mListData != null ? mListData.get(position) : null;
	}

	/**
	 * Every row reports id 0, so ids cannot tell rows apart.
	 */
	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.new_group_list_item, null);
		}
		TextView name = ViewHolder.get(convertView, R.id.textView_name);
		ImageView ivPhoto = ViewHolder.get(convertView, R.id.imageView_person);
		ImageView ivOn = ViewHolder.get(convertView, R.id.imageView_on);
		ImageView ivOff = ViewHolder.get(convertView, R.id.imageView_off);

		// Each map needs non-null personName and userId values; a missing one makes toString throw
		// NullPointerException.
		Map<String, Object> map = mListData.get(position);
		name.setText(map.get("personName").toString());
		ImageViewTool.getIndexAsyncImageBg(
				mBase.getUserLogoUrl(map.get("userId").toString()), ivPhoto, 0,
				true, 8, false);
		String userId = map.get("userId").toString();
		if (memberList.contains(userId) || selectList.contains(userId)) {
			ivOn.setVisibility(View.VISIBLE);
			ivOff.setVisibility(View.GONE);
		} else {
			ivOn.setVisibility(View.GONE);
			ivOff.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

}
