/*
 * Serves as the common base for the app's activities. It tracks live activities in two static
 * lists and reports page start, page end and session time to MobclickAgent on resume and pause. It
 * also offers helpers for starting activities, building argument bundles, showing a loading dialog
 * and running background work. onCreate adds each instance to appActivities unless its class name
 * contains "Register", and onDestroy removes it from both lists, so an entry lasts from creation
 * to destruction. getInterfaceUrl maps a numeric state code to a server endpoint, which subclasses
 * post to inside doAsync, and the async helpers forward unchanged to AsyncTaskUtils.
 */
package com.zy.fmc.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.zy.fmc.adapter.entity.GridInfo;
import com.zy.fmc.util.asynctask.AsyncTaskUtils;
import com.zy.fmc.util.asynctask.CallEarliest;
import com.zy.fmc.util.asynctask.Callable;
import com.zy.fmc.util.asynctask.Callback;
import com.zy.fmc.util.asynctask.ProgressCallable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * activity基类，所有的activity均继承该类
 */
public class BaseActivity extends Activity {
	// 创建成功的activity集合
	public static ArrayList<Activity> appActivities = new ArrayList<Activity>();

	// 注册向导的activity集合
	public static ArrayList<Activity> registActivities = new ArrayList<Activity>();
	
	/** 进度对话框 */
	public ProgressDialog basicProgressDialog;

	/**
	 * The page name is the activity title joined to the full class name by an underscore, so two
	 * screens with the same title still report as separate pages. onPause builds the identical
	 * string so the start and end events pair up.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// 统计页面
		MobclickAgent.onPageStart(getTitle()+"_"+getClass().getName());
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getTitle()+"_"+getClass().getName()); // 保证
																		// onPageEnd
																		// 在onPause
																		// 之前调用,因为
																		// onPause
																		// 中会保存信息
		MobclickAgent.onPause(this);
	}

	/**
	 * Registration screens are filtered by a substring test on the fully qualified class name, so
	 * a class with "Register" anywhere in its name, including its package, is left out of
	 * appActivities. Nothing in this class adds to registActivities.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 只添加主页面之后的所有页面的activity
		if (!classNameContains("Register")) {
			appActivities.add(this);
		}
	}

	/**
	 * 判断是否是注册页面
	 * 
	 * @param className
	 * @return
	 */
	private Boolean classNameContains(String className) {
		return this.getClass().getName().contains(className);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing from both lists does nothing when the activity was never added, because
		// ArrayList.remove just returns false. This keeps destroyed activities from staying
		// referenced by the static lists.
		appActivities.remove(this);
		registActivities.remove(this);
	}

	/**
	 * 跳转到MainActivity中对应的类
	 * 
	 * @param page
	 */
	protected void startActivityMainGrid(GridInfo page, Intent in) {
		// 获取activity的位置
		String className = page.getActivityUrl();
		// A caller-supplied Intent keeps its extras and flags and only has its target replaced;
		// null gets a fresh empty Intent.
		if (in == null) {
			in = new Intent();
		}
		// setClassName with a Context resolves the name within this app's package, so
		// getActivityUrl must return a fully qualified class name.
		in.setClassName(BaseActivity.this, className);
		startActivity(in);
	}

	/**
	 * classTo is a raw Class, so any class compiles here and a non-activity fails only when
	 * startActivity runs. A null bundle starts the target with no extras.
	 */
	protected void startActivity_ToClass(Class classTo, Bundle bundle) {
		Intent in = new Intent();
		in.setClass(BaseActivity.this, classTo);
		if (bundle != null)
			in.putExtras(bundle);
		startActivity(in);
	}

	/**
	 * 1.个人剩余课时 - personal_hour_consumed_list <br>
	 * 2.个人剩余课时 - personal_hour_consumed_info <br>
	 * 3.个人课时消耗历史 - personal_hour_consumed_history <br>
	 * 4.个人订单历史, - personal_enrollin_history <br>
	 * 5.个人报名协议 - personal_enrollin_agreement <br>
	 * 6.班级考勤列表页面 - class_attendance_list <br>
	 * 7.班级考勤学生详情 - class_attendance_info <br>
	 * 8.排课数据 - curriculum_datas <br>
	 * 9.常规课当前课程信息 - student_course_list <br>
	 * 10.配置课当前课程信息 - stms_course_info <br>
	 * 11.VIP课当前课程信息 - vip_course_info <br>
	 * 
	 * 100.留言保存 - /api/parent_app/feedback/list 101.留言列表 -
	 * /api/parent_app/feedback/view 102.获取所有的家长的课程信息.-
	 * /api/parent_app/personalcourse/list 103.留言历史列表
	 * 104.转班中的子功能拆分 105.获得手机验证码 106.验证手机号码 107.保存注册信息 108.用户登录 109.修改密码
	 * 110.通知公告 111.更新个人中心内容 112.查看内容 113.查看个人中心内容 114.忘记密码后第一步的验证手机。
	 * 115.忘记密码后修改密码操作。 116.获取以往所有用户名。 117.转班获取学生对应的课程信息 118.获取分校对应的可用班级。
	 * 119.转班历史 120.转班申请详细 121.转班操作(提交时的数据对应的处理。) 122.获取学生对应的课程的讲次信息，用于转班使用。
	 * 123.获取学生对应的可用的分校信息。(用于转班页面中对应的数据查找) 124.是否存在学生。
	 * 
	 * @param state
	 * @return 对应的接口地址，未知的state返回null
	 */

	public static String getInterfaceUrl(int state) {
		// url stays null for any code without a case, including every value from 12 to 99, so
		// callers must handle null.
		String url = null;
		switch (state) {
		case 1:
			url = "http://api.parentapp.example/api/parent_app/personal_hour_consumed_list";
			break;
		case 2:
			url = "http://api.parentapp.example/api/parent_app/personal_hour_consumed_info";
			break;
		case 3:
			url = "http://api.parentapp.example/api/parent_app/personal_hour_consumed_history";
			break;
		case 4:
			url = "http://api.parentapp.example/api/parent_app/personal_enrollin_history";
			break;
		case 5:
			url = "http://api.parentapp.example/api/parent_app/personal_enrollin_agreement";
			break;
		case 6:
			url = "http://api.parentapp.example/api/parent_app/class_attendance_list";
			break;
		case 7:
			url = "http://api.parentapp.example/api/parent_app/class_attendance_info";
			break;
		case 8:
			url = "http://api.parentapp.example/api/parent_app/curriculum_datas";
			break;
		case 9:
			url = "http://api.parentapp.example/api/parent_app/student_course_list";
			break;
		case 10:
			url = "http://api.parentapp.example/api/parent_app/stms_course_info";
			break;
		case 11:
			url = "http://api.parentapp.example/api/parent_app/vip_course_info";
			break;
		case 100:
			url = "http://api.parentapp.example/api/parent_app/feedback/list";
			break;
		case 101:
			url = "http://api.parentapp.example/api/parent_app/feedback/view";
			break;
		case 102:
			url = "http://api.parentapp.example/api/parent_app/personalcourse/list";
			break;
		case 103:
			url = "http://api.parentapp.example/api/parent_app/feedback/history/list";
			break;
		case 104:
			url = "http://api.parentapp.example/api/parent_app/parent/split/add";
			break;
		case 105:
			url = "http://api.parentapp.example/api/parent_app/send_captcha";
			break;
		case 106:
			url = "http://api.parentapp.example/api/parent_app/check_mobile";
			break;
		case 107:
			url = "http://api.parentapp.example/api/parent_app/register_save";
			break;
		case 108:
			url = "http://api.parentapp.example/api/parent_app/login";
			break;
		case 109:
			url = "http://api.parentapp.example/api/parent_app/modify_password";
			break;
		case 110:
			url = "http://api.parentapp.example/api/parent_app/notice_list";
			break;
		case 111:
			url = "http://api.parentapp.example/api/parent_app/update_profile";
			break;
		case 112:
			// This address ends in an empty query parameter, so the caller appends the value to
			// the returned string.
			url = "http://api.parentapp.example/api/parent_app/view_moblie?msgId=";
			break;
		case 113:
			url = "http://api.parentapp.example/api/parent_app/view_profile";
			break;
		case 114:
			url = "http://api.parentapp.example/api/parent_app/getbackPw/valid_captcha";// 第一步的验证手机号码。
			break;
		case 115:
			url = "http://api.parentapp.example/api/parent_app/getbackPw/updatePw";// 忘记密码后修改密码操作。
			break;
		case 116:
			url = "http://api.parentapp.example/api/parent_app/getbackUsernames";// 获取以往所有用户名。
			break;
		case 117:
			url = "http://api.parentapp.example/api/parent_app/transferClass/getCourseList";// 获取孩子可转班的课程。
			break;
		case 118:
			url = "http://api.parentapp.example/api/parent_app/transferClass/getAvailableClassBySchool";// 获取分校对应的可用班级。
			break;
		case 119:
			url = "http://api.parentapp.example/api/parent_app/transferClass/getTransferClassHistoryList";// 获取转班历史记录。
			break;
		case 120:
			url = "http://api.parentapp.example/api/parent_app/transferClass/getTransferClassHistoryDetail";// 获取转班历史详细信息。
			break;
		case 121:
			url = "http://api.parentapp.example/api/parent_app/transferClass/transferClassOpt";// 转班操作。
			break;
		case 122:
			url = "http://api.parentapp.example/api/parent_app/transferClass/getLectureList";// 获取课程对应的讲次信息。
			break;
		case 123:
			url = "http://api.parentapp.example/api/parent_app/transferClass/getSchoolAreaList";// 获取可对应的分校列表。
			break;
		case 124:
			url = "http://api.parentapp.example/api/parent_app/register/checkEnrolled";// 是否存在学生。
			break;
		case 125:
			url = "http://api.parentapp.example/api/parent_app/register/reg_save";// 保存需要开通的孩子
			break;
		case 126:
			url = "http://api.parentapp.example/api/parent_app/courseOnline/getCoursePageList";// 获取在线课程
			break;
		case 127:
			url = "http://api.parentapp.example/api/parent_app/courseOnline/getCityList";// 获取城市列表
			break;
		case 128:
			url = "http://api.parentapp.example/api/parent_app/courseOnline/getAreaAndSchoolList";// 获取学校列表
			break;
		case 129:
			url = "http://api.parentapp.example/api/parent_app/courseOnline/getSemesterList";// 获取所有学期列表
			break;
		case 130:
			url = "http://api.parentapp.example/api/parent_app/courseOnline/getGradeAndTopcourseList";// 获取最高课程与所有年级
			break;
		case 131:
			url = "http://api.parentapp.example/api/parent_app/courseOnline/getCourseInfo";// 获取课程信息
			break;
		default:
			break;
		}
		return url;
	}

	/**
	 * Arguments alternate key and value: a key is taken through toString and the next element is
	 * stored under it. For example ("username", "a", "password", "b") gives two entries. With an
	 * odd count the last key has no value and is dropped, a repeated key keeps its later value,
	 * and a null in a key position throws NullPointerException.
	 */
	protected Bundle makeBundleParams(Serializable... strings) {
		Bundle mBundle = new Bundle();
		String key = null;
		for (int i = 0; i < strings.length; i++) {
			if (key != null) {
				mBundle.putSerializable(key, strings[i]);
				key = null;
			} else {
				key = strings[i].toString();
			}
		}
		return mBundle;
	}

	protected void showProgressDialog() {
		// The dialog is created once and cached. ProgressDialog.show already displays it and makes
		// it cancelable, and show() redisplays the cached dialog on later calls. Nothing here
		// dismisses it.
		if (basicProgressDialog == null) {
			basicProgressDialog = ProgressDialog.show(BaseActivity.this, null,
					"正在加载中...", true, true);
		}
		basicProgressDialog.show();
	}
	
	/**
	 * 比较MapFromJson的memberID值是否等于source
	 * 
	 * @param srcMapFromJson
	 * @param source
	 * @return
	 */
	protected boolean hasMemberId(Map srcMapFromJson, String source) {
		// The map must hold a non-null memberID, or this throws NullPointerException. The value is
		// compared by its string form, so the number 42 matches "42".
		return srcMapFromJson.get("memberID").toString().equals(source);
	}
	
	public <T> void doAsync(Context pContext, CallEarliest<T> pCallEarliest,
			Callable<T> mCallable, Callback<T> mCallback) {
		// Only forwards to AsyncTaskUtils, passing the caller's Context through unchanged.
		AsyncTaskUtils.doAsync(pContext, pCallEarliest, mCallable, mCallback);
	}

	/**
	 * Takes the dialog title and message as strings, while the overload below takes resource ids;
	 * both forward every argument unchanged.
	 */
	public <T> void doProgressAsync(Context pContext, int styleID,
			String pTitleResID, String pMessageResID,
			CallEarliest<T> pCallEarliest,
			ProgressCallable<T> pCallable, Callback<T> pCallback) {
		AsyncTaskUtils.doProgressAsync(pContext, styleID, pTitleResID,
				pMessageResID, pCallEarliest, pCallable, pCallback);
	}

	public <T> void doProgressAsync(Context pContext, int styleID,
			int pTitleResID, int pMessageResID,
			CallEarliest<T> pCallEarliest,
			ProgressCallable<T> pCallable, Callback<T> pCallback) {
		AsyncTaskUtils.doProgressAsync(pContext, styleID, pTitleResID,
				pMessageResID, pCallEarliest, pCallable, pCallback);
	}
}
