package com.zy.fmc.adapter;

import android.content.Context;

import com.zy.fmc.R;

import java.util.List;
import java.util.Map;

/**
 * Binds each lecture or lesson of a course to one row of course_3_class_listview_item.
 */
@SuppressWarnings("rawtypes")
public class CourseThreeClassAdapter extends MapRowAdapter {

	/** Keys of each row map: lecture or lesson hours, date and time range, week day. */
	public static String ItemKey_row1 = "row_1";
	public static String ItemKey_row2 = "row_2";
	public static String ItemKey_row3 = "row_3";

	/** The list is kept by reference; the caller fills it and then calls refreshData. */
	public CourseThreeClassAdapter(Context context, List<Map> list) {
		super(context, list, R.layout.course_3_class_listview_item, new int[] {
				R.id.courseclass_item_1, R.id.courseclass_item_2, R.id.courseclass_item_3 },
				new String[] { ItemKey_row1, ItemKey_row2, ItemKey_row3 });
	}
}
