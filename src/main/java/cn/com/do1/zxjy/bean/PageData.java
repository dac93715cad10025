/*
 * A serializable comment of a post: its id, its author (userId, userBibi, userIcon), its text and
 * time, and the list of replies under it. SendCommentsInfo extends it with the post the comment is
 * under.
 */
package cn.com.do1.zxjy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A comment of a post, one element of data.pageData[], with its replies.
 */
public class PageData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String commentsId;
	private String userId;
	private String userBibi;
	private String userIcon;
	private String commentsBody;
	private String creTime;
	/**
	 * Null until setReplyList is called. getReplyList returns this same list, so changes made
	 * through it are seen by this comment.
	 */
	private List<ReplyList> replyList;

	public String getCommentsId() {
		return commentsId;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserBibi() {
		return userBibi;
	}

	public String getUserIcon() {
		return userIcon;
	}

	public String getCommentsBody() {
		return commentsBody;
	}

	public String getCreTime() {
		return creTime;
	}

	public List<ReplyList> getReplyList() {
		return replyList;
	}

	public void setReplyList(List<ReplyList> replyList) {
		this.replyList = replyList;
	}
}
