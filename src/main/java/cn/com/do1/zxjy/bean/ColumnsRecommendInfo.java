package cn.com.do1.zxjy.bean;

/**
 * A recommended column, one element of data.informationList[]; isConcerns "1" = followed.
 */
public class ColumnsRecommendInfo {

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
