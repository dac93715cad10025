/*
 * Group details as received: name, groupCount, groupNickname, the isDnd flag and ponCount, all as
 * strings. The member list can be both read and set.
 */
package cn.com.do1.zxjy.bean;

import java.util.List;

/**
 * A group with its members (data of the group information answer).
 */
public class GroupInformationInfo {

	private String groupName;
	private String groupCount;
	private String groupNickname;
	private String isDnd;
	private String ponCount;
	/**
	 * Null until set. getMemberList returns this same list, so a caller that changes it changes
	 * this object.
	 */
	private List<MemberListInfo> memberList;

	public String getGroupName() {
		return groupName;
	}

	public String getGroupCount() {
		return groupCount;
	}

	public String getGroupNickname() {
		return groupNickname;
	}

	public String getIsDnd() {
		return isDnd;
	}

	public String getPonCount() {
		return ponCount;
	}

	public List<MemberListInfo> getMemberList() {
		return memberList;
	}

	public void setMemberList(List<MemberListInfo> memberList) {
		this.memberList = memberList;
	}
}
