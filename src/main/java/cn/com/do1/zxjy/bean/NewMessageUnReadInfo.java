package cn.com.do1.zxjy.bean;

/**
 * Unread-message state (data of the answer): status 1 = unread messages.
 */
public class NewMessageUnReadInfo {

	private int status;

	public int getStatus() {
		return status;
	}
}
