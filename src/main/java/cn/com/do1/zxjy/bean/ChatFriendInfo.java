package cn.com.do1.zxjy.bean;

/**
 * A friend row of the chat home (built locally).
 */
public class ChatFriendInfo {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
