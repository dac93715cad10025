/*
 * A plain mutable holder of four display strings for one chat-home message row. Each field stays
 * null until its setter is called. Nothing here checks or formats the values, createTime included.
 */
package cn.com.do1.zxjy.bean;

/**
 * A message row of the chat home (built locally).
 */
public class ChatMessageInfo {

	private String title;
	private String source;
	private String content;
	private String createTime;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
