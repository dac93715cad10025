package cn.com.do1.zxjy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A comment the user sent, one element of data.pageData[], with its replies.
 */
public class SendCommentsInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String commentsId;
    private String userId;
    private String userBibi;
    private String userIcon;
    private String creTime;
    private String commentsBody;
    private String postsBody;
    private String postsId;
    private List<ReplyList> replyList;

    public String getCommentsId() {
        return commentsId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserBibi() {
        return userBibi;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getCreTime() {
        return creTime;
    }

    public String getCommentsBody() {
        return commentsBody;
    }

    public String getPostsBody() {
        return postsBody;
    }

    public String getPostsId() {
        return postsId;
    }

    public void setReplyList(List<ReplyList> replyList) {
        this.replyList = replyList;
    }
}
