package cn.com.do1.zxjy.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.do1.component.adapter.ViewHolder;
import cn.com.do1.component.util.StringUtils;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.MyCollectionContextaArticleInfo;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Articles the user collected, in the row layout of the news list: cover, title and column.
 * A tap is handled by the list fragment.
 */
public class MyCollectionArticleAdapter extends BeanListAdapter<MyCollectionContextaArticleInfo> {

	public MyCollectionArticleAdapter(Context context,
			List<MyCollectionContextaArticleInfo> listData) {
		super(context, listData, R.layout.new_message_list_item);
	}

	@Override
	protected void bindRow(View row, MyCollectionContextaArticleInfo info, int position) {
		ImageView cover = ViewHolder.get(row, R.id.imageView_message);
		TextView articleTitle = ViewHolder.get(row, R.id.textView_message);
		TextView columnName = ViewHolder.get(row, R.id.textView_where);
		TextView recommend = ViewHolder.get(row, R.id.textView_recommend);
		articleTitle.setText(info.getArticleTitle());
		columnName.setText(info.getColumnName());
		// The news list's "recommended" label has no meaning among collected articles.
		recommend.setVisibility(View.GONE);
		// Picasso refuses an empty path: an article without a cover shows the default image.
		if (StringUtils.isEmpty(info.getCover())) {
			Picasso.with(mContext).cancelRequest(cover);
			cover.setImageResource(R.drawable.icon_default);
		} else {
			Picasso.with(mContext).load(info.getCover()).placeholder(R.drawable.icon_default)
					.error(R.drawable.icon_default).into(cover);
		}
	}
}
