/*
 * Plain holder for one teacher entry in the message list: identity, phone and photo link, plus the
 * last message, its date and a read flag that MessageActivity shows.
 */
package com.zy.fmc.jpushmessage;

/** 联系人（表 contacts），带最后一条会话的摘要 */
public class Contact {

	private String id;
	private String name;
	private String phone;
	private String photoUrl;
	/**
	 * MessageActivity shows the unread dot when this equals Dialogue.UN_READ (0); any other value
	 * hides it.
	 */
	private int isRead;
	private String lastMessageDate;
	private String lastMessage;
	private boolean starredFriends;

	public Contact() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public int getIsRead() {
		return isRead;
	}

	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}

	public String getLastMessageDate() {
		return lastMessageDate;
	}

	public void setLastMessageDate(String lastMessageDate) {
		this.lastMessageDate = lastMessageDate;
	}

	public String getLastMessage() {
		return lastMessage;
	}

	public void setLastMessage(String lastMessage) {
		this.lastMessage = lastMessage;
	}

	/** 是否星标好友 */
	public boolean isStarredFriends() {
		return starredFriends;
	}
}
