/*
 * Stores settings as a Properties file named "config" in the app's private files. Each read loads
 * the whole file anew, and each write loads, changes and saves it whole. The file is therefore the
 * only shared state and nothing is cached. The one instance is created lazily and keeps the
 * application context of the latest caller.
 */
package cn.com.do1.zxjy.common;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * 应用配置：键值对保存在应用files目录下的config文件中
 */
public class AppConfig {
	private static final String APP_CONFIG = "config";
	private static final String CONF_COOKIE = "cookie";

	/** 年级名称，下标 = 年级 - 1 */
	public static final String[] GRADES = { "一年级", "二年级", "三年级", "四年级", "五年级", "六年级",
			"初一", "初二", "初三", "高一", "高二", "高三" };

	private static AppConfig appConfig;
	private Context mContext;

	private AppConfig() {
	}

	public static AppConfig getAppConfig(Context context) {
		if (appConfig == null) {
			appConfig = new AppConfig();
		}
		// Reset on every call to the application context, which outlives any activity passed in.
		appConfig.mContext = context.getApplicationContext();
		return appConfig;
	}

	public static AppConfig getInstance(Context context) {
		return getAppConfig(context);
	}

	/**
	 * 会话ID（JSESSIONID），没有时为空串
	 */
	public String getCookie() {
		String cookie = get(CONF_COOKIE);
		// A missing key yields "" rather than null.
		return cookie == null ? "" : cookie;
	}

	public String get(String key) {
		return get().getProperty(key);
	}

	/**
	 * 读取全部配置；没有配置文件时为空
	 */
	public Properties get() {
		Properties props = new Properties();
		FileInputStream in = null;
		try {
			in = mContext.openFileInput(APP_CONFIG);
			props.load(in);
		} catch (FileNotFoundException e) {
			// nothing saved yet
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			close(in);
		}
		return props;
	}

	private void save(Properties props) {
		FileOutputStream out = null;
		try {
			out = mContext.openFileOutput(APP_CONFIG, Context.MODE_PRIVATE);
			// Overwrites the whole file; with a null comment, store still writes its date line
			// first.
			props.store(out, null);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			close(out);
		}
	}

	private static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void set(Properties ps) {
		// Keys absent from ps keep their stored values, and keys in ps replace them.
		Properties props = get();
		props.putAll(ps);
		save(props);
	}

	public void set(String key, String value) {
		Properties props = get();
		props.setProperty(key, value);
		save(props);
	}

	public void remove(String... keys) {
		Properties props = get();
		for (String key : keys) {
			props.remove(key);
		}
		save(props);
	}
}
