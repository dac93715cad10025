/*
 * Shows information articles as rows with a cover image, title, column name and an optional
 * recommend label. Titles are coloured differently depending on whether the article id is in the
 * visited list. That list is read from storage under the key information_list in the constructor
 * and again in each notifyDataSetChanged call. Visits recorded later only affect colours after
 * that call. Tapping the column name opens ScreeningFocusedInformationActivity for that column.
 */
package cn.com.do1.zxjy.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.do1.component.adapter.ViewHolder;
import cn.com.do1.component.util.SerializableUtils;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.InformationInfo;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.ui.famliyEducation.ScreeningFocusedInformationActivity;

import com.loopj.android.image.SmartImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NewInformationAdapter extends BaseAdapter {

	public NewInformationAdapter(Context mContext,
			List<InformationInfo> mListData) {
		super();
		this.mContext = mContext;
		this.mListData = mListData;
		mInflater = LayoutInflater.from(mContext);
		visitList = SerializableUtils.readList(mContext,
				"information_list");

	}

	private LayoutInflater mInflater;
	private Context mContext;
	private List<InformationInfo> mListData;
	private List<String> visitList;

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

			convertView = mInflater.inflate(R.layout.new_message_list_item,
					null);
		}
		SmartImageView image = ViewHolder.get(convertView,
				R.id.imageView_message);
		TextView articleTitle = ViewHolder.get(convertView,
				R.id.textView_message);
		TextView columnName = ViewHolder.get(convertView, R.id.textView_where);
		TextView recommend = ViewHolder.get(convertView,
				R.id.textView_recommend);
		final InformationInfo info = mListData.get(position);
		// Recommended articles get six leading spaces in the title while the recommend label is
		// visible. Both branches set visibility, so recycled rows are reset.
		if ("1".equals(info.getIsRecommend())) {
			recommend.setVisibility(View.VISIBLE);
			articleTitle.setText("      " + info.getArticleTitle());
		} else {
			articleTitle.setText(info.getArticleTitle());
			recommend.setVisibility(View.GONE);
		}
		columnName.setText(info.getColumnName());

		// When no visit list was read, the title colour is not set, and a recycled row keeps its
		// previous colour.
		if (visitList != null) {
			if (visitList.contains(info.getId())) {
				articleTitle.setTextColor(mContext.getResources()
						.getColorStateList(R.color.black_2));
			} else {
				articleTitle.setTextColor(mContext.getResources()
						.getColorStateList(R.color.black_3));
			}
		}

		// A fresh listener on each bind captures this row's info, so a recycled view opens the
		// column of the row it currently shows.
		columnName.setOnClickListener(new View.OnClickListener() {
			private Intent intent = new Intent();

			@Override
			public void onClick(View v) {
				intent.setClass(v.getContext(),
						ScreeningFocusedInformationActivity.class);
				intent.putExtra("columnid", info.getColumnId());
				intent.putExtra("columnName", info.getColumnName());
				v.getContext().startActivity(intent);
			}
		});
		Picasso.with(mContext).load(info.getCover()).placeholder(R.drawable.icon_default).error(R.drawable.icon_default).into(image);
		return convertView;
	}

	/**
	 * Re-reads the visit list before super notifies observers, so the views rebound by that
	 * notification see the new ids.
	 */
	@Override
	public void notifyDataSetChanged() {
		visitList = SerializableUtils.readList(mContext,
				"information_list");
		super.notifyDataSetChanged();
	}
	
}
