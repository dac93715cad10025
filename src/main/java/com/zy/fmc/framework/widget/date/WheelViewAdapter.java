package com.zy.fmc.framework.widget.date;

import android.view.View;
import android.view.ViewGroup;

/**
 * Items a WheelView shows.
 */
public interface WheelViewAdapter {

	int getItemsCount();

	/** The view of item index (0 <= index < getItemsCount()). */
	View getItem(int index, View convertView, ViewGroup parent);
}
