package cn.com.do1.zxjy.bean;

import java.io.Serializable;

/**
 * A letter of a mailbox list, one element of data.pageData[]; the sender and the read flag come
 * under either of two keys.
 */
public class ReceiverMailInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userName;
	private String masgerName;
	private String body;
	private String campusName;
	private String sendTime;
	private String creTime;
	private String isRead;
	private String isread;
	private String isTop;
	private String mastermessageId;
	private String mailboxId;

	public String getUserName() {
		return userName;
	}

	public String getMasgerName() {
		return masgerName;
	}

	public String getBody() {
		return body;
	}

	public String getCampusName() {
		return campusName;
	}

	public String getSendTime() {
		return sendTime;
	}

	public String getCreTime() {
		return creTime;
	}

	public String getIsRead() {
		return isRead;
	}

	public String getIsread() {
		return isread;
	}

	public String getIsTop() {
		return isTop;
	}

	public String getMastermessageId() {
		return mastermessageId;
	}

	public String getMailboxId() {
		return mailboxId;
	}
}
