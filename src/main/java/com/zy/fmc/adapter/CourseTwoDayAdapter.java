package com.zy.fmc.adapter;

import android.content.Context;

import com.zy.fmc.R;

import java.util.List;
import java.util.Map;

/**
 * Day titles of the day strip, one coursetwoday_grid_item cell a day.
 */
@SuppressWarnings("rawtypes")
public class CourseTwoDayAdapter extends MapRowAdapter {

	/**
	 * Keys of each day map: row_1 the day, written with CourseSubjectUtil.format_m_d (also the key
	 * of that day's course list); row_2 the week day and row_3 the number of courses, both
	 * optional.
	 */
	public static String ItemKey_row1 = "row_1";
	public static String ItemKey_row2 = "row_2";
	public static String ItemKey_row3 = "row_3";

	public CourseTwoDayAdapter(Context context, List<Map> list) {
		super(context, list, R.layout.coursetwoday_grid_item, new int[] {
				R.id.coursetwoday_title, R.id.coursetwoday_title2, R.id.coursetwoday_title_number },
				new String[] { ItemKey_row1, ItemKey_row2, ItemKey_row3 });
	}
}
