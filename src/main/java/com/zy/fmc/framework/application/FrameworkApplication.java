/*
 * Sets up process-wide state at startup: a static list of ten home grid entries, push messaging
 * tagged parent, the shared image loader, and a Config flag telling whether any activity is
 * started.
 */
package com.zy.fmc.framework.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.zy.fmc.R;
import com.zy.fmc.adapter.entity.GridInfo;
import com.zy.fmc.framework.UserConfigManager;
import com.zy.fmc.jpushmessage.AsyncImageLoader;
import com.zy.fmc.util.Config;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * API 框架Application 类
 */
public class FrameworkApplication extends Application {

	
	/**
	 * Filled once by the static block, in display order. Each entry pairs a label and icon with
	 * the fully qualified activity class name to open. The questionnaire entry carries an empty
	 * string in place of a class name.
	 */
	public static List<GridInfo> mainGridlist = new ArrayList<GridInfo>();
	
	
	static {
		mainGridlist.add(new GridInfo("课表", R.drawable.activity_subject,
				"com.zy.fmc.activity.CourseSubjectActivity"));
		mainGridlist.add(new GridInfo("一对一课时消耗", R.drawable.activity_onetoone,
				"com.zy.fmc.activity.OneToOneClassActivity"));
		mainGridlist.add(new GridInfo("课堂反馈", R.drawable.activity_classroom,
				"com.zy.fmc.activity.ClassroomFeedbackActivity"));
		mainGridlist.add(new GridInfo("辅导班考勤", R.drawable.activity_class_assist,
				"com.zy.fmc.activity.ClassAssistActivity"));
		mainGridlist.add(new GridInfo("调课", R.drawable.activity_exchange_class,
				"com.zy.fmc.activity.ExChangeClassActivity"));
		mainGridlist.add(new GridInfo("老师沟通", R.drawable.activity_teacher_post,
				"com.zy.fmc.jpushmessage.MessageActivity"));
		mainGridlist.add(new GridInfo("调查问卷", R.drawable.questionnaire,
		""));
		mainGridlist.add(new GridInfo("我有话说", R.drawable.activity_spilt,
				"com.zy.fmc.activity.SpitActivity"));
		mainGridlist.add(new GridInfo("新闻资讯", R.drawable.activity_message,
				"com.zy.fmc.activity.MessageAppActivity"));
		mainGridlist.add(new GridInfo("更多", R.drawable.activity_more,
				"com.zy.fmc.activity.MoreActivity"));		
	}

	/**
	 * Null until setUserConfigManager is called; onCreate does not set it.
	 */
	private UserConfigManager userConfigManager;



	public UserConfigManager getUserConfigManager() {
		return userConfigManager;
	}

	public void setUserConfigManager(UserConfigManager userConfigManager) {
		this.userConfigManager = userConfigManager;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		JPushInterface.setDebugMode(true); // 设置开启日志,发布时请关闭日志
		JPushInterface.init(this); // 初始化 JPush
		// Initialized before any activity runs, using the application context.
		AsyncImageLoader.getInstance().init(getApplicationContext());
		
		// 给推送带上tag，方便筛选
		Set<String> setStr = new HashSet<String>();
		setStr.add("parent");

		JPushInterface.setTags(this, setStr, null);

		// 是否在后台运行：没有一个界面处于 started 状态时为 true
		Config.isBackground = true;
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			// Count of activities between onStart and onStop.
			private int started;

			public void onActivityStarted(Activity activity) {
				started++;
				Config.isBackground = false;
			}

			public void onActivityStopped(Activity activity) {
				// Pre-decrement compares the new count. Example: A starts (1), B starts (2), A
				// stops (1, foreground), B stops (0, background).
				Config.isBackground = --started == 0;
			}

			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
			public void onActivityResumed(Activity activity) {}
			public void onActivityPaused(Activity activity) {}
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
			public void onActivityDestroyed(Activity activity) {}
		});
	}
	
}
