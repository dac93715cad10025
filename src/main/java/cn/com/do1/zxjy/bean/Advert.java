package cn.com.do1.zxjy.bean;

/**
 * An advert of the home pager, one element of data.pageData[]; litimg is the image URL.
 */
public class Advert {

	private String litimg;

	public String getLitimg() {
		return litimg;
	}
}
