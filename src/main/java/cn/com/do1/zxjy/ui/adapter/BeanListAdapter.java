package cn.com.do1.zxjy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list of beans (null shows no rows), one row of the item layout each; bindRow fills a row.
 */
public abstract class BeanListAdapter<T> extends BaseAdapter {

	protected Context mContext;
	private LayoutInflater mInflater;
	private int mItemLayout;
	protected List<T> mListData;

	protected BeanListAdapter(Context context, List<T> listData, int itemLayout) {
		this.mContext = context;
		this.mListData = listData;
		this.mItemLayout = itemLayout;
		mInflater = LayoutInflater.from(context);
	}

	/** The row layout. */
	protected int getItemLayout() {
		return mItemLayout;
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
			convertView = mInflater.inflate(getItemLayout(), null);
		}
		bindRow(convertView, mListData.get(position), position);
		return convertView;
	}

	/** Shows the item at position in the (possibly recycled) row. */
	protected abstract void bindRow(View row, T item, int position);
}
