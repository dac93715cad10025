/*
 * Builds one title row for each day of the month held by DateUtil.calendar. It reads each day's
 * course count from the shared static coursesByDay map, and puts an empty list there for any day
 * that has none, so later lookups by the same key find a list. Keys carry no year, so "08-04" is
 * the same key in every year.
 */
package com.zy.fmc.util;

import com.zy.fmc.adapter.CourseTwoDayAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课表数据：按日期（format_m_d 格式，如 "08-04"）存放每天的课程行。
 */
public class CourseSubjectUtil {

	/** 日期键的格式 */
	public static SimpleDateFormat format_m_d = new SimpleDateFormat("MM-dd");

	/** 日期键 -> 当天的课程行 */
	public static Map<String, List<Map>> coursesByDay = new HashMap<String, List<Map>>();

	private static final String[] WEEKS = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };

	/**
	 * 当月每一天的标题行（CourseTwoDayAdapter 的键）：
	 * ItemKey_row1 日期键（format_m_d），ItemKey_row2 星期，ItemKey_row3 当天课程数。
	 * 没有课程的日期在 coursesByDay 中放入空列表。
	 */
	public static List<Map> getSourseTwoDayTitle() {
		List<Map> titles = new ArrayList<Map>();
		// The clone keeps setting DAY_OF_MONTH from moving the shared DateUtil.calendar that other
		// code reads.
		Calendar c = (Calendar) DateUtil.calendar.clone();
		// This is the number of days in the calendar's current month, so February gives 28 or 29
		// rows.
		int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		for (int day = 1; day <= days; day++) {
			c.set(Calendar.DAY_OF_MONTH, day);
			String key = format_m_d.format(c.getTime());
			List<Map> courses = coursesByDay.get(key);
			if (courses == null) {
				courses = new ArrayList<Map>();
				coursesByDay.put(key, courses);
			}
			Map<String, Object> row = new HashMap<String, Object>();
			row.put(CourseTwoDayAdapter.ItemKey_row1, key);
			// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one indexes WEEKS
			// directly.
			row.put(CourseTwoDayAdapter.ItemKey_row2, WEEKS[c.get(Calendar.DAY_OF_WEEK) - 1]);
			row.put(CourseTwoDayAdapter.ItemKey_row3, "" + courses.size());
			titles.add(row);
		}
		return titles;
	}
}
