/*
 * Holds the article detail answer as strings plus two lists. The string fields have getters only,
 * so they are set by whatever builds the object. The two lists have setters so they can be
 * attached after the object is built.
 */
package cn.com.do1.zxjy.bean;

import java.util.List;

/**
 * An article with its attachments and topics (data of the article detail answer).
 */
public class ArticleInfo {

	private String articleTitle;
	private String createTime;
	private String columnName;
	private String articleContent;
	private String cover;
	private String clickGood;
	private String clickNum;
	private String isClickGood;
	private String isCollect;
	private String isShare;
	/**
	 * Each element gives the name and download url of one attachment; the field stays null until
	 * setPdfUrlList is called.
	 */
	private List<PdfUrlList> pdfUrlList;
	/**
	 * This list has a setter but no getter, so this class never hands it back out.
	 */
	private List<TopicList> topicList;

	public String getArticleTitle() {
		return articleTitle;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getColumnName() {
		return columnName;
	}

	public String getArticleContent() {
		return articleContent;
	}

	public String getCover() {
		return cover;
	}

	public String getClickGood() {
		return clickGood;
	}

	public String getClickNum() {
		return clickNum;
	}

	public String getIsClickGood() {
		return isClickGood;
	}

	public String getIsCollect() {
		return isCollect;
	}

	public String getIsShare() {
		return isShare;
	}

	public List<PdfUrlList> getPdfUrlList() {
		return pdfUrlList;
	}

	public void setPdfUrlList(List<PdfUrlList> pdfUrlList) {
		this.pdfUrlList = pdfUrlList;
	}

	public void setTopicList(List<TopicList> topicList) {
		this.topicList = topicList;
	}
}
