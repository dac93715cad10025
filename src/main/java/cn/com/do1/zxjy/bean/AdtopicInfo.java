package cn.com.do1.zxjy.bean;

import java.io.Serializable;

/**
 * A recommended topic, one element of data.pageData[] of the recommended-topics answer.
 */
public class AdtopicInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String topicId;
    private String topicName;
    private String cover;
    private String concernCount;
    private String recUser;

    public String getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getCover() {
        return cover;
    }

    public String getConcernCount() {
        return concernCount;
    }

    public String getRecUser() {
        return recUser;
    }
}
