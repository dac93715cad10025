package cn.com.do1.zxjy.bean;

/**
 * A recommended topic, one element of data.pageData[] of the recommended-topics answer: a topic
 * as those of the all-topics list.
 */
public class AdtopicInfo extends AllTopicInfo {

	private static final long serialVersionUID = 1L;
}
