package cn.com.do1.zxjy.bean;

import java.io.Serializable;

/**
 * A topic linked to an article, one element of topicList[]; nothing reads its keys.
 */
public class TopicList implements Serializable {

	private static final long serialVersionUID = 1L;
}
