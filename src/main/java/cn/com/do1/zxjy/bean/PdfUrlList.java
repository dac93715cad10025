package cn.com.do1.zxjy.bean;

/**
 * An attachment of an article: name and download url.
 */
public class PdfUrlList {

	private String name;
	private String url;

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}
}
