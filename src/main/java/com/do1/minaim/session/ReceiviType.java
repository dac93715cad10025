package com.do1.minaim.session;

/**
 * Commands sent to the IM server (the "cmd" of a request, the "cmdType" of its answer).
 */
public class ReceiviType {
	/** List the user's friends. */
	public static final String ROSTER = "ROSTER";
	/** Drop the friendship with focusId. */
	public static final String DEL_ROSTER = "DEL_ROSTER";
	/** Ask focusId to become a friend (userMsg). */
	public static final String APPLY_ROSTER = "APPLY_ROSTER";
	/** A group and its members (groupId, groupHash). */
	public static final String GROUP_INFO = "GROUP_INFO";
	/** Users of orgId whose name holds personName. */
	public static final String SEARCH_USER_BY_NAME = "SEARCH_USER_BY_NAME";
	/** Send a chat message (chatId, targetId, isGroupChat, content). */
	public static final String SEND_MSG = "SEND_MSG";
	/** A chat message pushed by the server (no cmdId); see SessionManager. */
	public static final String MSG = "MSG";
	/** Chat messages kept for the user while it was not connected. */
	public static final String OFFLINE_MSG = "OFFLINE_MSG";
	/** Friend requests sent to the user and not accepted yet. */
	public static final String APPLY_ROSTER_LIST = "APPLY_ROSTER_LIST";
	/** Accept the friend request of focusId. */
	public static final String ACCEPT_ROSTER = "ACCEPT_ROSTER";
}
