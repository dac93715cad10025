package cn.com.do1.zxjy.session;

/**
 * Broadcast names of the app's IM screens, passed with each command they send.
 */
public class IMBroadcastType {
	public static final String PersonalData = "PersonalData";
	public static final String MyFriends = "MyFriends";
	public static final String NewGroup = "NewGroup";
	public static final String GroupPerson = "GroupPerson";
}
