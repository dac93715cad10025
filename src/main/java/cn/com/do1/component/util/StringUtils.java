package cn.com.do1.component.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * String checks.
 */
public class StringUtils {
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	/** True for null, "" or blanks only. */
	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	/** True for an 11-digit mainland mobile number (1, then 3-9, then 9 digits). */
	public static boolean isMobile(String str) {
		return str != null && MOBILE.matcher(str.trim()).matches();
	}

	/** The current time formatted with pattern. */
	public static String getDateString(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}
}
