/*
 * A serializable member row with read-only strings: userId, memberType, memo, memberName and icon.
 * ChatGroupInfo and GroupInformationInfo keep lists of it.
 */
package cn.com.do1.zxjy.bean;

import java.io.Serializable;

/**
 * A member of a group, one element of memberList[].
 */
public class MemberListInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userId;
	private String memberType;
	private String memo;
	private String memberName;
	private String icon;

	public String getUserId() {
		return userId;
	}

	public String getMemberType() {
		return memberType;
	}

	public String getMemo() {
		return memo;
	}

	public String getMemberName() {
		return memberName;
	}

	public String getIcon() {
		return icon;
	}
}
