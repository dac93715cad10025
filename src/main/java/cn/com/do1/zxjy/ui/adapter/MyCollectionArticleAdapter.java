package cn.com.do1.zxjy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
public class MyCollectionArticleAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<MyCollectionContextaArticleInfo> mListData;

    public MyCollectionArticleAdapter(Context context,
            List<MyCollectionContextaArticleInfo> listData) {
        this.mContext = context;
        this.mListData = listData;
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
            convertView = mInflater.inflate(R.layout.new_message_list_item, null);
        }
        ImageView cover = ViewHolder.get(convertView, R.id.imageView_message);
        TextView articleTitle = ViewHolder.get(convertView, R.id.textView_message);
        TextView columnName = ViewHolder.get(convertView, R.id.textView_where);
        TextView recommend = ViewHolder.get(convertView, R.id.textView_recommend);
        MyCollectionContextaArticleInfo info = mListData.get(position);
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
        return convertView;
    }
}
