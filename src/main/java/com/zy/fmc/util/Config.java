/*
 * Process-wide constants: the package name, server hosts, relative API paths each paired with an
 * int request code, local storage paths, database and table names, paging defaults, failure-state
 * strings and one mutable flag. Hosts have no trailing slash while API paths begin with "/", so
 * joining a host and a path gives exactly one separator. Callers such as FmcService pass a request
 * code, for example URL_USER_LOGIN_STATE, to BaseActivity.getInterfaceUrl instead of a path.
 * Changing a value changes every request, file or table that uses it.
 */
package com.zy.fmc.util;

/** 关于系统关键信息配置 **/
public class Config {
	
	/** 应用包名 **/
	public static final String APP_PACKAGE_NAME = "com.zy.fmc";

	/**
	 * An int identifier for a notification, kept as a constant so the same notification can be
	 * referred to from different places.
	 */
	public static final int INIT_NOTIFICATION_NOTIFY = 10011;

	public static final String APP_HOST = "http://demo.app-host.example";
	public static final String APP_HOST_2 = "http://t.app-host.example";
	/**
	 * Unlike the other hosts, this one already includes a path segment, so paths appended to it
	 * land under that segment.
	 */
	public static final String API_MINI_HOST = "http://app.mini-host.example/wx_mini";
	/**
	 * Uses the "name!method.do" action form, unlike the "/api/parent_app" paths below, and is
	 * joined to a host in the same way.
	 */
	public static final String API_SEND_MESSAGE = "/app/netschool/classGroup!sendMsg.do";
	// 本地或安装包内
	public static final String LOCAL_PATH = "file:///android_asset/";
	// 异常信息存放位置
	public static final String APP_EXCEPTION_LOCATION = "/sdcard/fmc/exception/";
	// 头像临时存放位置
	public static final String TEMP_IMAGES_LOCATION = "/sdcard/fmc/images/";

	/**
	 * The "{clientVersion}" placeholder is literal text and has to be replaced with the client's
	 * version before the request is sent.
	 */
	public static final String APP_UPDATE_URL = "/front/appMan/checkUpdate?appsName=zyparent&clientVersion={clientVersion}";

	public static final int DIALOGUE_SIZE = 30;
	/**
	 * Changing the file or a table name makes code that uses these constants open a different file
	 * or table, so rows stored under the old name would no longer be found.
	 */
	public static final String DB_FILE_NAME = "fmc.db";
	public static final String DB_DIALOGUE_RECORD_TABLE = "dialogue_record";// 会话记录表
	public static final String DB_CONTACTS_TABLE = "contacts";// 通讯录
	public static final String DB_BASE_AREA_TABLE = "BASE_AREA";
	public static final String DB_BASE_GRADE_TABLE = "grade";

	// 通用
	public static final String ADMIN = "admin";

	/**
	 * Request parameter keys whose default values are STARTNO_INDEX (1) and ENDNO_INDEX (1000)
	 * below.
	 */
	public static final String STARTNO = "startNo";
	public static final String ENDNO = "endNo";
	public static final int ENDNO_INDEX = 1000;
	public static final int STARTNO_INDEX = 1;
	public static final int PAGE_SIZE = 20;
	public static final int QUERY_TOTAL = 50;

	/** 加载失败 **/
	public static final String LReqResultState_NETWORK_EXC = "NETWORK_EXC";
	/**
	 * Failure kinds are passed as these strings, so code checking them must compare exact text,
	 * for example "NETWORK_EXC" for a network failure.
	 */
	public static final String LReqResultState_PARSE_EXC = "PARSE_EXC";

	/** 是否在后台运行 **/
	public static boolean isBackground = false;

	// 班服三小班列表初始化
	public static final String URL_COURSE_THREE_CLASS_INFO = "/api/parent_app/student_course_list";
	/**
	 * Each API path constant is paired with an int request code. Every code shown in this class is
	 * distinct, and all fall in 1–11 or 100–131.
	 */
	public static final int URL_COURSE_THREE_CLASS = 9;
	// 班服三小班初始化
	public static final String URL_COURSE_THREE_CLASS_BANFU_INFO = "/api/parent_app/stms_course_info";
	public static final int URL_COURSE_THREE_BANFU_CLASS = 10;

	//跟服三小班列表初始化
	public static final String URL_COURSE_THREE_CLASS_GEFU_INFO = "/api/parent_app/vip_course_info";
    public static final int URL_COURSE_THREE_GEFU_CLASS = 11;
	// 登陆注册

	public static final String URL_PHONECODE_INFO = "/api/parent_app/send_captcha";//  注册获取手机验证码
	public static final int URL_PHONECODE_STATE = 105;
	// 注册存储用户信息
	public static final String URL_REGIST_PARENTMESSAGE_INFO = "/api/parent_app/register_save";
	public static final int URL_REGIST_PARENTMESSAGE_STATE = 107;
	// 登陆
	public static final String URL_USER_LOGIN_INFO = "/api/parent_app/login";
	/**
	 * FmcService.Login passes this code to BaseActivity.getInterfaceUrl when it posts the login
	 * request.
	 */
	public static final int URL_USER_LOGIN_STATE = 108;
	// 修改密码
	public static final String URL_PASSWORD_CHANGE_INFO = "/api/parent_app/modify_password";
	public static final int URL_PASSWORD_CHANGE_STATE = 109;
	// 通知消息
	public static final String URL_MESSAGE_INFO = "/api/parent_app/notice_list";
	public static final int URL_MESSAGE_STATE = 110;
	// 保存用户信息
	public static final String URL_SAVE_PARENT_MESSAGE_INFO = "/api/parent_app/update_profile";
	public static final int URL_SAVE_PARENT_MESSAGE_STATE = 111;
	// 通知消息详情
	public static final String URL_MESSAGE_DETAIL_INFO = "/api/parent_app/view_moblie?msgId=";
	public static final int URL_MESSAGE_DETAIL_STATE = 112;
	// 查询用户信息
	public static final String URL_USERMESSAGE_INFO = "/api/parent_app/view_profile";
	public static final int URL_USERMESSAGE_STATE = 113;
	// 验证码的验证
	public static final String URL_VIOD_CAPTCHA_INFO = "/api/parent_app/getbackPw/valid_captcha";
	public static final int URL_VIOD_CAPTCHA_STATE = 114;
	// 修改修改密码
	public static final String URL_GETBACKPW_UPDATEPW_INFO = "/api/parent_app/getbackPw/updatePw";
	public static final int URL_GETBACKPW_UPDATEPW_STATE = 115;
	// 找回用户名
	public static final String URL_GETBACKUSERNMAE_INFO = "/api/parent_app/getbackUsernames";
	public static final int URL_GETBACKUSERNMAE_STATE = 116;

	// 一对一
	// 一对一课时
	public static final String URL_ONE_TO_ONE_CLASS = "/api/parent_app/personal_hour_consumed_list";
	public static final int URL_ONE_TO_ONE_CLASS_STATE = 1;
	// 一对一课时详情
	public static final String URL_ONE_TO_ONE_CLASSDETAIL_INFO = "/api/parent_app/personal_hour_consumed_info";
	public static final int URL_ONE_TO_ONE_CLASSDETAIL_STATE = 2;
	// 一对一历史课程
	public static final String URL_ONE_TO_ONE_HISTORYCLASS_INFO = "/api/parent_app/personal_hour_consumed_history";
	public static final int URL_ONE_TO_ONE_HISTORYCLASS_STATE = 3;
	// 一对一历史大纲
	public static final String URL_ONE_TO_ONE_HISTORY_READER_INFO = "/api/parent_app/personal_enrollin_history";
	public static final int URL_ONE_TO_ONE_HISTORY_READER_STATE = 4;
	// 一对一报名协议
	public static final String URL_ONE_TO_ONE_TRANSLATION_INFO = "/api/parent_app/personal_enrollin_agreement";
	public static final int URL_ONE_TO_ONE_TRANSLATION_STATE = 5;

	// 班服
	// 我的服务
	public static final String URL_CLASS_SERVICE_INFO = "/api/parent_app/class_attendance_list";
	public static final int URL_CLASS_SERVICE_STATE = 6;
	// 服务详情
	public static final String URL_CLASS_SERVICE_DETAIL_INFO = "/api/parent_app/class_attendance_info";
	public static final int URL_CLASS_SERVICE_DETAIL_STATE = 7;
	// 本周课程
	public static final String URL_COURSE_ONE_WEEK_INFO = "/api/parent_app/curriculum_datas";
	public static final int URL_COURSE_ONE_WEEK_STATE = 8;

	// 反馈详情
	public static final String URL_CLASSROOM_DETAIL_INFO = "/api/parent_app/feedback/view";
	public static final int URL_CLASSROOM_DETAIL_STATE = 101;
	// 课堂详情
	public static final String URL_CLASSROOM_FEEDBACK_INFO = "/api/parent_app/feedback/list";
	public static final int URL_CLASSROOM_FEEDBACK_STATE = 100;
	// 课堂详情历史
	public static final String URL_CLASSROOM_HISTORY_DATE_INFO = "/api/parent_app/feedback/history/list";
	public static final int URL_CLASSROOM_HISTORY_DATE_STATE = 103;
	// 课堂详情历史
	public static final String URL_CLASSROOM_HISTORY_SPINNER_INFO = "/api/parent_app/personalcourse/list";
	public static final int URL_CLASSROOM_HISTORY_SPINNER_STATE = 102;
	// 摇奖
	public static final String URL_SPILT_INFO = "/api/parent_app/parent/split/add";
	public static final int URL_SPILT_STATE = 104;

	//课程拆分 /api/parent_app/transferClass/transferClassOpt
	public static final String URL_TRANSFERCLASS_DESCTORYHCLASS_INFO = "/api/parent_app/transferClass/transferClassOpt";
	/**
	 * The transfer-class codes, 117 to 123, are assigned out of declaration order, so a code can't
	 * be inferred from a constant's position.
	 */
	public static final int URL_TRANSFERCLASS_DESCTORYHCLASS_STATE = 121;
	//课程拆分历史记录 /api/parent_app/transferClass/getTransferClassHistoryDetail
	public static final String URL_TRANSFERCLASS_DETAIL_INFO = "/api/parent_app/transferClass/getTransferClassHistoryDetail";
	public static final int URL_TRANSFERCLASS_DETAIL_STATE = 120;
	//课程拆分历史记录 /api/parent_app/transferClass/getTransferClassHistoryList
	public static final String URL_TRANSFERCLASS_HISTORYLIST_INFO = "/api/parent_app/transferClass/getTransferClassHistoryList";
	public static final int URL_TRANSFERCLASS_HISTORYLIST_STATE = 119;

	// 课程拆分 /api/parent_app/transferClass/getAvailableClassBySchool
	public static final String URL_TRANSFERCLASS_GETAVAILABLETRASFER_INFO = "/api/parent_app/transferClass/getAvailableClassBySchool";
	public static final int URL_TRANSFERCLASS_GETAVAILABLETRASFER_STATE = 118;
    // 课程拆分 api/parent_app/transferClass/getCourseList
	public static final String URL_TRANSFERCLASS_GETCOURSELIST_INFO = "/api/parent_app/transferClass/getCourseList";
	public static final int URL_TRANSFERCLASS_GETCOURSELIST_STATE = 117;

	// 课程拆分列表 /api/parent_app/transferClass/getLectureList
	public static final String URL_TRANSFERCLASS_INSIDEPAGECLASS_INFO = "/api/parent_app/transferClass/getLectureList";
	public static final int URL_TRANSFERCLASS_INSIDEPAGECLASS_STATE = 122;

	// 获取学科和校区  /api/parent_app/transferClass/getSchoolAreaList
	public static final String URL_TRANSFERCLASS_GETSCHOOLAREAR_INFO = "/api/parent_app/transferClass/getSchoolAreaList";
	public static final int URL_TRANSFERCLASS_GETSCHOOLAREAR_STATE = 123;

	//注册页面检查是否注册
	public static final String URL_REGISTER_CHECKENROLLED_INFO = "/api/parent_app/register/checkEnrolled";
	public static final int URL_REGISTER_CHECKENROLLED_STATE = 124;
	//注册页面动态测试版注册
	public static final String URL_REGISTER_REGSAVE_INFO = "/api/parent_app/register/reg_save";
	public static final int URL_REGISTER_REGSAVE_STATE = 125;
	//选课中心课程中心列表
	public static final String URL_COURSE_CENTER_PAGELIST_INFO = "/api/parent_app/courseOnline/getCoursePageList";
	/**
	 * The course-center codes continue upward from 126 in declaration order, ending at 131.
	 */
	public static final int URL_COURSE_CENTER_PAGELIST_STATE = 126;

	//选课回忆城市列表
	public static final String URL_COURSE_CITY_LIST_INFO = "/api/parent_app/courseOnline/getCityList";
	public static final int URL_COURSE_CITY_LIST_STATE = 127;
	//选课获取校区和班次列表列表
	public static final String URL_COURSE_SCHOOLANDCLASS_LIST_INFO = "/api/parent_app/courseOnline/getAreaAndSchoolList";
	public static final int URL_COURSE_SCHOOLANDCLASS_LIST_STATE = 128;
	//选课中心获取季度学期列表
	public static final String URL_COURSE_SEMESTER_LIST_INFO = "/api/parent_app/courseOnline/getSemesterList";
	public static final int URL_COURSE_SEMESTER_LIST_STATE = 129;
	//选课中心获取年级以及科目列表
	public static final String URL_COURSE_GRADEANDSUBJECT_LIST_INFO = "/api/parent_app/courseOnline/getGradeAndTopcourseList";
	public static final int URL_COURSE_GRADEANDSUBJECT_LIST_STATE = 130;
	//列点击查看课程
	public static final String URL_COURSE_CENTER_ITEMDETAIL_INFO = "/api/parent_app/courseOnline/getCourseInfo";
	public static final int URL_COURSE_CENTER_ITEMDETAIL_STATE = 131;

}
