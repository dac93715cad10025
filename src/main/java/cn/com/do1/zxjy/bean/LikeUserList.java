package cn.com.do1.zxjy.bean;

import java.io.Serializable;

/**
 * A user who liked a post, one element of likeUserList[]; icon is the avatar URL.
 */
public class LikeUserList implements Serializable {

	private static final long serialVersionUID = 1L;

	private String icon;

	public String getIcon() {
		return icon;
	}
}
