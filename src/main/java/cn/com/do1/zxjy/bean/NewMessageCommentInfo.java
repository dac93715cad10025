/*
 * A serializable message of the message box, read-only. It holds the sender (userId, userIcon,
 * nickname), creTime, messType and the texts of the comment and its post. likeComId and postsId
 * serve as ids.
 */
package cn.com.do1.zxjy.bean;

import java.io.Serializable;

/**
 * A message of the message box, one element of data.pageData[]; messType "0"/"1".
 */
public class NewMessageCommentInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String likeComId;
	private String userId;
	private String userIcon;
	private String nickname;
	private String creTime;
	/**
	 * Kept as a string, so a caller compares it as text with "0" or "1" rather than as a number.
	 */
	private String messType;
	private String commentsBody;
	private String postsBody;
	private String postsId;

	public String getLikeComId() {
		return likeComId;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserIcon() {
		return userIcon;
	}

	public String getNickname() {
		return nickname;
	}

	public String getCreTime() {
		return creTime;
	}

	public String getMessType() {
		return messType;
	}

	public String getCommentsBody() {
		return commentsBody;
	}

	public String getPostsBody() {
		return postsBody;
	}

	public String getPostsId() {
		return postsId;
	}
}
