/*
 * A serializable member row whose string fields are read-only: the user and group ids, memberType,
 * memberName, memberTypeDesc and identityDesc. The code and its description arrive as separate
 * strings, so nothing here maps one to the other.
 */
package cn.com.do1.zxjy.bean;

import java.io.Serializable;

/**
 * A member of a group, one element of data.pageData[] or data.memberList[].
 */
public class GroupMemberInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userId;
	private String groupId;
	private String memberType;
	private String memberName;
	private String memberTypeDesc;
	private String identityDesc;

	public String getUserId() {
		return userId;
	}

	public String getGroupId() {
		return groupId;
	}

	public String getMemberType() {
		return memberType;
	}

	public String getMemberName() {
		return memberName;
	}

	public String getMemberTypeDesc() {
		return memberTypeDesc;
	}

	public String getIdentityDesc() {
		return identityDesc;
	}
}
