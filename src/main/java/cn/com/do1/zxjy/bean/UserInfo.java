/*
 * A user record with read-only string fields and a child list that can be set and read. Being
 * Serializable lets it be written whole to storage and read back. Codes such as userType, identity
 * and friendFlag are strings, so checks compare text. integral, postsCount and collectNum are
 * counts held as text and need parsing before any arithmetic.
 */
package cn.com.do1.zxjy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The logged-in or viewed user (data.userInfo); userType "1" teacher / "2" parent, identity
 * "5"/"6", friendFlag "0"/"1". Kept in the file "user".
 */
public class UserInfo implements Serializable {

	/**
	 * Kept at 1 so a stored object still reads back after fields are added; a field absent from
	 * the stored data comes back null.
	 */
	private static final long serialVersionUID = 1L;

	private String userId;
	private String userName;
	private String userType;
	private String nickname;
	private String icon;
	private String integral;
	private String phoneNo;
	private String location;
	private String identity;
	private String identityDesc;
	private String postsCount;
	private String collectNum;
	private String childGradeDesc;
	private String friendFlag;
	/**
	 * Null until set; getChildList returns this same list.
	 */
	private List<ChildList> childList;

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserType() {
		return userType;
	}

	public String getNickname() {
		return nickname;
	}

	public String getIcon() {
		return icon;
	}

	public String getIntegral() {
		return integral;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public String getLocation() {
		return location;
	}

	public String getIdentity() {
		return identity;
	}

	public String getIdentityDesc() {
		return identityDesc;
	}

	public String getPostsCount() {
		return postsCount;
	}

	public String getCollectNum() {
		return collectNum;
	}

	public String getChildGradeDesc() {
		return childGradeDesc;
	}

	public String getFriendFlag() {
		return friendFlag;
	}

	public List<ChildList> getChildList() {
		return childList;
	}

	public void setChildList(List<ChildList> childList) {
		this.childList = childList;
	}
}
