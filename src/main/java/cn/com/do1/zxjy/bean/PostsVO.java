/*
 * One post as received, which unlike the topic posts is not Serializable. Author, time, body,
 * postsImg and the isLike and isCollect flags are read-only strings. The image list can only be
 * set, while the list of liking users can be set and read back.
 */
package cn.com.do1.zxjy.bean;

import java.util.List;

/**
 * A post (data.postsVO); like holds the users of likeUserList[].
 */
public class PostsVO {

	private String postsId;
	private String userId;
	private String userIcon;
	private String nickname;
	private String creTime;
	private String body;
	private String postsImg;
	private String isLike;
	private String isCollect;
	private List<ImgList> imgList;
	/**
	 * Holds LikeUserList elements, each of which carries only an icon.
	 */
	private List<LikeUserList> like;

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

	public String getPostsImg() {
		return postsImg;
	}

	public String getIsLike() {
		return isLike;
	}

	public String getIsCollect() {
		return isCollect;
	}

	public void setImgList(List<ImgList> imgList) {
		this.imgList = imgList;
	}

	public List<LikeUserList> getLike() {
		return like;
	}

	public void setLike(List<LikeUserList> like) {
		this.like = like;
	}
}
