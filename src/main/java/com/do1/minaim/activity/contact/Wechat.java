package com.do1.minaim.activity.contact;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The persons picked on a contact screen (userId, personName), kept until cleared.
 */
public class Wechat {
	private static final List<Map<String, Object>> selected = new ArrayList<Map<String, Object>>();

	/**
	 * Forgets every picked person.
	 */
	public static void clear() {
		selected.clear();
	}
}
