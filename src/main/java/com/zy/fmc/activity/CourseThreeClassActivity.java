/*
 * Shows a student's class list, chosen through a spinner. On create it posts the student id to one
 * endpoint, and the answer fills the spinner entries. Selecting an entry posts a second request to
 * one of two endpoints, picked by the entry's businessType, and turns each returned row into three
 * display strings for CourseThreeClassAdapter. Both requests run through the base class's doAsync,
 * show the footer view while they run and hide it in their callbacks. The callbacks, the posted
 * runnables and the selection listener all share the spinner entry list and the row list.
 */
package com.zy.fmc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.zy.fmc.R;
import com.zy.fmc.adapter.CourseThreeClassAdapter;
import com.zy.fmc.framework.SpinerPopWindow;
import com.zy.fmc.util.DateUtil;
import com.zy.fmc.util.HttpUtil;
import com.zy.fmc.util.JsonUtil;
import com.zy.fmc.util.L;
import com.zy.fmc.util.NetUtil;
import com.zy.fmc.util.ToastUtil;
import com.zy.fmc.util.asynctask.CallEarliest;
import com.zy.fmc.util.asynctask.Callback;
import com.zy.fmc.util.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseThreeClassActivity extends BaseActivity
{
	/**
	 * Header line above the list; it shows the school area and grade, or the class teacher, of the
	 * selected entry, and it is blanked when a row request returns no rows.
	 */
	private TextView course_3_class_textView;
	// 数据
	private List<Map> listmap = new ArrayList();
	/**
	 * Spinner entries from the first request. Unlike listmap, this reference is replaced by the
	 * response's list, and runnable_spinner builds the spinner adapter only afterwards, from
	 * whatever spinneritems holds when it runs.
	 */
	private List<Map<String, Object>> spinneritems = new ArrayList<Map<String, Object>>();
	/**
	 * Built over listmap in initData; the callbacks only clear and add to listmap and then call
	 * refreshData, never handing the adapter a new list.
	 */
	private CourseThreeClassAdapter courseThreeClassAdapter;
	private ListView listview;
	/**
	 * Footer added to the list and used as a loading indicator: it is made visible when a request
	 * starts and set INVISIBLE in each callback.
	 */
	private View moreView = null;
	private Handler handler = new Handler();
	/**
	 * Builds the spinner adapter from spinneritems; it is posted through handler once a successful
	 * entry list has come back non-empty.
	 */
	Runnable runnable_spinner = new Runnable()
	{
		@Override
		public void run()
		{
			initSpinner(0);
		}
	};
	/**
	 * Activity reference for the toasts and findViewById calls inside anonymous classes, where
	 * this would mean the inner object.
	 */
	private Activity self = this;
	/**
	 * Posted when a successful row request returns no rows: it points the list at the R.id.empty
	 * view and blanks the header text.
	 */
	Runnable runnable_listEmpty = new Runnable()
	{
		@Override
		public void run()
		{
			listview.setEmptyView(self.findViewById(R.id.empty));
			course_3_class_textView.setText("");
		}
	};
	/**
	 * spinner select dropDown
	 */
	private SpinerPopWindow mSpinerPopWindow;
	private Spinner spinner;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_layout_course_3_class_listview);

		initView();

		// Runs before the spinner request, so courseThreeClassAdapter already exists when a row
		// callback refreshes it.
		initData();
		// 加载下拉类别数据
		loadSpinnerInterfaceData(makeBundleParams("studentId", CourseSubjectActivity.getStudentIdString()));
	}

	private void initView()
	{
		course_3_class_textView = (TextView) findViewById(R.id.course_3_class_textView);

		listview = (ListView) findViewById(R.id.activity_layout_course_3_class_listview);

		moreView = getLayoutInflater().inflate(R.layout.frame_common_moredata, null);
		// Added before initData calls setAdapter, the order ListView needs for footers on older
		// Android versions.
		listview.addFooterView(moreView);

		spinner = (Spinner) findViewById(R.id.spinner_course_class);

		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				// position indexes spinneritems directly, which matches the spinner rows because
				// initSpinner builds the adapter from that same list.
				Map tempmap = spinneritems.get(position);
				// businessType == 1 是课程列表 == 0 是班级任务列表
				if (tempmap.get("businessType").toString().equals("1"))
				{
					// Type 1 request keyed by courseNo; the header then shows the entry's
					// schoolAreaName and gradeName.
					loadInterfaceData(1, makeBundleParams("studentId", CourseSubjectActivity.getStudentIdString(), "courseNo", tempmap.get("courseNo").toString()));
					course_3_class_textView.setText("校区:" + tempmap.get("schoolAreaName") + "   年级:" + tempmap.get("gradeName").toString());
				}
				else
				{
					// Any other businessType takes type 0, with gradeNo and topCourseNo, and the
					// header shows the class teacher. toString on a missing key throws, so each
					// entry must carry the keys its branch reads.
					loadInterfaceData(0, makeBundleParams("studentId", CourseSubjectActivity.getStudentIdString(), "gradeNo", tempmap.get("gradeNo").toString(), "topCourseNo", tempmap.get(
							"topCourseNo").toString()));
					course_3_class_textView.setText("班主任:" + tempmap.get("classTeacherName").toString());
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{

			}

		});
	}

	private void initData()
	{
		Map map = new HashMap();

		courseThreeClassAdapter = new CourseThreeClassAdapter(this, this.listmap);
		listview.setAdapter(courseThreeClassAdapter);
	}

	/**
	 * load 接口
	 * 
	 * @param bundle
	 */
	private void loadSpinnerInterfaceData(final Bundle bundle)
	{
		// A network state of 0 only shows a toast: no request is sent, and the spinner keeps its
		// current adapter.
		if (NetUtil.getNetworkState(this) == 0)
		{
			ToastUtil.showLong(this, R.string.sys_network_error);
		}
		else
		{
			if (moreView.getVisibility() == View.INVISIBLE)
			{
				moreView.setVisibility(View.VISIBLE);
			}
			// Entries are cleared before the request, while an already built spinner adapter still
			// reads this same list.
			if (!spinneritems.isEmpty())
			{
				spinneritems.clear();
			}
			super.doAsync(this, new CallEarliest<String>()
			{
				@Override
				public void onCallEarliest() throws Exception
				{

				}

			}, new com.zy.fmc.util.asynctask.Callable<String>()
			{
				@Override
				public String call() throws Exception
				{
					long start = System.currentTimeMillis();
					// Runs in the Callable given to doAsync; its return value becomes
					// pCallbackValue, and the elapsed milliseconds are printed only for timing.
					String resString = HttpUtil.post(getInterfaceUrl(Config.URL_COURSE_THREE_CLASS), bundle);
					L.i(resString);
					System.out.println("访问接口消耗的时间==" + (System.currentTimeMillis() - start));
					return resString;
				}
			}, new Callback<String>()
			{
				@Override
				public void onCallback(String pCallbackValue)
				{
					// The footer is hidden on every outcome, including a null result, which is
					// otherwise ignored.
					moreView.setVisibility(View.INVISIBLE);
					if (pCallbackValue != null)
					{
						if ("".equals(pCallbackValue))
						{
							ToastUtil.showShort(self, "访问出错!");
						}
						else if ("NETWORK_EXC".equals(pCallbackValue))
						{
							ToastUtil.showShort(self, "访问网络异常http://demo.example");
						}
						else
						{
							Map<String, Object> mapStr = JsonUtil.toMap(pCallbackValue);
							// Boolean.parseBoolean yields true only for the text "true", ignoring
							// case, so any other success value drops the response without a
							// message.
							if (Boolean.parseBoolean(mapStr.get("success").toString()))
							{
								if (!spinneritems.isEmpty())
								{
									spinneritems.clear();
								}
								// The field now refers to the response's data list; if that list
								// is empty, no adapter is built and the spinner is not updated.
								spinneritems = (List) mapStr.get("data");
								if (!spinneritems.isEmpty())
								{
									handler.post(runnable_spinner);
									for (Map<String, Object> MS : spinneritems)
									{
										// Compares the text of businessType, so a missing value
										// gives "null" and falls to the else branch.
										if ("1".equals("" + MS.get("businessType")))
										{
											// A courseName of "Math" with gradeName "Grade 3"
											// becomes "Math Grade 3". This edits the same map
											// objects the spinner adapter displays.
											MS.put("courseName", MS.get("courseName") + " " + MS.get("gradeName"));
										}
										else
										{
											MS.put("courseName", MS.get("courseName"));
										}
									}
								}
							}
						}
					}
				}
			});
		}
	}

	/**
	 * load 接口
	 * 
	 * @param type
	 * @param bundle
	 */
	private void loadInterfaceData(final int type, final Bundle bundle)
	{
		// The same network check as the spinner request: with state 0 only a toast is shown.
		if (NetUtil.getNetworkState(this) == 0)
		{
			ToastUtil.showLong(this, R.string.sys_network_error);
		}
		else
		{
			if (moreView.getVisibility() == View.INVISIBLE)
			{
				moreView.setVisibility(View.VISIBLE);
			}
			super.doAsync(this, new CallEarliest<String>()
			{
				@Override
				public void onCallEarliest() throws Exception
				{

				}

			}, new com.zy.fmc.util.asynctask.Callable<String>()
			{
				@Override
				public String call() throws Exception
				{
					String resString;
					// Type 1 posts to URL_COURSE_THREE_BANFU_CLASS, and any other type posts to
					// URL_COURSE_THREE_GEFU_CLASS, both with the same bundle.
					if (type == 1)
					{
						resString = HttpUtil.post(getInterfaceUrl(Config.URL_COURSE_THREE_BANFU_CLASS), bundle);
						L.i(resString);
					}
					else
					{
						resString = HttpUtil.post(getInterfaceUrl(Config.URL_COURSE_THREE_GEFU_CLASS), bundle);
						L.i(resString);
					}
					return resString;
				}
			}, new Callback<String>()
			{
				@Override
				public void onCallback(String pCallbackValue)
				{
					moreView.setVisibility(View.INVISIBLE);
					// Old rows are cleared and redrawn first, so after an error or a false success
					// flag the list shows empty rather than the previous selection's rows.
					listmap.clear();
					courseThreeClassAdapter.refreshData();
					if (pCallbackValue != null)
					{
						// An empty body and the NETWORK_EXC marker share one toast here, unlike
						// the spinner request.
						if ("".equals(pCallbackValue) || "NETWORK_EXC".equals(pCallbackValue))
						{
							moreView.setVisibility(View.INVISIBLE);
							ToastUtil.showShort(self, "访问出错!");
						}
						else
						{
							Map<String, Object> mapStr = JsonUtil.toMap(pCallbackValue);
							if (Boolean.parseBoolean(mapStr.get("success").toString()))
							{
								if (!listmap.isEmpty())
								{
									listmap.clear();
								}
								List<Map> titleLists = null;
								if (type == 1)
								{
									titleLists = (List) mapStr.get("data");
								}
								else
								{
									titleLists = (List) mapStr.get("data");
								}

								// Each row map from the response gets three display keys and is
								// added to listmap. startDate and endDate are read as text and
								// parsed with Long.parseLong, so they must be whole numbers or the
								// parse throws.
								for (Map map : titleLists)
								{
									if (type == 1)
									{
										// lectureCount 5 gives "第5讲". Row2 joins the date of
										// startDate with the start-to-end time span, and row3
										// holds the weekday of startDate, all formatted by
										// DateUtil.
										map.put(CourseThreeClassAdapter.ItemKey_row1, "第" + map.get("lectureCount") + "讲");
										map.put(CourseThreeClassAdapter.ItemKey_row2, DateUtil.one_to_one_getYearMouthDay(Long.parseLong("" + map.get("startDate"))) + "  "
												+ DateUtil.one_to_one_getHourTime_From_to(Long.parseLong("" + map.get("startDate")), Long.parseLong("" + map.get("endDate"))));
										map.put(CourseThreeClassAdapter.ItemKey_row3, DateUtil.one_to_one_getWeek(Long.parseLong("" + map.get("startDate"))));
									}
									else
									{
										// Type 0 labels rows by lesson hours instead, so
										// lessonHour 2 gives "2课时"; rows two and three are built
										// as for type 1.
										map.put(CourseThreeClassAdapter.ItemKey_row1, map.get("lessonHour") + "课时");
										map.put(CourseThreeClassAdapter.ItemKey_row2, DateUtil.one_to_one_getYearMouthDay(Long.parseLong("" + map.get("startDate"))) + "  "
												+ DateUtil.one_to_one_getHourTime_From_to(Long.parseLong("" + map.get("startDate")), Long.parseLong("" + map.get("endDate"))));
										map.put(CourseThreeClassAdapter.ItemKey_row3, DateUtil.one_to_one_getWeek(Long.parseLong("" + map.get("startDate"))));
									}
									listmap.add(map);
								}

								// With no rows the adapter keeps the empty list it was refreshed
								// with above, and the empty view is shown instead.
								if (!listmap.isEmpty())
								{
									courseThreeClassAdapter.refreshData();
								}
								else
								{
									handler.post(runnable_listEmpty);
								}
								moreView.setVisibility(View.INVISIBLE);
							}
						}
					}
				}
			});
		}
	}

	/**
	 * 用下拉类别数据设置spinner的适配器
	 * 
	 * @param lineitemscount
	 */
	private void initSpinner(int lineitemscount)
	{
		// Shows each entry's courseName, as rewritten after loading, in spinner_item_value.
		SimpleAdapter simpleAdapter = new SimpleAdapter(this, spinneritems, R.layout.spinner_dropdown_item, new String[] { "courseName" }, new int[] { R.id.spinner_item_value });
		spinner.setAdapter(simpleAdapter);
	}

}
