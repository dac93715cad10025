package com.do1.minaim.apptool;

import com.do1.minaim.db.DBManager;
import com.do1.minaim.session.Notifier;
import com.do1.minaim.session.SessionManager;
import com.zy.fmc.framework.application.FrameworkApplication;

/**
 * Application base of the IM library: the app's settings (filled in by the subclass before
 * onCreate) and the shared IM objects.
 */
public class Constants extends FrameworkApplication {

	/** Host the avatars are loaded from (see getUserLogoUrl of the screens). */
	public static String FILE_SERVER_URL = "http://203.0.113.1:28081";

	public static String appName = "";
	public static String appId = "";
	public static String orgId = "";
	public static String appType = "";
	public static String defaultPlay = "";
	public static String WXUMENG_SHARE_KEY = "";
	public static int serverLocation;
	public static int FRIEND_DETAIL_TYPE;
	public static boolean needUserNodeType;
	public static boolean showNodeContact;
	public static boolean HAVE_TASK_MENU;

	public static SharedProxy sharedProxy;
	/** Local IM cache; opened by the start screen (MainActivity). */
	public static DBManager dbManager;
	public static SessionManager sessionManager;
	public static Notifier notifier;

	private static AppManager appManager = new AppManager();

	@Override
	public void onCreate() {
		super.onCreate();
		appManager = new AppManager();
		sharedProxy = new SharedProxy(this);
		sessionManager = new SessionManager(this);
	}

	public static AppManager getAppManager() {
		return appManager;
	}

	/**
	 * Connects the IM session in the background; without a configured server it stays
	 * unconnected.
	 */
	public void initConnect() {
		sessionManager.connect();
	}
}
