package com.zy.fmc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * A list of row maps, one inflated row each, whose text views show the map's values by key.
 */
@SuppressWarnings("rawtypes")
public abstract class MapRowAdapter extends BaseAdapter {

	protected List list;
	private LayoutInflater mInflater;
	private int layout;
	private int[] viewIds;
	private String[] keys;

	/**
	 * The list is kept by reference. View viewIds[i] of the row layout shows keys[i] of the row map;
	 * views past the keys (or all of them, when keys is null) are filled by an overriding bindRow.
	 */
	protected MapRowAdapter(Context context, List list, int layout, int[] viewIds, String[] keys) {
		this.list = list;
		this.layout = layout;
		this.viewIds = viewIds;
		this.keys = keys;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 刷新ListView 在加载数据后刷新
	 */
	public void refreshData() {
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View mView, ViewGroup parent) {
		TextView[] views;
		if (mView != null) {
			views = (TextView[]) mView.getTag();
		} else {
			mView = mInflater.inflate(layout, null);
			views = new TextView[viewIds.length];
			for (int i = 0; i < viewIds.length; i++) {
				views[i] = (TextView) mView.findViewById(viewIds[i]);
			}
			mView.setTag(views);
		}
		bindRow(position, (Map) list.get(position), views);
		return mView;
	}

	/** Shows keys[i] of the row map in views[i]. */
	protected void bindRow(int position, Map map, TextView[] views) {
		for (int i = 0; i < keys.length; i++) {
			views[i].setText(text(map, keys[i]));
		}
	}

	/** A missing or empty value shows as a single space, so a recycled row keeps no old text. */
	protected static String text(Map map, String key) {
		Object value = map.get(key);
		return (value == null || "".equals(value)) ? " " : value.toString();
	}
}
