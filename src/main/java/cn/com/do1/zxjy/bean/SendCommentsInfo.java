package cn.com.do1.zxjy.bean;

/**
 * A comment the user sent, one element of data.pageData[], with its replies and the post it is
 * under.
 */
public class SendCommentsInfo extends PageData {

	private static final long serialVersionUID = 1L;

	private String postsBody;
	private String postsId;

	public String getPostsBody() {
		return postsBody;
	}

	public String getPostsId() {
		return postsId;
	}
}
