/*
 * Shows one child's timetable for the current week. On creation it finds this week's Monday,
 * labels the seven column headers and draws the cells. It then builds the child list, picks the
 * first child and requests that child's courses. Each answer clears the shared
 * CourseSubjectUtil.coursesByDay, refills it keyed by month-day text and redraws the grid from it.
 * The chosen child's id sits in a static field behind a getter, and picking another child in the
 * spinner reloads the week.
 */
package com.zy.fmc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zy.fmc.R;
import com.zy.fmc.adapter.AbstractSpinerAdapter;
import com.zy.fmc.adapter.CourseTwoDayListViewAdapter;
import com.zy.fmc.adapter.entity.SpinnerEntity;
import com.zy.fmc.framework.SpinerPopWindow;
import com.zy.fmc.framework.UserConfigManager;
import com.zy.fmc.util.CourseSubjectUtil;
import com.zy.fmc.util.DateUtil;
import com.zy.fmc.util.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课表：所选孩子本周每天的课程（接口 8 curriculum_datas）。
 * 课程按日期存入 CourseSubjectUtil，供日课表 CourseTwoDayActivity 使用；
 * 当前课程 CourseThreeClassActivity 通过 getStudentIdString() 取所选孩子。
 */
public class CourseSubjectActivity extends BaseActivity implements View.OnClickListener,
		AbstractSpinerAdapter.IOnItemSelectListener {

	/** 所选孩子的 memberID */
	private static String studentIdString = null;

	/**
	 * The order starts on Monday to match the Monday-based offset computed in initView.
	 */
	private static final String[] WEEKS = { "周一", "周二", "周三", "周四", "周五", "周六", "周日" };
	private static final String KEY_CELL = "cell";

	private Activity self = this;
	private FrameLayout title_image_back;
	private TextView title_bar_spinner_tvs;
	private TextView title_text;
	private SpinerPopWindow mSpinerPopWindow;
	private TextView course_one_week_year;
	/**
	 * Index 0 is Monday, index 6 is Sunday.
	 */
	private TextView[] weekTitles = new TextView[7];
	private GridView gridView;
	private SimpleAdapter weekAdapter;
	/**
	 * This is the same list the adapter holds, so showWeek refills it in place and never replaces
	 * it.
	 */
	private List<Map<String, Object>> weekList = new ArrayList<Map<String, Object>>();
	/** 本周周一 */
	private Calendar monday;

	public static String getStudentIdString() {
		return studentIdString;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_layout_course_subject);
		initView();
		initChildren();
	}

	private void initView() {
		title_image_back = (FrameLayout) findViewById(R.id.title_image_back_framelayout_spinner);
		title_bar_spinner_tvs = (TextView) findViewById(R.id.title_bar_spinner_tvs);
		title_text = (TextView) findViewById(R.id.title_bar_spinner_center_text);
		title_text.setText("课表");
		title_image_back.setOnClickListener(this);
		title_bar_spinner_tvs.setOnClickListener(this);
		((Button) findViewById(R.id.button1)).setOnClickListener(this);
		((Button) findViewById(R.id.button2)).setOnClickListener(this);

		course_one_week_year = (TextView) findViewById(R.id.course_one_week_year);
		int[] titleIds = { R.id.course_one_week_textView1, R.id.course_one_week_textView2,
				R.id.course_one_week_textView3, R.id.course_one_week_textView4,
				R.id.course_one_week_textView5, R.id.course_one_week_textView6,
				R.id.course_one_week_textView7 };
		for (int i = 0; i < 7; i++) {
			weekTitles[i] = (TextView) findViewById(titleIds[i]);
		}
		gridView = (GridView) findViewById(R.id.course_one_week_gridView);
		// Each cell map holds one string under KEY_CELL, and the adapter binds it to the item's
		// text view.
		weekAdapter = new SimpleAdapter(this, weekList, R.layout.course_one_week_gridview_item,
				new String[] { KEY_CELL }, new int[] { R.id.course_one_week_gridview_item_textview1 });
		gridView.setAdapter(weekAdapter);

		// 本周从周一开始
		monday = (Calendar) DateUtil.calendar.clone();
		// DAY_OF_WEEK is 1 for Sunday through 7 for Saturday. Monday gives (2+5)%7 = 0, Saturday
		// gives 12%7 = 5, and Sunday gives 6%7 = 6, so a Sunday steps back six days to the Monday
		// before.
		int offset = (monday.get(Calendar.DAY_OF_WEEK) + 5) % 7;
		monday.add(Calendar.DAY_OF_MONTH, -offset);
		// The label uses Monday's month, so a week that crosses into a new month still shows the
		// earlier one.
		course_one_week_year.setText(new SimpleDateFormat("yyyy年MM月").format(monday.getTime()));
		Calendar day = (Calendar) monday.clone();
		for (int i = 0; i < 7; i++) {
			// Headers use format_m_d, which is the same format as the coursesByDay keys, so each
			// column lines up with its day's list.
			weekTitles[i].setText(WEEKS[i] + "\n" + CourseSubjectUtil.format_m_d.format(day.getTime()));
			day.add(Calendar.DAY_OF_MONTH, 1);
		}
		// Draws from whatever coursesByDay already holds, so the grid has seven cells before any
		// answer arrives.
		showWeek();
	}

	/** 有课堂或 VIP 课程的孩子（同一孩子只列一次），默认第一个 */
	private void initChildren() {
		UserConfigManager userConfigManager = ChildrenSpinner.userConfig(this);
		List<Map<String, Object>> children = new ArrayList<Map<String, Object>>();
		List<String> ids = new ArrayList<String>();
		// Classroom children are added before VIP children, so a child in both lists keeps its
		// classroom position.
		List<Map<String, Object>> classroom = userConfigManager.getCHILDREN_CLASSROOM_MAP();
		List<Map<String, Object>> vip = userConfigManager.getCHILDREN_VIP_MAP();
		if (classroom != null) {
			children.addAll(classroom);
		}
		if (vip != null) {
			children.addAll(vip);
		}
		List<SpinnerEntity> nameList = new ArrayList<SpinnerEntity>();
		for (Map<String, Object> m : children) {
			// Ids are compared as text. A missing memberID becomes "null" and is kept only once.
			String memberId = "" + m.get("memberID");
			if (!ids.contains(memberId)) {
				ids.add(memberId);
				nameList.add(new SpinnerEntity(memberId, "" + m.get("fullName")));
			}
		}
		// Reset first, so a visit with no children does not keep a child chosen on an earlier
		// visit.
		studentIdString = null;
		// With no children, no spinner is built and no request is sent.
		if (!nameList.isEmpty()) {
			mSpinerPopWindow = ChildrenSpinner.create(this, nameList, title_bar_spinner_tvs, this);
			// The first entry is the default and is loaded at once.
			studentIdString = nameList.get(0).getItemId();
			loadInterfaceData(makeBundleParams("studentId", studentIdString));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_image_back_framelayout_spinner:
			onBackPressed();
			break;
		case R.id.title_bar_spinner_tvs:
			ChildrenSpinner.show(mSpinerPopWindow, title_bar_spinner_tvs);
			break;
		case R.id.button1:
			startActivity_ToClass(CourseTwoDayActivity.class, null);
			break;
		case R.id.button2:
			startActivity_ToClass(CourseThreeClassActivity.class, null);
			break;
		}
	}

	@Override
	public void onItemClick(SpinnerEntity sn) {
		title_bar_spinner_tvs.setText(sn.getItemValue());
		// The static id changes before the reload, so other screens see the new child even while
		// the request is still pending.
		studentIdString = sn.getItemId();
		loadInterfaceData(makeBundleParams("studentId", studentIdString));
	}

	/** 接口 8：孩子的排课，按日期存入 CourseSubjectUtil */
	private void loadInterfaceData(Bundle bundle) {
		InterfaceCall.load(this, Config.URL_COURSE_ONE_WEEK_STATE, bundle, new InterfaceCall.Answer() {
			@Override
			void onAnswer(Activity self, Map<String, Object> mapStr) throws Exception {
				// Clearing before super.onAnswer means a "success" false answer still redraws an
				// empty week after its msg toast. If fillCourses throws, showWeek is skipped and
				// the grid keeps the old courses.
				CourseSubjectUtil.coursesByDay.clear();
				super.onAnswer(self, mapStr);
				showWeek();
			}

			@Override
			void onSuccess(Object data) {
				// Data that is not a list adds nothing, so the week shows empty.
				if (data instanceof List) {
					fillCourses((List<Map>) data);
				}
			}
		});
	}

	/** 每节课一行（日课表的三列：时间段、课程、校区），按 format_m_d 日期分组 */
	private void fillCourses(List<Map> courses) {
		for (Map course : courses) {
			// If a value is missing or not numeric, NumberFormatException reaches load's catch and
			// shows the parse-error toast, with only the earlier courses stored.
			long start = Long.parseLong("" + course.get("startDate"));
			long end = Long.parseLong("" + course.get("endDate"));
			// The display fields are written into the answer's own maps, and those same maps are
			// stored per day.
			course.put(CourseTwoDayListViewAdapter.ItemKey_row1, DateUtil.one_to_one_getHourTime_From_to(start, end));
			course.put(CourseTwoDayListViewAdapter.ItemKey_row2, course.get("courseName"));
			course.put(CourseTwoDayListViewAdapter.ItemKey_row3, course.get("schoolAreaName"));
			// start is in seconds and becomes milliseconds for Date: 1000000 s becomes 1000000000
			// ms.
			String key = CourseSubjectUtil.format_m_d.format(new Date(start * 1000L));
			// Gets or creates the day's list. Courses keep the answer's order within a day.
			List<Map> dayList = CourseSubjectUtil.coursesByDay.get(key);
			if (dayList == null) {
				dayList = new ArrayList<Map>();
				CourseSubjectUtil.coursesByDay.put(key, dayList);
			}
			dayList.add(course);
		}
	}

	/** 周课表：每天一格，列出当天的课程 */
	private void showWeek() {
		// The list is rebuilt to exactly seven cells, Monday to Sunday.
		weekList.clear();
		Calendar day = (Calendar) monday.clone();
		for (int i = 0; i < 7; i++) {
			List<Map> dayList = CourseSubjectUtil.coursesByDay.get(
					CourseSubjectUtil.format_m_d.format(day.getTime()));
			StringBuilder sb = new StringBuilder();
			if (dayList != null) {
				for (Map course : dayList) {
					// A newline separates courses. Each course takes two lines, the time range
					// then the name. The school row is not shown in this grid.
					if (sb.length() > 0) {
						sb.append("\n");
					}
					sb.append(course.get(CourseTwoDayListViewAdapter.ItemKey_row1)).append("\n")
							.append(course.get(CourseTwoDayListViewAdapter.ItemKey_row2));
				}
			}
			Map<String, Object> cell = new HashMap<String, Object>();
			cell.put(KEY_CELL, sb.toString());
			weekList.add(cell);
			// Courses dated outside this Monday–Sunday span stay in coursesByDay but never appear
			// here.
			day.add(Calendar.DAY_OF_MONTH, 1);
		}
		weekAdapter.notifyDataSetChanged();
	}
}
