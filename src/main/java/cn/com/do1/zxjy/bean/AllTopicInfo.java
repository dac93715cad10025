package cn.com.do1.zxjy.bean;

import java.io.Serializable;

/**
 * A topic of the all-topics list and search, one element of data.pageData[].
 */
public class AllTopicInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String topicId;
	private String topicName;
	private String cover;
	private String concernCount;
	private String recUser;

	public String getTopicId() {
		return topicId;
	}

	public String getTopicName() {
		return topicName;
	}

	public String getCover() {
		return cover;
	}

	public String getConcernCount() {
		return concernCount;
	}

	public String getRecUser() {
		return recUser;
	}
}
