package com.zy.fmc.adapter;

import android.content.Context;

import com.zy.fmc.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Courses of the day picked in the day strip, one coursetwoday_listview_item row a course.
 */
@SuppressWarnings("rawtypes")
public class CourseTwoDayListViewAdapter extends MapRowAdapter {

	/** Keys of each course map, shown in coursetwoday_listview_item_1..3 in that order. */
	public static String ItemKey_row1 = "row_1";
	public static String ItemKey_row2 = "row_2";
	public static String ItemKey_row3 = "row_3";

	/** A null list (a day without courses) shows no rows. */
	public CourseTwoDayListViewAdapter(Context context, List<Map> list) {
		super(context, list != null ? list : new ArrayList<Map>(), R.layout.coursetwoday_listview_item,
				new int[] { R.id.coursetwoday_listview_item_1, R.id.coursetwoday_listview_item_2,
						R.id.coursetwoday_listview_item_3 },
				new String[] { ItemKey_row1, ItemKey_row2, ItemKey_row3 });
	}

	/** Shows another day's list; null shows no rows. */
	public void refershData(List<Map> list) {
		this.list = list != null ? list : new ArrayList<Map>();
		notifyDataSetChanged();
	}
}
