/*
 * Binds article rows with a title and a Picasso-loaded cover, colouring the titles of visited
 * articles differently. The visited ids come from the stored "information_list", read once at
 * construction and again on each notifyDataSetChanged. Callers must therefore call
 * notifyDataSetChanged after recording a visit for the colours to update.
 */
package cn.com.do1.zxjy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.do1.component.adapter.ViewHolder;
import cn.com.do1.component.util.SerializableUtils;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.ArticlePagerInfo;

import com.loopj.android.image.SmartImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ArticlePagerAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<ArticlePagerInfo> mListData;
	/**
	 * Stored ids of visited articles, which may be null if nothing is stored under the key.
	 */
	private List<String> visitList;

	public ArticlePagerAdapter(Context mContext, List<ArticlePagerInfo> mListData) {
		this.mContext = mContext;
		this.mListData = mListData;
		mInflater = LayoutInflater.from(mContext);

		// Read in the constructor so the first bind already knows which articles were visited.
		visitList = SerializableUtils.readList(mContext, "information_list");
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
			convertView = mInflater.inflate(R.layout.famliy_education_item, null);
		}

		SmartImageView image = ViewHolder.get(convertView, R.id.imageView_education);
		TextView columnName = ViewHolder.get(convertView, R.id.textView_education);
		ArticlePagerInfo info = mListData.get(position);
		columnName.setText(info.getArticleTitle());

		// Visited articles are shown in a different color
		if (visitList != null) {
			// Matched with equals on the article id, so the stored strings must equal getId()
			// exactly.
			if (visitList.contains(info.getId())) {
				columnName.setTextColor(mContext.getResources().getColorStateList(R.color.black_2));
			} else {
				columnName.setTextColor(mContext.getResources().getColorStateList(R.color.black_3));
			}
		}

		Picasso.with(mContext).load(info.getCover()).placeholder(R.drawable.icon_default).error(R.drawable.icon_default)
				.into(image);
		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {

		// Re-read before super so that the rows rebound by the refresh see the updated visit list.
		visitList = SerializableUtils.readList(mContext, "information_list");

		super.notifyDataSetChanged();
	}

}
