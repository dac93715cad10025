package com.zy.fmc.jpushmessage;

/** 推送会话的全局状态 */
public class UserInfoCofig {

	/** 当前用户（未登录时 userId 为 ""） */
	public static UserInfo userInfo = new UserInfo();

	/** 正在会话的对方 id；该对方的消息不再弹通知 */
	public static String receiverId;

	/** 有未读消息，需刷新消息红点 */
	public static boolean refeshMessagePoint = false;

	/** 有新消息，需刷新消息列表 */
	public static boolean refeshMessage = false;
}
