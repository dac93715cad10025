package cn.com.do1.zxjy.bean;

import java.io.Serializable;

/**
 * A topic the user joined, one element of data.pageData[]; isStick "1" = pinned.
 */
public class HadAddTopicInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String topicId;
	private String topicName;
	private String isStick;

	public String getTopicId() {
		return topicId;
	}

	public String getTopicName() {
		return topicName;
	}

	public String getIsStick() {
		return isStick;
	}
}
