package com.do1.minaim.activity.contact.util;

/**
 * Flags telling the contact screens to reload their lists.
 */
public class StaticUtil {
	/** Set after a friend request was sent. */
	public static boolean isNeedRefleshFriends = false;
	/** Set after a friend was deleted. */
	public static boolean isNeedRefleshContact = false;
}
