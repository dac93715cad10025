/*
 * Opens screens of another module: each method loads an activity class by its name constant with
 * Class.forName and starts it from the given Context. Only ClassNotFoundException is caught and
 * printed, so a missing class leaves the user where they are. Any other failure from startActivity
 * propagates to the caller. skipContinueStudy chooses one of three continue-study screens from two
 * teacher numbers.
 */
package cn.com.do1.zxjy.util;

import android.content.Context;
import android.content.Intent;

public class ParentsTools {

	public static final String COURSE_SUBJECT = "com.zy.cowa.CourseSubjectActivity";
	public static final String CHECK_WORK = "com.zy.cowa.CheckWorkActivity";
	public static final String COURSE_FEEDBACK = "com.zy.cowa.CourseFeedbackActivity";
	public static final String CONTINUE_STUDY = "com.zy.cowa.ContinueStudyActivity";
	public static final String CONTINUE_STUDY_SELECT = "com.zy.cowa.ContinueStudySelectActivity";
	public static final String CONTINUE_STUDY_VIP = "com.zy.cowa.ContinueStudyVipActivity";
	public static final String SESSION = "com.zy.cowa.SessionActivity";
	public static final String FREE_PHOTO = "com.zy.cowa.FreePhotoActivity";

	/**
	 * 学生课程科目
	 */
	public static void skipCourseSubject(Context cnt) {
		try {
			Intent intent = new Intent(cnt, Class.forName(COURSE_SUBJECT));
			cnt.startActivity(intent);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 课堂作业查看
	 */
	public static void skipCheckWork(Context cnt) {
		try {
			Intent intent = new Intent(cnt, Class.forName(CHECK_WORK));
			cnt.startActivity(intent);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 课程反馈
	 */
	public static void skipCourseFeedback(Context cnt) {
		try {
			Intent intent = new Intent(cnt, Class.forName(COURSE_FEEDBACK));
			cnt.startActivity(intent);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 咨询服务
	 */
	public static void skipSession(Context cnt) {
		try {
			Intent intent = new Intent(cnt, Class.forName(SESSION));
			cnt.startActivity(intent);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 继续学习
	 */
	public static void skipContinueStudy(Context cnt) {
		String VIP_TEACHER_NO = "";
		String STMS_TEACHER_NO = "";
		String url = null;
		// If neither number is "0", the select screen opens. If only the VIP number is not "0",
		// the VIP screen opens. If only the STMS number is not "0", the plain screen opens.
		if (!"0".equals(VIP_TEACHER_NO) && !"0".equals(STMS_TEACHER_NO)) {

			url = CONTINUE_STUDY_SELECT;

		} else if (!"0".equals(VIP_TEACHER_NO)) {

			url = CONTINUE_STUDY_VIP;

		} else if (!"0".equals(STMS_TEACHER_NO)) {

			url = CONTINUE_STUDY;

		}
		try {
			Intent intent = new Intent(cnt, Class.forName(url));
			cnt.startActivity(intent);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 免费拍照
	 */
	public static void skipFreePhoto(Context cnt) {
		try {
			Intent intent = new Intent(cnt, Class.forName(FREE_PHOTO));
			cnt.startActivity(intent);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

}
