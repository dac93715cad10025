/*
 * Supplies one wheel row per element of an object array. Each row shows the element's toString
 * text in a wheelcity_country_layout view.
 */
package com.zy.fmc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zy.fmc.R;
import com.zy.fmc.framework.widget.date.WheelViewAdapter;

/**
 * Left wheel of a two-wheel picker: one wheelcity_country_layout row per name.
 */
public class CountryAdapter implements WheelViewAdapter {

	private Object[] items;
	private LayoutInflater mInflater;

	public CountryAdapter(Context context, Object[] items) {
		this.items = items;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getItemsCount() {
		// A null array gives an empty wheel.
		return items == null ? 0 : items.length;
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		// A view passed back by the wheel is reused; only the text is set again.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.wheelcity_country_layout, parent, false);
		}
		TextView name = (TextView) convertView.findViewById(R.id.wheelcity_country_name);
		// A null element shows as empty text rather than as "null".
		name.setText(items[index] == null ? "" : items[index].toString());
		return convertView;
	}
}
