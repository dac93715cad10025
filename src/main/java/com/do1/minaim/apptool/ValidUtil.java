package com.do1.minaim.apptool;

/**
 * Small checks on input values.
 */
public class ValidUtil {

	/**
	 * True for null, "" and text of blanks only.
	 */
	public static boolean isNullOrEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}
}
