package cn.com.do1.zxjy.bean;

/**
 * A column, one element of data.pageData[]; isConcerns "1" = followed.
 */
public class ProgaramInfo {

	private String id;
	private String columnName;
	private String isConcerns;

	public String getId() {
		return id;
	}

	public String getColumnName() {
		return columnName;
	}

	public String getIsConcerns() {
		return isConcerns;
	}
}
