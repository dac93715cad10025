package com.do1.minaim.session;

/**
 * Broadcast names under which the IM library announces answers.
 */
public class BroadcastType {
	public static final String Contact = "Contact";
	public static final String FriendSearch = "FriendSearch";
}
