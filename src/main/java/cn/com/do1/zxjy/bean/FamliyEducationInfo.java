package cn.com.do1.zxjy.bean;

/**
 * A family-education row (built locally).
 */
public class FamliyEducationInfo {

	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
