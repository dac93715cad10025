/*
 * Turns server timestamps, given in seconds, into week names, dates and time ranges in the
 * device's default time zone. It also joins a teacher name with a position. Every formatter here
 * is made fresh on each call, except the public format_Y_MM_DD_HH_SS.
 */
package com.zy.fmc.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 课程时间的格式化。服务器的 startDate / endDate 是以秒为单位的 Unix 时间戳
 * （如 1407121884 = 2014-08-04 10:31）。
 */
public class DateUtil {

	/** 当前时间 */
	public static Calendar calendar = Calendar.getInstance();

	/** 数据库中记录时间的格式，文本顺序即时间顺序 */
	public static SimpleDateFormat format_Y_MM_DD_HH_SS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	private static final String[] WEEKS = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };

	private static Date toDate(long seconds) {
		// The multiplication is done in long milliseconds. For example, 1407121884 becomes
		// 1407121884000.
		return new Date(seconds * 1000L);
	}

	private static String format(String pattern, long seconds) {
		// A new SimpleDateFormat on each call means no formatter instance is shared between
		// callers.
		return new SimpleDateFormat(pattern).format(toDate(seconds));
	}

	/** 星期，如 "周一" */
	public static String one_to_one_getWeek(long seconds) {
		Calendar c = Calendar.getInstance();
		c.setTime(toDate(seconds));
		// DAY_OF_WEEK is 1 for Sunday, so the result minus one indexes WEEKS.
		return WEEKS[c.get(Calendar.DAY_OF_WEEK) - 1];
	}

	/** 月日，如 "08月04日" */
	public static String one_to_one_getMouthDay(long seconds) {
		return format("MM月dd日", seconds);
	}

	/** 年月日，如 "2014-08-04" */
	public static String one_to_one_getYearMouthDay(long seconds) {
		return format("yyyy-MM-dd", seconds);
	}

	/** 时间段，如 "10:30-12:00" */
	public static String one_to_one_getHourTime_From_to(long startSeconds, long endSeconds) {
		return format("HH:mm", startSeconds) + "-" + format("HH:mm", endSeconds);
	}

	/**
	 * 老师与职位，如 "王老师(主讲)"；职位为空或 "null" 时只返回老师名。
	 * 第三个参数只用于区分重载。
	 */
	public static String one_to_one_getHourTime_From_to(String teacherName, String postionName, double unused) {
		// The "null" text matches how JsonUtil renders a JSON null. "王老师" with an empty position
		// gives "王老师", while "王老师" with "主讲" gives "王老师(主讲)".
		if (postionName == null || postionName.length() == 0 || "null".equals(postionName)) {
			return teacherName;
		}
		return teacherName + "(" + postionName + ")";
	}
}
