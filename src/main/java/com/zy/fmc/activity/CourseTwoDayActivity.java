/*
 * Reads day titles and a per-day course map from CourseSubjectUtil's static data and shows them
 * without sending any request of its own. The title grid is sized so all days sit in one row
 * inside a horizontal scroll view, which is scrolled toward the current day shortly after
 * creation. Tapping a title looks up that day's list by the title's text and hands it to the list
 * adapter. A broadcast received while the activity is started only redraws the list.
 */
package com.zy.fmc.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zy.fmc.R;
import com.zy.fmc.adapter.CourseTwoDayAdapter;
import com.zy.fmc.adapter.CourseTwoDayListViewAdapter;
import com.zy.fmc.util.CourseSubjectUtil;
import com.zy.fmc.util.DateUtil;
import com.zy.fmc.util.DialogUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Day strip screen. A horizontally scrolling grid of day titles sits above a list of the selected
 * day's courses taken from CourseSubjectUtil.coursesByDay.
 */
public class CourseTwoDayActivity extends BaseActivity
{
	/**
	 * Column width in pixels: the screen width minus 50, split into seven. A 1080 px screen gives
	 * 1030 / 7 = 147 with integer division.
	 */
	int width;
	// 头部滑动标题
	private GridView gridview;
	private TextView course_two_day_textView_mouth;
	private HorizontalScrollView activity_courseday_horizontalScrollView;
	private List<Map> horizList = null;
	private CourseTwoDayAdapter adapter;
	// 对应的listview
	private ListView activity_course_two_day_listView;
	private List<Map> dayCourses = new ArrayList<Map>();
	private CourseTwoDayListViewAdapter courseTwoDayListViewAdapter;
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_layout_course_two_day);

		width = (DialogUtil.getScreenWidth(this) - 50) / 7;

		initView();

		handler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				// Deferred by 50 ms, so it runs after onCreate has returned and the views can be
				// laid out. With width 147 on day 10 of DateUtil.calendar, the target x is 10 *
				// 152 = 1520.
				activity_courseday_horizontalScrollView.smoothScrollTo(DateUtil.calendar.get(Calendar.DAY_OF_MONTH) * (width + 5), 0);
			}
		}, 50);

	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	private void initView()
	{
		gridview = (GridView) findViewById(R.id.course_two_day_gridView);
		course_two_day_textView_mouth = (TextView) findViewById(R.id.course_two_day_textView_mouth);
		activity_courseday_horizontalScrollView = (HorizontalScrollView) findViewById(R.id.activity_courseday_horizontalScrollView);

		horizList = CourseSubjectUtil.getSourseTwoDayTitle();

		adapter = new CourseTwoDayAdapter(this, horizList);
		gridview.setAdapter(adapter);
		// 设置GridView的布局。
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(adapter.getCount() * (width + 10), LinearLayout.LayoutParams.WRAP_CONTENT);
		// The grid's width is fixed at count * (width + 10), for example 31 titles * 157 = 4867
		// px, and setNumColumns below puts every title in a single row.
		gridview.setLayoutParams(params);
		gridview.setNumColumns(horizList.size());
		// 每列的宽度
		gridview.setColumnWidth(width);
		// 每个item之间的间隙。
		gridview.setHorizontalSpacing(5);
		// 设置选择的列表背景
		gridview.setSelector(R.drawable.menuitemshape);

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id)
			{
				// The lookup key is the tapped title's row1 text, so it must match the keys of
				// coursesByDay; the starting list uses today's date formatted with format_m_d as
				// its key.
				Map map = horizList.get(pos);
				//每一天课程项的数据源
				dayCourses = CourseSubjectUtil.coursesByDay.get(map.get(CourseTwoDayAdapter.ItemKey_row1).toString());
				courseTwoDayListViewAdapter.refershData(dayCourses);
			}

		});

		dayCourses = CourseSubjectUtil.coursesByDay.get(CourseSubjectUtil.format_m_d.format(new Date()));

		activity_course_two_day_listView = (ListView) findViewById(R.id.activity_course_two_day_listView);
		// The empty view appears whenever the selected day's list has no entries.
		activity_course_two_day_listView.setEmptyView(findViewById(R.id.empty));
		courseTwoDayListViewAdapter = new CourseTwoDayListViewAdapter(this, dayCourses);
		activity_course_two_day_listView.setAdapter(courseTwoDayListViewAdapter);

	}

	private BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// Only redraws the list; dayCourses is not looked up again, so only changes to the
			// list objects already shown appear.
			if (intent.getAction().equals("BROADCAST_ONE_TWO_REFERSH"))
			{
				courseTwoDayListViewAdapter.notifyDataSetChanged();
			}
		}
	};

	private void registerBroadCast()
	{
		IntentFilter intentFilter = new IntentFilter("BROADCAST_ONE_TWO_REFERSH");
		registerReceiver(myBroadcastReceiver, intentFilter);
	}

	private void unRegisterBroadCast()
	{
		unregisterReceiver(myBroadcastReceiver);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// Registered in onStart and unregistered in onStop, so the receiver is active only while
		// the activity is started, and each register is matched by one unregister.
		registerBroadCast();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		unRegisterBroadCast();
	}

}
