package cn.com.do1.zxjy.bean;

/**
 * A collected article, one element of data.articleList[].
 */
public class MyCollectionContextaArticleInfo extends ArticlePagerInfo {

	private static final long serialVersionUID = 1L;
}
