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
}
