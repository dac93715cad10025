package cn.com.do1.zxjy.bean;

/**
 * A recommended column, one element of data.informationList[]; isConcerns "1" = followed.
 */
public class ColumnsRecommendInfo extends ProgaramInfo {
}
