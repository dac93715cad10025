/*
 * Holds the current user's id, which starts as an empty string.
 */
package com.zy.fmc.jpushmessage;

/** 当前用户 */
public class UserInfo {

	private String userId = "";

	public String getUserId() {
		return userId;
	}
}
