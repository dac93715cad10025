/*
 * Supplies a fixed strip of exactly seven avatar cells, built from a list of users who liked an
 * item. Each cell loads its icon with Picasso, or shows a default drawable when the icon is null.
 */
package cn.com.do1.zxjy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.com.do1.component.adapter.ViewHolder;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.LikeUserList;

import com.loopj.android.image.SmartImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class HeaderAdapter extends BaseAdapter {
	private Context mContext;

	/**
	 * Pads or truncates the list to seven. With 3 users the copy holds those 3 plus 4 new empty
	 * LikeUserList entries; with 10 users only the first 7 are kept. The field initializer has
	 * already created mListData before this body runs. A null argument throws
	 * NullPointerException.
	 */
	public HeaderAdapter(Context mContext, List<LikeUserList> ListData) {
		this.mContext = mContext;
		this.mInflater = LayoutInflater.from(mContext);
		if (ListData.size() < 7) {
			this.mListData.addAll(ListData);
			int lengt = 7 - ListData.size();
			for (int i = 0; i < lengt; i++) {
				mListData.add(new LikeUserList());
			}
		} else {
			for (int i = 0; i < 7; i++) {
				this.mListData.add(ListData.get(i));
			}
		}
	}

	private List<LikeUserList> mListData = new ArrayList<LikeUserList>();
	private LayoutInflater mInflater;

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
			convertView = mInflater.inflate(R.layout.detail_content_header,
					null);
		}
		SmartImageView image = (SmartImageView) ViewHolder.get(convertView,
				R.id.img);
		LikeUserList info = mListData.get(position);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		// A null icon shows detail_content_ss, which also replaces whatever image a recycled cell
		// last held.
		if (info.getIcon() != null) {
			Picasso.with(mContext).load(info.getIcon()).into(image);
		} else {
			image.setImageResource(R.drawable.detail_content_ss);
		}
		return convertView;
	}

}
