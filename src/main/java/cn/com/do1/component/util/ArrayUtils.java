package cn.com.do1.component.util;

/**
 * Array checks.
 */
public class ArrayUtils {

	/** True for null or an empty array. */
	public static boolean isEmpty(Object[] array) {
		return array == null || array.length == 0;
	}
}
