/*
 * Shows class attendance in one of two modes, chosen by the TYPE extra. Mode 1 lists the classes
 * of a classroom child picked in the title bar, and reloads them when another child is picked.
 * Tapping a class starts this activity again in mode 2 with that student, the class number and the
 * row title. Mode 2 lists each lecture of that class with its time and attendance. Both modes fill
 * the same listmap through showList, whose row_1 to row_4 keys are the columns that the mode's
 * SimpleAdapter binds.
 */
package com.zy.fmc.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zy.fmc.R;
import com.zy.fmc.adapter.AbstractSpinerAdapter;
import com.zy.fmc.adapter.entity.SpinnerEntity;
import com.zy.fmc.framework.SpinerPopWindow;
import com.zy.fmc.framework.UserConfigManager;
import com.zy.fmc.util.DateUtil;
import com.zy.fmc.util.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 辅导班考勤。默认页：课堂孩子的班级及出勤（接口 6 class_attendance_list）；
 * 点班级进入该班各讲次的考勤（extra TYPE=2，接口 7 class_attendance_info）。
 */
public class ClassAssistActivity extends BaseActivity implements View.OnClickListener,
		AbstractSpinerAdapter.IOnItemSelectListener {

	private static final String TYPE = "TYPE";

	private int type;
	private String studentId;
	private TextView title_bar_spinner_tvs;
	private SpinerPopWindow mSpinerPopWindow;
	private ListView listview;
	private SimpleAdapter adapter;
	private List<Map<String, Object>> listmap = new ArrayList<Map<String, Object>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any value other than 2, including the default, is set back to 1 in the else branch, so
		// later code only has to tell 2 from 1.
		type = getIntent().getIntExtra(TYPE, 1);
		studentId = getIntent().getStringExtra("studentId");
		if (type == 2) {
			setContentView(R.layout.activity_layout_class_assist_detail_listview);
			// initTitle reads type, so type must be settled before it runs; in mode 2 it hides the
			// child picker.
			initTitle("考勤详情");
			((TextView) findViewById(R.id.class_assist_title_textView)).setText(getIntent().getStringExtra("TITLE"));
			listview = (ListView) findViewById(R.id.class_assist_detail_listview);
			adapter = new SimpleAdapter(this, listmap, R.layout.class_assist_detail_listview_item,
					new String[] { "row_1", "row_2", "row_3", "row_4" },
					new int[] { R.id.class_assist_jiang, R.id.class_assist_time, R.id.class_assist_zhou,
							R.id.class_assist_kaoqin });
			listview.setAdapter(adapter);
			loadInterfaceData(makeBundleParams("studentId", studentId, "subjectClassNo",
					getIntent().getStringExtra("subjectClassNo")));
		} else {
			type = 1;
			setContentView(R.layout.activity_layout_class_assist_listview);
			initTitle("辅导班考勤");
			listview = (ListView) findViewById(R.id.class_assist_listview);
			adapter = new SimpleAdapter(this, listmap, R.layout.class_assist_listview_item,
					new String[] { "row_1", "row_2", "row_3", "row_4" },
					new int[] { R.id.oneormany_textview_subject_2, R.id.oneormany_textview_school_2,
							R.id.oneormany_textview_teacher_2, R.id.oneormany_textview_chuqin_2 });
			listview.setAdapter(adapter);
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Map<String, Object> m = listmap.get(position);
					// row_1 of the tapped row (class name--grade) becomes the detail page's
					// heading, and studentId is the child currently picked.
					startActivity_ToClass(ClassAssistActivity.class, makeBundleParams(TYPE, 2,
							"studentId", studentId, "subjectClassNo", "" + m.get("subjectClassNo"),
							"TITLE", "" + m.get("row_1")));
				}
			});
			initChildren();
		}
	}

	private void initTitle(String title) {
		((FrameLayout) findViewById(R.id.title_image_back_framelayout_spinner)).setOnClickListener(this);
		((TextView) findViewById(R.id.title_bar_spinner_center_text)).setText(title);
		title_bar_spinner_tvs = (TextView) findViewById(R.id.title_bar_spinner_tvs);
		if (type == 1) {
			title_bar_spinner_tvs.setOnClickListener(this);
		} else {
			title_bar_spinner_tvs.setVisibility(View.GONE);
		}
	}

	/** 课堂孩子，默认第一个 */
	private void initChildren() {
		List<SpinnerEntity> nameList = ChildrenSpinner.children(this, UserConfigManager.CHILDREN_TYPE_CLASSROOM);
		// With no classroom children nothing is requested and mSpinerPopWindow stays null, so
		// tapping the title shows nothing.
		if (nameList.isEmpty()) {
			listview.setEmptyView(findViewById(R.id.empty));
			return;
		}
		mSpinerPopWindow = ChildrenSpinner.create(this, nameList, title_bar_spinner_tvs, this);
		// create already shows the first child in the title, so that child's id is loaded to
		// match.
		studentId = nameList.get(0).getItemId();
		loadInterfaceData(makeBundleParams("studentId", studentId));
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
		}
	}

	@Override
	public void onItemClick(SpinnerEntity sn) {
		title_bar_spinner_tvs.setText(sn.getItemValue());
		studentId = sn.getItemId();
		loadInterfaceData(makeBundleParams("studentId", studentId));
	}

	/** 请求本页的接口：默认页 6，详情页 7 */
	private void loadInterfaceData(Bundle bundle) {
		// The empty view is attached only from onDone, not when the list is first built.
		InterfaceCall.load(this, type == 2 ? Config.URL_CLASS_SERVICE_DETAIL_STATE : Config.URL_CLASS_SERVICE_STATE, bundle, new InterfaceCall.Answer() {
			@Override
			void onSuccess(Object data) {
				showList((List<Map<String, Object>>) data);
			}

			@Override
			void onDone() {
				listview.setEmptyView(findViewById(R.id.empty));
			}
		});
	}

	private void showList(List<Map<String, Object>> data) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		// Row texts are written into the server's own maps, which then become the adapter's rows.
		// For example, attendCount 3 and lessonCount 10 give 出勤:3/10.
		for (Map<String, Object> m : data) {
			if (type == 1) {
				m.put("row_1", m.get("subjectClassName") + "--" + m.get("gradeName"));
				m.put("row_2", "校区:" + m.get("schoolAreaName"));
				m.put("row_3", "老师:" + m.get("teacherName"));
				m.put("row_4", "出勤:" + m.get("attendCount") + "/" + m.get("lessonCount"));
			} else {
				// startDate and endDate must be numeric strings, since they go through
				// Long.parseLong before the date helpers format them.
				long start = Long.parseLong("" + m.get("startDate"));
				long end = Long.parseLong("" + m.get("endDate"));
				m.put("row_1", "第" + m.get("lectureCount") + "讲");
				m.put("row_2", DateUtil.one_to_one_getYearMouthDay(start) + "  "
						+ DateUtil.one_to_one_getHourTime_From_to(start, end));
				m.put("row_3", DateUtil.one_to_one_getWeek(start));
				m.put("row_4", m.get("attendance"));
			}
			rows.add(m);
		}
		// listmap is cleared and refilled rather than replaced, because the adapter keeps a
		// reference to this list and notifyDataSetChanged only redraws what that list holds.
		listmap.clear();
		listmap.addAll(rows);
		adapter.notifyDataSetChanged();
	}
}
