/*
 * A holder for one today's-topic row with setters only, so its four string fields can be filled
 * but not read back through this class.
 */
package cn.com.do1.zxjy.bean;

/**
 * A today's-topic row (built locally).
 */
public class HomeNowTopicInfo {

	private String title;
	private String content;
	private String commentCount;
	private String source;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}

	public void setSource(String source) {
		this.source = source;
	}
}
