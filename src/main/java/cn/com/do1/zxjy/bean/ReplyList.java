package cn.com.do1.zxjy.bean;

import java.io.Serializable;

/**
 * A reply to a comment, one element of replyList[].
 */
public class ReplyList implements Serializable {

	private static final long serialVersionUID = 1L;

	private String nickname;
	private String replyBody;

	public String getNickname() {
		return nickname;
	}

	public String getReplyBody() {
		return replyBody;
	}
}
