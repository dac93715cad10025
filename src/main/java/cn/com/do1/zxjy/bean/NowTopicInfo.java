package cn.com.do1.zxjy.bean;

/**
 * A post of today's topic, one element of data.pageData[]: a post of a topic, with whether the
 * viewer administers it and how often it was shared.
 */
public class NowTopicInfo extends FamliyEducationTopicInfo {

	private static final long serialVersionUID = 1L;

	private String isAdmin;
	private String shareCount;

	public String getIsAdmin() {
		return isAdmin;
	}

	public String getShareCount() {
		return shareCount;
	}
}
