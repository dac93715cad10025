/*
 * Opens screens of another module by class-name strings. Each of the five skip methods passes a
 * fixed number to startIntent, which hands the matching name to the same-named method on Tools;
 * any exception is printed and swallowed. skipQuestion builds its Intent itself with a "WHAT"
 * extra. makeBundleParams turns alternating key/value arguments into a Bundle.
 */
package cn.com.do1.zxjy.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.com.do1.fmc.common.Tools;

import java.io.Serializable;

public class FmcTools {

	public static final String COURSE_SUBJECT = "com.zy.fmc.activity.CourseSubjectActivity";
	public static final String CLASS_ASSIST = "com.zy.fmc.activity.ClassAssistActivity";
	public static final String EXCHANGE_CLASS = "com.zy.fmc.activity.ExChangeClassActivity";
	public static final String CLASSROOM_FEEDBACK = "com.zy.fmc.activity.ClassroomFeedbackActivity";
	public static final String ONE_TO_ONE = "com.zy.fmc.activity.OneToOneClassActivity";
	public static final String FMC_HTML_WEBVIEW = "com.zy.fmc.activity.HtmlWebViewActivity";

	public static void startIntent(Context cnt, int gadgetsId) {
		// 1 course subject, 2 class assist, 3 exchange class, 4 classroom feedback, 5 one-to-one;
		// any other number does nothing.
		switch (gadgetsId) {
		case 1:
			Tools.skipCourseSubject(cnt, COURSE_SUBJECT);
			break;
		case 2:
			Tools.skipClassAssist(cnt, CLASS_ASSIST);
			break;
		case 3:
			Tools.skipExchangeClass(cnt, EXCHANGE_CLASS);
			break;
		case 4:
			Tools.skipClassroomFeedback(cnt, CLASSROOM_FEEDBACK);
			break;
		case 5:
			Tools.skipOneToOne(cnt, ONE_TO_ONE);
			break;
		default:
			break;
		}
	}

	/**
	 * 课程科目
	 */
	public static void skipCourseSubject(Context cnt) {
		try {
			startIntent(cnt,1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 课堂辅助
	 */
	public static void skipClassAssist(Context cnt) {
		try {
			startIntent(cnt,2);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 换课调课
	 */
	public static void skipExchangeClass(Context cnt) {
		try {
			startIntent(cnt,3);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 课堂反馈
	 */
	public static void skipClassroomFeedback(Context cnt) {
		try {
			startIntent(cnt,4);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 一对一
	 */
	public static void skipOneToOne(Context cnt) {
		try {
			startIntent(cnt,5);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 问卷调查
	 */
	public static void skipQuestion(Context cnt) {
		try {
			// The class is loaded by name, so a missing class only prints a trace and nothing
			// starts.
			Intent intent = new Intent(cnt,
					Class.forName(FMC_HTML_WEBVIEW));
			intent.putExtra("WHAT", "questionnaire");
			cnt.startActivity(intent);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Arguments alternate key and value: ("id", 5, "name", "x") gives id→5 and name→"x". A
	 * trailing key with no value is dropped, a repeated key keeps its last value, and a null in
	 * key position throws from toString.
	 */
	public static Bundle makeBundleParams(Serializable... params) {
		Bundle b = new Bundle();
		String key = null;
		for (int i = 0; i < params.length; i++) {
			if (key != null) {
				b.putSerializable(key, params[i]);
				key = null;
				continue;
			}
			key = params[i].toString();
		}
		return b;
	}

}
