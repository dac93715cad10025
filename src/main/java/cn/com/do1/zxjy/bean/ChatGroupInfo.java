/*
 * A serializable chat group holding its id, name, ponCount and member list as received. The
 * members can be set, but this class offers no way to read them back.
 */
package cn.com.do1.zxjy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A chat group, one element of data.myGroup[] or data.allowableGroup[].
 */
public class ChatGroupInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String groupId;
	private String groupName;
	private String ponCount;
	/**
	 * Null until setMemberList is called.
	 */
	private List<MemberListInfo> memberList;

	public String getGroupId() {
		return groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public String getPonCount() {
		return ponCount;
	}

	public void setMemberList(List<MemberListInfo> memberList) {
		this.memberList = memberList;
	}
}
