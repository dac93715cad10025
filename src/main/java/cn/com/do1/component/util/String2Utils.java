package cn.com.do1.component.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Time texts.
 */
public class String2Utils {
	private static final long MINUTE = 60 * 1000L;
	private static final long HOUR = 60 * MINUTE;

	/**
	 * A "yyyy-MM-dd HH:mm:ss" time as a friendly text: 刚刚, n分钟前, n小时前 (today), 昨天, 前天,
	 * n天前 (up to 10 days), else the date yyyy-MM-dd. Text that is no such time is returned as
	 * it is.
	 */
	public static String friendly_time(String sdate) {
		if (sdate == null) {
			return "";
		}
		Date time;
		try {
			time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(sdate);
		} catch (ParseException e) {
			return sdate;
		}
		long diff = System.currentTimeMillis() - time.getTime();
		int days = daysBefore(time);
		if (days <= 0) {
			if (diff < MINUTE) {
				return "刚刚";
			} else if (diff < HOUR) {
				return (diff / MINUTE) + "分钟前";
			}
			return (diff / HOUR) + "小时前";
		} else if (days == 1) {
			return "昨天";
		} else if (days == 2) {
			return "前天";
		} else if (days <= 10) {
			return days + "天前";
		}
		return new SimpleDateFormat("yyyy-MM-dd").format(time);
	}

	/** Calendar days from time's day to today (negative for later days). */
	private static int daysBefore(Date time) {
		Calendar then = Calendar.getInstance();
		then.setTime(time);
		startOfDay(then);
		Calendar today = Calendar.getInstance();
		startOfDay(today);
		return (int) Math.round((today.getTimeInMillis() - then.getTimeInMillis())
				/ (24.0 * HOUR));
	}

	private static void startOfDay(Calendar c) {
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
	}
}
