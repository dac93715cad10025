/*
 * Fills a grid of group members, showing each member's avatar and a short display name. A null
 * entry in the list is drawn as a plus button instead of a member, which gives the grid an add
 * slot.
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
import cn.com.do1.zxjy.bean.MemberListInfo;

import com.loopj.android.image.SmartImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GroupInformationAdapter extends BaseAdapter {

	private List<MemberListInfo> mListData;
	private Context mContext;
	private LayoutInflater mInflater;

	public GroupInformationAdapter(Context context, List<MemberListInfo> list) {
		super();
		this.mContext = context;
		this.mListData = list;
		mInflater = LayoutInflater.from(context);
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
			convertView = mInflater.inflate(
					R.layout.group_information_gridview_item, null);
		}

		TextView tvName = ViewHolder.get(convertView, R.id.name);
		SmartImageView imageView = ViewHolder.get(convertView, R.id.image_view);
		ImageView btnPlus = ViewHolder.get(convertView, R.id.btn_plus);

		// This is read directly from the list, so a null element here means the add slot, not a
		// missing item.
		MemberListInfo mem = mListData.get(position);

		// All three views get their visibility set in both branches, because a recycled cell may
		// have been the plus cell or a member cell before.
		if (mem == null) {
			// 加号图标
			btnPlus.setVisibility(View.VISIBLE);
			tvName.setVisibility(View.GONE);
			imageView.setVisibility(View.GONE);
		} else {
			String memName;
			// Only an empty memo falls back to the member name; a non-empty memo is used as the
			// display name.
			if ("".equals(mem.getMemo())) {
				memName = mem.getMemberName();
			} else {
				memName = mem.getMemo();
			}

			// Names longer than six characters are cut. Example: "ABCDEFGH" (8 chars) becomes
			// "ABCDEF..", while a name of exactly 6 characters is kept whole.
			if (memName.length() > 6) {
				memName = memName.substring(0, 6) + "..";
			}

			tvName.setText(memName);
			Picasso.with(mContext).load(mem.getIcon()).into(imageView);

			btnPlus.setVisibility(View.GONE);
			tvName.setVisibility(View.VISIBLE);
			imageView.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
}
