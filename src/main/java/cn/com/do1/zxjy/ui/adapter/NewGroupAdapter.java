/*
 * Binds person maps to new_group_list_item rows that show only a name and an avatar. The layout's
 * marker images are never touched here, unlike GroupPersonAdapter, which uses the same layout.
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

public class NewGroupAdapter extends BaseAdapter {
	/**
	 * The list is held by reference, so caller changes show after the next redraw. The context
	 * must be a BaseActivity, or the cast throws ClassCastException.
	 */
	public NewGroupAdapter(Context mContext, List<Map<String, Object>> list) {
		super();
		this.mContext = mContext;
		mListData = list;
		mInflater = LayoutInflater.from(mContext);
		mBase = (BaseActivity) mContext;
	}

	private LayoutInflater mInflater;
	private Context mContext;
	private List<Map<String, Object>> mListData;
	private BaseActivity mBase;

	public int getCount() {
		return mListData != null ? mListData.size() : 0;
	}

	public Object getItem(int position) {
		return mListData != null ? mListData.get(position) : null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.new_group_list_item, null);
		}
		TextView name = ViewHolder.get(convertView, R.id.textView_name);
		ImageView ivPhoto = ViewHolder.get(convertView, R.id.imageView_person);
		// Each map needs non-null personName and userId entries; a missing one makes toString
		// throw NullPointerException.
		Map<String, Object> map = mListData.get(position);
		name.setText(map.get("personName").toString());
		ImageViewTool.getIndexAsyncImageBg(
				mBase.getUserLogoUrl(map.get("userId").toString()), ivPhoto, 0,
				true, 8, false);
		return convertView;
	}

}
