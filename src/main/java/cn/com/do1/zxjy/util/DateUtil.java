/*
 * Turns "yyyy-MM-dd HH:mm:ss" strings into short Chinese display labels, all using one shared
 * formatter.
 */
package cn.com.do1.zxjy.util;

import cn.com.do1.component.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
	private static SimpleDateFormat sdf = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	public static String getDatestr(String time) {
		String rs = "";
		if (StringUtils.isEmpty(time))
			return rs;
		try {
			String today = sdf.format(new Date());
			// Same day as now: the result is period plus time, e.g. "…14:05:00" gives "下午 14:05".
			if (today.substring(0, 10).equals(time.substring(0, 10))) {
				rs = getTimeDesc(time);
				rs = rs + " " + time.substring(11, 16);
			} else {
				Date today2 = sdf.parse(today.substring(0, 10)
						+ " 00:00:00");
				Date date2 = sdf.parse(time);
				// Whole days from midnight today back to the time, truncated, so any time
				// yesterday gives 0 and "昨天 晚上20:30". Older times get month and day without
				// leading zeros.
				int daysBeforeToday = (int) ((today2.getTime() - date2.getTime()) / (1000 * 60 * 60 * 24));
				if (daysBeforeToday == 0) {
					rs = getTimeDesc(time);
					rs = "昨天 " + rs + time.substring(11, 16);
				} else {
					rs = getTimeDesc(time);
					rs = Integer.parseInt(time.substring(5, 7)) + "月"
							+ Integer.parseInt(time.substring(8, 10)) + "日"
							+ "  " + rs + time.substring(11, 16);
				}
			}
		} catch (Exception e) {
			// On a parse or substring error the trace is printed and rs is returned as it stands,
			// usually "".
			e.printStackTrace();
		}
		return rs;
	}

	public static String getTimeDesc(String time) {
		String rs;
		// Hour from characters 11–12: below 6 gives 凌晨, 6–11 上午, 12–17 下午, 18 and up 晚上.
		int h = Integer.parseInt(time.substring(11, 13));
		if (h < 6)
			rs = "凌晨";	
		else if (h >= 6 && h < 12)
			rs = "上午";
		else if (h >= 12 && h < 18)
			rs = "下午";
		else
			rs = "晚上";
		return rs;
	}
	
	public static String getNewDate(){
		return sdf.format(new Date());
	}

}
