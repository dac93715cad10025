package com.zy.fmc.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zy.fmc.R;

import java.util.List;
import java.util.Map;

/**
 * Binds each lesson Map to one row of classroom_feedback_listview_item.
 */
@SuppressWarnings("rawtypes")
public class ClassroomBeedbackAdapter extends MapRowAdapter {

	/**
	 * Keys of each row map: course--grade, teacher, week day, month-day, time range, lesson hours,
	 * and "true" when the lesson has feedback.
	 */
	public static String ItemKey_row1 = "row_1";
	public static String ItemKey_row2 = "row_2";
	public static String ItemKey_row3 = "row_3";
	public static String ItemKey_row4 = "row_4";
	public static String ItemKey_row5 = "row_5";
	public static String ItemKey_row6 = "row_6";
	public static String ItemKey_row7 = "row_7";

	/** The list is kept by reference; the caller fills it and then calls refreshData. */
	public ClassroomBeedbackAdapter(Context context, List list) {
		super(context, list, R.layout.classroom_feedback_listview_item, new int[] {
				R.id.classroombeedback_textview_subject, R.id.classroombeedback_textview_teacher,
				R.id.classroombeedback_textview_week, R.id.classroombeedback_textview_year,
				R.id.classroombeedback_textview_time, R.id.classroombeedback_textview_keshi,
				R.id.classroombeedback_tishi },
				new String[] { ItemKey_row1, ItemKey_row2, ItemKey_row3, ItemKey_row4,
						ItemKey_row5, ItemKey_row6 });
	}

	/** The last view tells whether the lesson has feedback. */
	@Override
	protected void bindRow(int position, Map map, TextView[] views) {
		super.bindRow(position, map, views);
		views[6].setText("true".equals(text(map, ItemKey_row7)) ? "已反馈" : "暂无反馈");
	}
}
