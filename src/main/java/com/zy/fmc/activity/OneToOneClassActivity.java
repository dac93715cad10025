/*
 * Shows one-to-one class-hour data as one of five pages, chosen by the TYPE extra: 1 a VIP child's
 * courses, 2 the lessons of one course, 3 the hour history, 4 the sign-up records and 5 one
 * sign-up agreement. onCreate picks the layout and the list columns for that type.
 * loadInterfaceData then requests the interface whose number equals the type. The answer goes to
 * showList, which fills the shared listmap behind a SimpleAdapter, or to showAgreement for type 5.
 * Row taps reopen this same activity one level deeper: type 1 opens type 2 with courseNo and a
 * title, and type 4 opens type 5 with orderNo.
 */
package com.zy.fmc.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 一对一课时。extra TYPE 是所显示页面的接口号（默认 1）：
 * 1 VIP 孩子各课程的课时消耗，2 一门课程已上的课次，3 课时消耗历史，4 报名记录，5 一份报名协议。
 */
public class OneToOneClassActivity extends BaseActivity implements View.OnClickListener,
		AbstractSpinerAdapter.IOnItemSelectListener {

	private static final String TYPE = "TYPE";
	/**
	 * initList copies only the first to.length keys, so a layout with three views shows
	 * row_1..row_3; more than five view ids would make System.arraycopy throw.
	 */
	private static final String[] KEYS = { "row_1", "row_2", "row_3", "row_4", "row_5" };

	private int type;
	private String studentNo;
	private TextView title_bar_spinner_tvs;
	private SpinerPopWindow mSpinerPopWindow;
	private ListView listview;
	private SimpleAdapter adapter;
	/**
	 * The adapter keeps this list by reference, so showList refills it in place instead of
	 * replacing it.
	 */
	private List<Map<String, Object>> listmap = new ArrayList<Map<String, Object>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing TYPE extra opens the type 1 page.
		type = getIntent().getIntExtra(TYPE, 1);
		studentNo = getIntent().getStringExtra("studentNo");
		switch (type) {
		case 2:
			setContentView(R.layout.activity_layout_one_to_one_detail_listview);
			initTitle(getIntent().getStringExtra("TITLE"));
			((TextView) findViewById(R.id.one_to_one_detail_tishi)).setText(getIntent().getStringExtra("TITLE"));
			initList(R.id.one_to_one_detail_listView, R.layout.one_to_one_detail_listview_item,
					new int[] { R.id.textView_time, R.id.textView_week, R.id.textView_keshi });
			// The type 2 page needs the courseNo that a type 1 row tap puts in the extras.
			loadInterfaceData(makeBundleParams("studentNo", studentNo, "courseNo", getIntent().getStringExtra("courseNo")));
			break;
		case 3:
		case 4:
			setContentView(R.layout.activity_layout_one_to_one_history_listview);
			initTitle(type == 3 ? "课时消耗历史" : "报名记录");
			initList(R.id.activity_onetoone_history_listview, R.layout.one_to_one_histroy_listview_item,
					new int[] { R.id.onetoonehistroy_grade, R.id.onetoonehistroy_time, R.id.onetoonehistroy_count });
			loadInterfaceData(makeBundleParams("studentNo", studentNo));
			break;
		case 5:
			setContentView(R.layout.activity_layout_onetoone_translation_listview);
			initTitle("报名协议");
			loadInterfaceData(makeBundleParams("studentNo", studentNo, "orderNo", getIntent().getStringExtra("orderNo")));
			break;
		default:
			// Any unknown type is turned into 1 before initTitle runs, because initTitle and every
			// later type check read this field.
			type = 1;
			setContentView(R.layout.activity_layout_one_to_one_listview);
			initTitle("一对一课时消耗");
			((Button) findViewById(R.id.button1)).setOnClickListener(this);
			((Button) findViewById(R.id.button2)).setOnClickListener(this);
			initList(R.id.one_to_one_listview, R.layout.one_to_one_listview_item,
					new int[] { R.id.oneormany_textview_subject, R.id.oneormany_textview_teacher,
							R.id.oneormany_textview_keshi1, R.id.onetoone_xiaofei_keshi,
							R.id.oneormany_textview_keshi12 });
			// Unlike the other branches, the first load happens inside initChildren, once the
			// child is known.
			initChildren();
			break;
		}
	}

	private void initTitle(String title) {
		((FrameLayout) findViewById(R.id.title_image_back_framelayout_spinner)).setOnClickListener(this);
		((TextView) findViewById(R.id.title_bar_spinner_center_text)).setText(title);
		title_bar_spinner_tvs = (TextView) findViewById(R.id.title_bar_spinner_tvs);
		// Only the type 1 page has the child selector; the other pages hide it.
		if (type == 1) {
			title_bar_spinner_tvs.setOnClickListener(this);
		} else {
			title_bar_spinner_tvs.setVisibility(View.GONE);
		}
	}

	private void initList(int listId, int itemLayout, int[] to) {
		listview = (ListView) findViewById(listId);
		String[] from = new String[to.length];
		// Example: type 2 passes three view ids, so from is {row_1, row_2, row_3}.
		System.arraycopy(KEYS, 0, from, 0, to.length);
		adapter = new SimpleAdapter(this, listmap, itemLayout, from, to);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes listmap directly, because it is the adapter's own list.
				Map<String, Object> m = listmap.get(position);
				if (type == 1) {
					startSelf(makeBundleParams(TYPE, 2, "studentNo", studentNo,
							"courseNo", "" + m.get("courseNo"), "TITLE", "" + m.get("row_1")));
				} else if (type == 4) {
					startSelf(makeBundleParams(TYPE, 5, "studentNo", studentNo, "orderNo", "" + m.get("orderNo")));
				}
			}
		});
	}

	/** VIP 孩子，默认第一个 */
	private void initChildren() {
		// With no VIP children, only the empty view is set and nothing is loaded. studentNo keeps
		// the intent's value, which the null checks in onClick guard.
		List<SpinnerEntity> nameList = ChildrenSpinner.children(this, UserConfigManager.CHILDREN_TYPE_VIP);
		if (nameList.isEmpty()) {
			listview.setEmptyView(findViewById(R.id.empty));
			return;
		}
		mSpinerPopWindow = ChildrenSpinner.create(this, nameList, title_bar_spinner_tvs, this);
		// The first child is chosen by default.
		studentNo = nameList.get(0).getItemId();
		loadInterfaceData(makeBundleParams("studentNo", studentNo));
	}

	private void startSelf(Bundle bundle) {
		startActivity_ToClass(OneToOneClassActivity.class, bundle);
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
			// Both buttons do nothing while no child is known.
			if (studentNo != null) {
				startSelf(makeBundleParams(TYPE, 3, "studentNo", studentNo));
			}
			break;
		case R.id.button2:
			if (studentNo != null) {
				startSelf(makeBundleParams(TYPE, 4, "studentNo", studentNo));
			}
			break;
		}
	}

	@Override
	public void onItemClick(SpinnerEntity sn) {
		// Picking another child reloads the type 1 interface; showList then replaces the old rows.
		title_bar_spinner_tvs.setText(sn.getItemValue());
		studentNo = sn.getItemId();
		loadInterfaceData(makeBundleParams("studentNo", studentNo));
	}

	/** 请求本页的接口（接口号即 type） */
	private void loadInterfaceData(Bundle bundle) {
		// The interface number is the page type itself.
		InterfaceCall.load(this, type, bundle, new InterfaceCall.Answer() {
			@Override
			void onSuccess(Object data) {
				// The type 5 answer is a single map; every other type answers with a list of maps.
				if (type == 5) {
					showAgreement((Map<String, Object>) data);
				} else {
					showList((List<Map<String, Object>>) data);
				}
			}

			@Override
			void onDone() {
				// listview stays null on the type 5 page because initList is never called there.
				// The empty view is attached only once a request is done.
				if (listview != null) {
					listview.setEmptyView(findViewById(R.id.empty));
				}
			}
		});
	}

	private void showList(List<Map<String, Object>> data) {
		// The answer's maps are changed in place by adding row_ keys. listmap is swapped only
		// after the whole loop has run.
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> m : data) {
			if (type == 1) {
				// Example: courseName 数学 and gradeName 初一 give "数学--初一"; totalHour 40 gives
				// "总课时:40".
				m.put("row_1", m.get("courseName") + "--" + m.get("gradeName"));
				m.put("row_2", "老师:" + m.get("teacherName"));
				m.put("row_3", "总课时:" + m.get("totalHour"));
				m.put("row_4", "已消耗:" + m.get("consumedHour"));
				m.put("row_5", "剩余:" + m.get("remainHour"));
			} else if (type == 2) {
				// Dates arrive as numbers or as text; going through a string parses either one to
				// a long.
				long start = Long.parseLong("" + m.get("startDate"));
				long end = Long.parseLong("" + m.get("endDate"));
				m.put("row_1", DateUtil.one_to_one_getYearMouthDay(start) + "  "
						+ DateUtil.one_to_one_getHourTime_From_to(start, end));
				m.put("row_2", DateUtil.one_to_one_getWeek(start));
				// Example: lessonHour 2 shows as "2课时".
				m.put("row_3", m.get("lessonHour") + "课时");
			} else if (type == 3) {
				long start = Long.parseLong("" + m.get("startDate"));
				long end = Long.parseLong("" + m.get("endDate"));
				m.put("row_1", m.get("courseName") + "--" + m.get("gradeName"));
				m.put("row_2", DateUtil.one_to_one_getYearMouthDay(start) + "  "
						+ DateUtil.one_to_one_getHourTime_From_to(start, end));
				m.put("row_3", m.get("lessonHour") + "课时");
			} else {
				m.put("row_1", m.get("courseName") + "--" + m.get("gradeName"));
				m.put("row_2", DateUtil.one_to_one_getYearMouthDay(Long.parseLong("" + m.get("createDate"))));
				m.put("row_3", m.get("lessonHour") + "课时");
			}
			rows.add(m);
		}
		listmap.clear();
		listmap.addAll(rows);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Fills the agreement page from the single answer map; "" + turns each value into its text.
	 */
	private void showAgreement(Map<String, Object> data) {
		((TextView) findViewById(R.id.translation_kemu)).setText("" + data.get("courseName"));
		((TextView) findViewById(R.id.translation_nianji)).setText("" + data.get("gradeName"));
		((TextView) findViewById(R.id.translation_xiaoqu)).setText("" + data.get("schoolAreaName"));
		((TextView) findViewById(R.id.translation_keshi)).setText(data.get("lessonHour") + "课时");
		((TextView) findViewById(R.id.translation_fangshi)).setText("" + data.get("payType"));
		((TextView) findViewById(R.id.translation_dazhe)).setText("" + data.get("discount"));
	}
}
