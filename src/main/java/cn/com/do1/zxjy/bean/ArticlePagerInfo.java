package cn.com.do1.zxjy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An article of a column list, one element of data.articleList[]; also the base of the
 * collected and news articles.
 */
public class ArticlePagerInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String articleTitle;
	private String columnId;
	private String columnName;
	private String cover;
	private List<TopicList> topicList;

	public String getId() {
		return id;
	}

	public String getArticleTitle() {
		return articleTitle;
	}

	public String getColumnId() {
		return columnId;
	}

	public String getColumnName() {
		return columnName;
	}

	public String getCover() {
		return cover;
	}

	public void setTopicList(List<TopicList> topicList) {
		this.topicList = topicList;
	}
}
