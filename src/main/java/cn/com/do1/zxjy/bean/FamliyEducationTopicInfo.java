/*
 * A serializable post of a topic: author, time, body, counts and flags, all kept as the strings
 * received, plus lists of images and of users who liked it. Counts such as commentsCount and
 * likeCount are not numbers here, so a caller must parse them itself and handle null.
 */
package cn.com.do1.zxjy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A post of a topic, one element of data.pageData[] or data.postsList[].
 */
public class FamliyEducationTopicInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String postsId;
	private String userId;
	private String userIcon;
	private String nickname;
	private String creTime;
	private String body;
	private String commentsCount;
	/**
	 * The flag fields from here on are strings, not booleans, so callers compare them as text.
	 */
	private String isStick;
	private String isTotaltopicPosts;
	private String likeCount;
	private String isShare;
	private String isCollect;
	private String postsImg;
	/**
	 * The two lists have setters only; NowTopicInfo inherits them, and neither class gives a way
	 * to read them back.
	 */
	private List<ImgList> imgList;
	private List<LikeUserList> likeUserList;

	public String getPostsId() {
		return postsId;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserIcon() {
		return userIcon;
	}

	public String getNickname() {
		return nickname;
	}

	public String getCreTime() {
		return creTime;
	}

	public String getBody() {
		return body;
	}

	public String getCommentsCount() {
		return commentsCount;
	}

	public String getIsStick() {
		return isStick;
	}

	public String getIsTotaltopicPosts() {
		return isTotaltopicPosts;
	}

	public String getLikeCount() {
		return likeCount;
	}

	public String getIsShare() {
		return isShare;
	}

	public String getIsCollect() {
		return isCollect;
	}

	public String getPostsImg() {
		return postsImg;
	}

	public void setImgList(List<ImgList> imgList) {
		this.imgList = imgList;
	}

	public void setLikeUserList(List<LikeUserList> likeUserList) {
		this.likeUserList = likeUserList;
	}
}
