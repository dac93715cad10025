package cn.com.do1.zxjy.bean;

/**
 * A tile of a gadgets grid, one element of data.pageData[]: gadgetsId picks the screen it opens,
 * gadgetsName and litimg (icon URL) are shown.
 */
public class Gadgets {

	private String gadgetsId;
	private String gadgetsName;
	private String litimg;

	public String getGadgetsId() {
		return gadgetsId;
	}

	public String getGadgetsName() {
		return gadgetsName;
	}

	public String getLitimg() {
		return litimg;
	}
}
