package cn.com.do1.component.util;

import java.util.Collection;

/**
 * Collection checks.
 */
public class ListUtils {

	/** True for null or an empty collection. */
	public static boolean isEmpty(Collection<?> list) {
		return list == null || list.isEmpty();
	}
}
