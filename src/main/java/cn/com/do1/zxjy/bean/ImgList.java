package cn.com.do1.zxjy.bean;

import java.io.Serializable;

/**
 * An image of a post, one element of imgList[]; the posts show postsImg instead.
 */
public class ImgList implements Serializable {

	private static final long serialVersionUID = 1L;
}
