package com.do1.minaim.apptool;

/**
 * Keys of the values kept in {@link SharedProxy}.
 */
public class ShareType {
	/** Last command id handed out by getCmdId(), stored as text. */
	public static final String CMD_ID = "CMD_ID";
}
