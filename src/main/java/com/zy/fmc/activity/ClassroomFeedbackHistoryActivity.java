/*
 * Lists a student's past lessons, course by course. The first request fills courseList and puts a
 * new adapter on the course spinner. The spinner's selection then requests that course's lessons,
 * which showHistory turns into rows. Tapping a row with feedback opens
 * ClassroomFeedbackDetailActivity with the contact button hidden; other rows only show a toast.
 */
package com.zy.fmc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.zy.fmc.R;
import com.zy.fmc.util.DateUtil;
import com.zy.fmc.util.ToastUtil;
import com.zy.fmc.util.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 课堂反馈历史。下拉框为孩子的课程（接口 102 personalcourse/list），
 * 列表为所选课程已上的课次及是否有反馈（接口 103 feedback/history/list）；
 * 点有反馈的一行进入 ClassroomFeedbackDetailActivity。
 * Extras: studentNo, studentNo_2。
 */
public class ClassroomFeedbackHistoryActivity extends BaseActivity implements View.OnClickListener {

	private Activity self = this;
	private String studentNo;
	private String studentNo_2;
	private Spinner spinner;
	private ListView listview;
	private SimpleAdapter adapter;
	/**
	 * Backs the course spinner, so a spinner position is also an index into this list.
	 */
	private List<Map<String, Object>> courseList = new ArrayList<Map<String, Object>>();
	private List<Map<String, Object>> listmap = new ArrayList<Map<String, Object>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_layout_classroom_beedback_history_listview);
		studentNo = getIntent().getExtras().getString("studentNo");
		studentNo_2 = getIntent().getExtras().getString("studentNo_2");

		((FrameLayout) findViewById(R.id.title_image_back_framelayout_spinner)).setOnClickListener(this);
		((TextView) findViewById(R.id.title_bar_spinner_center_text)).setText("反馈历史");
		findViewById(R.id.title_bar_spinner_tvs).setVisibility(View.GONE);

		spinner = (Spinner) findViewById(R.id.spinner_kecheng);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Each selection replaces the lesson list with the chosen course's lessons, looked
				// up by courseNo.
				loadInterfaceData(Config.URL_CLASSROOM_HISTORY_DATE_STATE, makeBundleParams("studentNo", studentNo, "studentNo_2", studentNo_2,
						"courseNo", "" + courseList.get(position).get("courseNo")));
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		listview = (ListView) findViewById(R.id.classroombeedback_history_listview);
		adapter = new SimpleAdapter(this, listmap, R.layout.classroom_beedback_histroy_listview_item,
				new String[] { "row_1", "row_2", "row_3", "row_4" },
				new int[] { R.id.classroombeedback_item_time, R.id.classroombeedback_item_week,
						R.id.classroombeedback_item_keshi, R.id.classroombeedback_item_fankui });
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Map<String, Object> m = listmap.get(position);
				// feedBackStatus is compared as text, so both the string 1 and the number 1 mean
				// feedback exists.
				if ("1".equals("" + m.get("feedBackStatus"))) {
					// ISVISIABLE FALSE hides the contact button on the detail page, and the
					// teacher name is sent already prefixed.
					startActivity_ToClass(ClassroomFeedbackDetailActivity.class, makeBundleParams(
							"studentNo", studentNo, "studentNo_2", studentNo_2,
							"TEACHERNAME", "老师:" + m.get("teacherName"), "lessonNo", "" + m.get("lessonNo"),
							ClassroomFeedbackActivity.ISVISIABLE, "FALSE"));
				} else {
					ToastUtil.showShort(self, "无反馈信息");
				}
			}
		});

		// Only the course request starts here; the lessons wait for a spinner selection.
		loadInterfaceData(Config.URL_CLASSROOM_HISTORY_SPINNER_STATE, makeBundleParams("studentNo", studentNo, "studentNo_2", studentNo_2));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.title_image_back_framelayout_spinner) {
			onBackPressed();
		}
	}

	/** 接口 102：课程下拉框；接口 103：所选课程的课次 */
	private void loadInterfaceData(final int state, Bundle bundle) {
		// state is final so the callback can tell the course reply from the lesson reply.
		InterfaceCall.load(this, state, bundle, new InterfaceCall.Answer() {
			@Override
			void onSuccess(Object data) {
				if (state == Config.URL_CLASSROOM_HISTORY_SPINNER_STATE) {
					courseList.clear();
					courseList.addAll((List<Map<String, Object>>) data);
					// 新的适配器选中第一门课程，由 onItemSelected 加载其课次
					spinner.setAdapter(new SimpleAdapter(self, courseList,
							android.R.layout.simple_spinner_dropdown_item,
							new String[] { "courseName" }, new int[] { android.R.id.text1 }));
				} else {
					showHistory((List<Map<String, Object>>) data);
				}
			}

			@Override
			void onDone() {
				// With no courses, no selection happens and no lesson request follows, so the
				// empty view is set after the course request. Otherwise only the lesson request's
				// onDone sets it.
				if (state == Config.URL_CLASSROOM_HISTORY_DATE_STATE || courseList.isEmpty()) {
					listview.setEmptyView(findViewById(R.id.empty));
				}
			}
		});
	}

	private void showHistory(List<Map<String, Object>> data) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> m : data) {
			// startDate and endDate must be numeric strings for Long.parseLong.
			long start = Long.parseLong("" + m.get("startDate"));
			long end = Long.parseLong("" + m.get("endDate"));
			m.put("row_1", DateUtil.one_to_one_getYearMouthDay(start) + "  "
					+ DateUtil.one_to_one_getHourTime_From_to(start, end));
			m.put("row_2", DateUtil.one_to_one_getWeek(start));
			m.put("row_3", m.get("lessonHour") + "课时");
			// For example, status 1 shows 已反馈, while 0 or a missing status shows 暂无反馈.
			m.put("row_4", "1".equals("" + m.get("feedBackStatus")) ? "已反馈" : "暂无反馈");
			rows.add(m);
		}
		// Cleared and refilled in place because the list adapter holds this list object.
		listmap.clear();
		listmap.addAll(rows);
		adapter.notifyDataSetChanged();
	}
}
