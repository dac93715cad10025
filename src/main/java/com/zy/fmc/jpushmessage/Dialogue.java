/*
 * Plain holder for one conversation message: sender, the other party, title, text, links, creation
 * date and a read flag. DialogueActivity lists these, showing the message text or, when that is
 * null, the title.
 */
package com.zy.fmc.jpushmessage;

/** 一条会话消息（表 dialogue_record） */
public class Dialogue {

	/**
	 * Values of isRead: 0 for unread and 1 for read; MessageActivity shows its unread dot for
	 * UN_READ.
	 */
	public static final int UN_READ = 0;
	public static final int IS_READ = 1;

	private String id;
	private String userId;
	private String otherId;
	private String headPortrait;
	private String imageUrl;
	private String url;
	private String title;
	private String message;
	/**
	 * Kept as text; DialogueActivity shows it unchanged above the message.
	 */
	private String createDate;
	/**
	 * A new Dialogue starts as UN_READ, since an int field defaults to 0.
	 */
	private int isRead;

	public Dialogue() {
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getOtherId() {
		return otherId;
	}

	public void setOtherId(String otherId) {
		this.otherId = otherId;
	}

	public void setHeadPortrait(String headPortrait) {
		this.headPortrait = headPortrait;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public int getIsRead() {
		return isRead;
	}

	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}
}
