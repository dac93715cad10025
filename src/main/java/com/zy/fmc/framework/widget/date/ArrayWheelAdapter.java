/*
 * Turns each element of an array into a single-line, centred, black TextView for a wheel picker,
 * using the element's toString text at a text size in sp that can be changed.
 */
package com.zy.fmc.framework.widget.date;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shows the items of an array as centred text; a null item shows as empty text.
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {

	private Context context;
	private T[] items;
	private int textSize = 16;

	public ArrayWheelAdapter(Context context, T[] items) {
		this.context = context;
		this.items = items;
	}

	/** Text size in sp. */
	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	@Override
	public int getItemsCount() {
		// A null array counts as zero items, so a wheel given one shows nothing.
		return items == null ? 0 : items.length;
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		// convertView is reused only when it is a TextView, otherwise a new one is made; every
		// style is set again either way.
		TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		textView.setGravity(Gravity.CENTER);
		textView.setTextColor(Color.BLACK);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		// The vertical padding is 12 raw pixels, not dp, so rows look shorter on denser screens.
		textView.setPadding(0, 12, 0, 12);
		textView.setSingleLine(true);
		T item = items[index];
		textView.setText(item == null ? "" : item.toString());
		return textView;
	}
}
