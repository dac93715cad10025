package cn.com.do1.zxjy.bean;

/**
 * Answer of the SMS check of a password reset: the user name of the phone.
 */
public class ResetPwd {

	private String userName;

	public String getUserName() {
		return userName;
	}
}
