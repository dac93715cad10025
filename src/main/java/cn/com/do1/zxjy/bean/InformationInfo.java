package cn.com.do1.zxjy.bean;

/**
 * A news article, one element of data.articleList[]; isRecommend "1" = recommended.
 */
public class InformationInfo extends ArticlePagerInfo {

	private static final long serialVersionUID = 1L;

	private String isRecommend;

	public String getIsRecommend() {
		return isRecommend;
	}
}
