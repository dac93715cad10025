/*
 * A serializable received letter with read-only strings: mastermessageId, userName, body,
 * campusName, creTime and isRead. Unlike ReceiverMailInfo it has only one read-flag key and no
 * sendTime or mailboxId.
 */
package cn.com.do1.zxjy.bean;

import java.io.Serializable;

/**
 * A letter a headmaster received, one element of data.pageData[]; isRead "0"/"1".
 */
public class ReceiverMailParentInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String mastermessageId;
	private String userName;
	private String body;
	private String campusName;
	private String creTime;
	private String isRead;

	public String getMastermessageId() {
		return mastermessageId;
	}

	public String getUserName() {
		return userName;
	}

	public String getBody() {
		return body;
	}

	public String getCampusName() {
		return campusName;
	}

	public String getCreTime() {
		return creTime;
	}

	public String getIsRead() {
		return isRead;
	}
}
