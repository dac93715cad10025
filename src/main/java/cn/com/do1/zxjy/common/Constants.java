/*
 * Application class that restores a saved login at startup, keeps the logged-in user in static
 * fields the whole app reads, and wraps AppConfig for key/value properties. onCreate sets up
 * sharing, the IM notifier and HTTP retry rules, then reads the serialized "user" bean.
 * saveLoginInfo and logout keep that file and the static flags in step, so other code can call
 * isLogin and read user without touching storage.
 */
package cn.com.do1.zxjy.common;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.StrictMode;

import cn.com.do1.component.util.Log;
import cn.com.do1.component.util.SerializableUtils;
import cn.com.do1.zxjy.bean.UserInfo;
import cn.com.do1.zxjy.session.IMNotifier;
import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

import com.baidu.location.LocationClient;
import com.loopj.android.http.AsyncHttpClient;

import java.io.File;
import java.io.IOException;
import java.net.UnknownHostException;
import java.util.Properties;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.ConnectionPoolTimeoutException;

/**
 * 全局常量类
 *
 */
public class Constants extends com.do1.minaim.apptool.Constants{


	/**手机号码*/
	public final static String PHONE = "mobile";
	/**缓存最大数量*/
	public final static int CACHE_MAX_NUM = 30;

	/**
	 * Cache for getPhone, overwritten on every call.
	 */
	private static String phone;
	
	/** 用户登录信息  */
	private static boolean login = false;
	/**
	 * Set by onCreate, saveLoginInfo or getLoginInfo and cleared by logout; null while nobody is
	 * logged in.
	 */
	public static UserInfo user;
	/**用户登录类型*/
	public static int userType=1;
	
	private LocationClient mLocClient;
	
	@Override
	public void onCreate() {
		super.onCreate();
		// 分享SDK初始化
		ShareSDK.initSDK(this);
		notifier = new IMNotifier(this);
		
		//设置AsyncHttpClient在网络异常情况下的重试策略
        AsyncHttpClient.allowRetryExceptionClass(IOException.class);
        // Together with IOException above, connect timeouts go on the retry list, while
        // unknown-host and pool-timeout failures go on the block list.
        AsyncHttpClient.allowRetryExceptionClass(ConnectTimeoutException.class);
        AsyncHttpClient.blockRetryExceptionClass(UnknownHostException.class);
        AsyncHttpClient.blockRetryExceptionClass(ConnectionPoolTimeoutException.class);
        
        
		// A user saved earlier under the name "user" marks the session as logged in without a new
		// login, and that user's id becomes the push alias.
		UserInfo user =  (UserInfo) SerializableUtils.readBean(this, "user");
		if(user!=null){
			login = true;
			Constants.user = user;
			JPushInterface.setAliasAndTags(this, user.getUserId(), null, null);
		}
		
	}
	
	/**
	 * 移动号码
	 */
	public static String getPhone() {
		// Reads the same "mobile" key as PHONE, giving "" when nothing is stored.
		phone = sharedProxy.getString("mobile","");
		return  phone;
	}
	
	
	  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	    private void setStrictMode()
	    {
	        // VERSION.SDK is a string, so it is parsed; any release above API 3 enables both
	        // policies.
	        if (Integer.valueOf(android.os.Build.VERSION.SDK) > 3)
	        {
	        	Log.d("应用程序启用StrictMode策略");
	        	// The thread policy logs and then kills the process on any detected violation; the
	        	// VM policy below only logs.
	        	StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
	            .detectAll()
	            .penaltyLog()
	            .penaltyDeath()
	            .build());
	        	StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
	            .detectAll()
	            .penaltyLog()
	            .build());
	        }
	    }

	
	
	/*****************项目工具类 start *****************/
	public boolean containsProperty(String key) {
		Properties props = getProperties();
		return props.containsKey(key);
	}

	public void setProperties(Properties ps) {
		// Every property method goes through the AppConfig instance for this context.
		AppConfig.getInstance(this).set(ps);
	}
	
	public Properties getProperties() {
		return AppConfig.getInstance(this).get();
	}
	
	public void setProperty(String key, String value) {
		AppConfig.getInstance(this).set(key, value);
	}
	
	public String getProperty(String key) {
		return AppConfig.getInstance(this).get(key);
	}

	public void removeProperty(String... key) {
		 AppConfig.getInstance(this).remove(key);
	}
	/*****************项目工具类 end *****************/
	
	
	
	/**************SharedPreferences**************start *************/
	public static boolean isLogin(){
		return login;
	}
	
	/**
	 * 保存用户登录信息，为NULL时不保存
	 */
	public void saveLoginInfo(UserInfo user){
		// A null user leaves the login state and the saved file untouched.
		if(user!=null){
			login = true;
			Constants.user = user;
			SerializableUtils.saveObject(this, user, "user");
		}
	}
	
	/**
	 * 读取缓存登陆信息
	 * @return
	 */
	public UserInfo getLoginInfo(){
		// Falls back to the saved file when the static field is empty, but does not set the login
		// flag.
		if(user == null){
			user = (UserInfo) SerializableUtils.readBean(this, "user");
		}
		return user;
	}
	/**
	 * 删除用户登录信息
	 */
	public void logout(){
		user = null;
		login = false;
		// Deletes the app file named "user", the name saveLoginInfo hands to SerializableUtils, so
		// the next onCreate starts logged out.
		File data = this.getFileStreamPath("user");
		if(data!=null){
			data.delete();	
		}
	}
	/**************SharedPreferences**************end *************/
}
