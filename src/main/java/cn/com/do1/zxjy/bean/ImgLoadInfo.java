package cn.com.do1.zxjy.bean;

/**
 * Answer of an image upload: imgUrl is the stored image URL.
 */
public class ImgLoadInfo {

	private String imgUrl;

	public String getImgUrl() {
		return imgUrl;
	}
}
