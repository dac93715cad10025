package cn.com.do1.zxjy.enm;

/**
 * 注册状态枚举</br>
 * HAS_REG_BIND 已注册已绑定<br/>
 * HAS_USER_USERNAME 托管用户插班成功<br/>
 * HAS_REG_UNBIND 已注册未绑定<br/>
 * NO_REG 未注册<br/>
 *
 */
public enum RegStatus {
	HAS_REG_BIND,HAS_USER_USERNAME,HAS_REG_UNBIND,NO_REG;
}
