package com.zy.fmc.adapter;

import android.content.Context;

import com.zy.fmc.R;

import java.util.List;

/**
 * Binds each class a lecture can move into to one row of callin_class_listview_item.
 */
@SuppressWarnings("rawtypes")
public class CallInClassAdapter extends MapRowAdapter {

	/**
	 * Keys of each row map: class--grade, teacher, school zone, classroom, lecture number, week
	 * day, month-day, time range. row_3 is also read by its literal name.
	 */
	public static String ItemKey_row1 = "row_1";
	public static String ItemKey_row2 = "row_2";
	public static String ItemKey_row3 = "row_3";
	public static String ItemKey_row4 = "row_4";
	public static String ItemKey_row5 = "row_5";
	public static String ItemKey_row6 = "row_6";
	public static String ItemKey_row7 = "row_7";
	public static String ItemKey_row8 = "row_8";

	/** The list is kept by reference; the caller fills it and then calls refreshData. */
	public CallInClassAdapter(Context context, List list) {
		super(context, list, R.layout.callin_class_listview_item, new int[] {
				R.id.callin_class_textview_subject, R.id.callin_class_teacher,
				R.id.callin_class_textview_school, R.id.callin_class_textview_class,
				R.id.callin_class_textview_jiang, R.id.callin_class_textview_weak,
				R.id.callin_class_textview_year, R.id.callin_class_textview_time },
				new String[] { ItemKey_row1, ItemKey_row2, ItemKey_row3, ItemKey_row4,
						ItemKey_row5, ItemKey_row6, ItemKey_row7, ItemKey_row8 });
	}
}
