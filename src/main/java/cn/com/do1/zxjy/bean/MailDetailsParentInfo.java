/*
 * All seven fields are strings with getters only, so a value is fixed once the object is built.
 * Being Serializable lets the whole letter pass between screens as one extra.
 */
package cn.com.do1.zxjy.bean;

import java.io.Serializable;

/**
 * A letter to a headmaster as the mail details screen passes it on (extra "data").
 */
public class MailDetailsParentInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userName;
	private String masgerName;
	private String masterId;
	private String headmasterName;
	private String campusName;
	private String mailboxId;
	private String sendUser;

	public String getUserName() {
		return userName;
	}

	public String getMasgerName() {
		return masgerName;
	}

	public String getMasterId() {
		return masterId;
	}

	public String getHeadmasterName() {
		return headmasterName;
	}

	public String getCampusName() {
		return campusName;
	}

	public String getMailboxId() {
		return mailboxId;
	}

	public String getSendUser() {
		return sendUser;
	}
}
