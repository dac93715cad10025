/*
 * Shows the detail of one elective course. initView reads courseName and courseNo from the
 * launching intent's extras and sets the title. It then posts courseNo to the course-center detail
 * endpoint through the base class's doProgressAsync, which is given a title and a message text.
 * The callback reads the JSON answer and copies each present field of its data object into its own
 * TextView, leaving views whose field is absent untouched. The back area in the title bar closes
 * the screen through onBackPressed.
 */
package com.zy.fmc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zy.fmc.R;
import com.zy.fmc.framework.UserConfigManager;
import com.zy.fmc.framework.application.FrameworkApplication;
import com.zy.fmc.util.HttpUtil;
import com.zy.fmc.util.JsonUtil;
import com.zy.fmc.util.L;
import com.zy.fmc.util.NetUtil;
import com.zy.fmc.util.ToastUtil;
import com.zy.fmc.util.asynctask.CallEarliest;
import com.zy.fmc.util.asynctask.Callback;
import com.zy.fmc.util.asynctask.IProgressListener;
import com.zy.fmc.util.asynctask.ProgressCallable;
import com.zy.fmc.util.Config;

import java.util.Map;

/**
 * 介绍选修课的详细
 */

public class ElectiveCourseItemDetailActivity extends BaseActivity  implements View.OnClickListener
{
	/**
	 * Activity reference for the toasts raised inside the anonymous callbacks.
	 */
	private Activity self = this;
	private UserConfigManager userConfigManager;
	
	private TextView title_text;//顶部title
	private LinearLayout title_image_back;//顶部返回btn
	private LinearLayout title_image_next;
	private TextView title_next_textview;
	private TextView elective_course_detail_name;//课程名称
	private TextView elective_course_detail_type;//课程类型
	private TextView elective_course_detail_price;//课程价格
	private TextView elective_course_detail_semerster;//学期
	private TextView elective_course_detail_grade;//课程年级
	private TextView elective_course_detail_opentime;//开课时间
	private TextView elective_course_detail_schooladree;//开课地址
	private TextView elective_course_detail_address;//地址名称
	private TextView elective_course_detail_phone;//联系方式
	private Button elective_course_detail_another_course_btn;//其他课程
	
	private ListView elective_course_detail_timetable_list;//列表课程时间
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must be called before setContentView, since Android throws if a window feature is
		// requested after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_elective_course_detail);

		userConfigManager = ((FrameworkApplication) getApplicationContext()).getUserConfigManager();
		
		initView();
		
	
	}

	private void initView()
	{
		// The activity expects extras: getExtras returns null without them, and the getString
		// calls below would then throw.
		Bundle bundle = getIntent().getExtras();
		
		title_text = (TextView)findViewById(R.id.title_text);
		title_text.setText(bundle.getString("courseName"));
		title_next_textview = (TextView)findViewById(R.id.title_next_textview);
		title_image_back = (LinearLayout)findViewById(R.id.title_image_back);
		title_image_next = (LinearLayout)findViewById(R.id.title_image_next);
		
		// The right-hand side of the shared title bar is hidden, leaving only the title and the
		// back area.
		title_next_textview.setVisibility(View.INVISIBLE);
		title_image_next.setVisibility(View.INVISIBLE);
		
		elective_course_detail_name = (TextView)findViewById(R.id.elective_course_detail_name);
		elective_course_detail_type = (TextView)findViewById(R.id.elective_course_detail_type);
		elective_course_detail_price = (TextView)findViewById(R.id.elective_course_detail_price);
		elective_course_detail_semerster = (TextView)findViewById(R.id.elective_course_detail_semerster);
		elective_course_detail_grade = (TextView)findViewById(R.id.elective_course_detail_grade);
		elective_course_detail_opentime = (TextView)findViewById(R.id.elective_course_detail_opentime);
		elective_course_detail_schooladree = (TextView)findViewById(R.id.elective_course_detail_schooladree);
		elective_course_detail_address = (TextView)findViewById(R.id.elective_course_detail_address);
		elective_course_detail_phone = (TextView)findViewById(R.id.elective_course_detail_phone);
		elective_course_detail_another_course_btn = (Button)findViewById(R.id.elective_course_detail_another_course_btn);
		elective_course_detail_timetable_list = (ListView)findViewById(R.id.elective_course_detail_timetable_list);
		
		// Both clicks go to onClick, which tells them apart by view id.
		title_image_back.setOnClickListener(this);
		elective_course_detail_another_course_btn.setOnClickListener(this);
		
		// 访问课程详情接口地址
		loadInterfaceCourseCenterItemDetail(makeBundleParams("courseNo",bundle.getString("courseNo")));
		
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.title_image_back:
			onBackPressed();
			break;
		case R.id.elective_course_detail_another_course_btn:
			
			break;
		}
	}
	
	
	/**
	 * 获取课程中心的详情页
	 * 
	 */
	private void loadInterfaceCourseCenterItemDetail(final Bundle bundle)
	{
		// Network state 0 shows a toast and sends nothing, so every field keeps its layout text.
		if (NetUtil.getNetworkState(this) == 0)
		{
			ToastUtil.showLong(this, R.string.sys_network_error);
		}
		else
		{

			super.doProgressAsync(this, 1, "温馨提示", "正在处理中...",

			new CallEarliest<String>()
			{
				@Override
				public void onCallEarliest() throws Exception
				{
					
				}

			}, new ProgressCallable<String>()
			{
				@Override
				public String call(IProgressListener pProgressListener) throws Exception
				{
					// Its return value is passed to onCallback as pCallbackValue.
					String resString = HttpUtil.post(getInterfaceUrl(Config.URL_COURSE_CENTER_ITEMDETAIL_STATE), bundle);
					L.i(resString);
					return resString;
				}

			}, new Callback<String>()
			{
				@Override
				public void onCallback(String pCallbackValue)
				{
					// A null or empty result ends silently, with no toast.
					if (pCallbackValue != null && !"".equals(pCallbackValue))
					{
						if ("NETWORK_EXC".equals(pCallbackValue))
						{
							ToastUtil.showShort(self, "访问网络异常http://demo.example");
						}
						else
						{
							Map<String, Object> map = JsonUtil.toMap(pCallbackValue);
							// success is compared as the text "false", so any other value is
							// treated as success; in the false case, msg supplies the toast text.
							if ("false".equals(map.get("success").toString()))
							{
								ToastUtil.showShort(self, map.get("msg").toString());
							}
							else
							{
								// Without a data object, nothing is filled in and no message is
								// given.
								if(map.get("data")!=null)
								{
									Map<String, Object> courseItemList = (Map<String, Object>) map.get("data");
									
									// Each field is copied only when present, so an absent one
									// keeps whatever the layout set; "" + value turns numbers and
									// other objects into text.
									if(courseItemList.get("courseName")!=null)
										elective_course_detail_name.setText(""+courseItemList.get("courseName"));
									
									if(courseItemList.get("subjectTypeName")!=null)
										elective_course_detail_type.setText(""+courseItemList.get("subjectTypeName"));
									
									// The price is prefixed with ￥, so a price of 128 shows as
									// ￥128.
									if(courseItemList.get("price")!=null)
										elective_course_detail_price.setText("￥"+courseItemList.get("price"));
									
									if(courseItemList.get("semesterName")!=null)
										elective_course_detail_semerster.setText(""+courseItemList.get("semesterName"));
									
									if(courseItemList.get("gradeName")!=null)
										elective_course_detail_grade.setText(""+courseItemList.get("gradeName"));
									
									// startDate is shown exactly as received, with no date
									// formatting.
									if(courseItemList.get("startDate")!=null)
										elective_course_detail_opentime.setText(""+courseItemList.get("startDate"));
									
									if(courseItemList.get("trainingCenterName")!=null)
										elective_course_detail_schooladree.setText(""+courseItemList.get("trainingCenterName"));
									
									if(courseItemList.get("trainingCenterAddress")!=null)
										elective_course_detail_address.setText(""+courseItemList.get("trainingCenterAddress"));
									
									if(courseItemList.get("phoneNumber")!=null)
										elective_course_detail_phone.setText(""+courseItemList.get("phoneNumber"));
								}
							}
						}
					}
				}
			});

		}

	}
}
