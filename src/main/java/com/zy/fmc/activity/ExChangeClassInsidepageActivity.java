/*
 * Shows the lectures of one class for a student in a grid and opens a follow-up screen depending
 * on each lecture's flag. onCreate reads the class, student, school-area and teacher values from
 * the intent extras, then initView fills the header and sends the first request through
 * loadInterfaceData. onRestart sends the same request again. The response rows are stored in
 * listmap, which both the grid adapter and the click handler read by position, so the grid's order
 * and listmap's order always match.
 */
package com.zy.fmc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.zy.fmc.R;
import com.zy.fmc.adapter.AbstractSpinerAdapter;
import com.zy.fmc.adapter.ExChangeInsideGridAdapter;
import com.zy.fmc.adapter.entity.SpinnerEntity;
import com.zy.fmc.framework.UserConfigManager;
import com.zy.fmc.framework.application.FrameworkApplication;
import com.zy.fmc.util.HttpUtil;
import com.zy.fmc.util.JsonUtil;
import com.zy.fmc.util.L;
import com.zy.fmc.util.NetUtil;
import com.zy.fmc.util.ToastUtil;
import com.zy.fmc.util.asynctask.CallEarliest;
import com.zy.fmc.util.asynctask.Callable;
import com.zy.fmc.util.asynctask.Callback;
import com.zy.fmc.util.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExChangeClassInsidepageActivity extends BaseActivity implements
		View.OnClickListener, AbstractSpinerAdapter.IOnItemSelectListener {
	private Activity self = this;
	private TextView exchange_class_insidepage_textview_1;
	private TextView exchange_class_insidepage_textview_2;
	private TextView exchange_class_insidepage_textview_3;
	private TextView exchange_class_insidepage_tishi;
	public static final String ISVISIABLE = "ISVISIABLE";
	private FrameLayout title_image_back;
	private TextView title_bar_spinner_tvs;
	private TextView title_text;
	private GridView exchange_insidepage_gridView;
	private ExChangeInsideGridAdapter exChangeInsideGridAdapter;
	// handle值

	private Handler handler = new Handler();

	/**
	 * Posted when the response is not successful or has no rows; run has no statements, so in
	 * those cases the grid keeps whatever was shown after the clear in loadInterfaceData.
	 */
	Runnable runnable_listEmpty = new Runnable() {
		@Override
		public void run() {
		}
	};
	

	
	/**
	 * Filled once in onCreate from the extras; subjectClassNo and studentId are sent as courseNo
	 * and studentId on every request, and the others are forwarded to the next screens.
	 */
	private String subjectClassNo;
	private String studentId;
	private String titleString;
	private String teacherName;
	private String schoolAreaName;
	private String stmt_studentId;
	private String schoolAreaNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//设置正确的LAYOUT的布局文件
		setContentView(R.layout.activity_layout_exchange_class_insidepage_listview_2);
		
		userConfigManager = ((FrameworkApplication)getApplicationContext()).getUserConfigManager();
		Bundle bundle = this.getIntent().getExtras();
		//获取
		subjectClassNo = bundle.getString("subjectClassNo");
		studentId = bundle.getString("studentId");
		//获取
		titleString =bundle.getString("TITLE");
		teacherName = bundle.getString("teacherName");
		schoolAreaName = bundle.getString("schoolAreaName");
		stmt_studentId = bundle.getString("stmsStudentId");
		schoolAreaNo = bundle.getString("schoolAreaNo");
		
		// initView already triggers the first network request, so by the time initData runs the
		// request is under way.
		initView();
		initData();
	}
	private void initView() {
		title_image_back = (FrameLayout) findViewById(R.id.title_image_back_framelayout_spinner);
		title_bar_spinner_tvs = (TextView) findViewById(R.id.title_bar_spinner_tvs);
		title_text = (TextView) findViewById(R.id.title_bar_spinner_center_text);
		// 添加标题
		title_text.setText(R.string.exchange_class_title);

		title_bar_spinner_tvs.setVisibility(View.GONE);

		// 添加监听事件
		title_image_back.setOnClickListener(this);
		
		exchange_insidepage_gridView = (GridView)findViewById(R.id.exchange_insidepage_gridView);
		exchange_insidepage_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// The position indexes listmap directly because the adapter is built from listmap
				// in the same order.
				Map map  = (Map) listmap.get(position);
				// A row with no flag only shows a toast; flag "1" opens the call-in screen, "3"
				// opens the detail screen, and any other value does nothing.
				if( map.get("flag")!=null){
					if("1".equals(map.get("flag").toString()))
					{
						//进入跳转
						startActivity_ToClass(ExChangeCallInClassActivity.class,
								makeBundleParams("schoolAreaNo",schoolAreaNo,"courseName", map.get("courseName").toString(),
										"stmsStudentId",stmt_studentId, "schoolAreaName",schoolAreaName,
										"lessonStartDate",map.get("startDate").toString(),"subjectClassNo", map.get("subjectsClassID").toString(), 
										"lessonNo", map.get("lectureCount").toString()));
						
					
					}else if ("3".equals(map.get("flag").toString()))
					{
						// The detail screen gets only the student, class and lecture number,
						// unlike the call-in screen, which also needs the school area, course name
						// and start date.
						startActivity_ToClass(ExChangeClassDetailActivity.class,  makeBundleParams("stmsStudentId",stmt_studentId,
								"subjectClassNo", map.get("subjectsClassID").toString(), "lessonNo", map.get("lectureCount").toString()));
						
					}
				}else 
				{
					ToastUtil.showShort(self, "返回的状态有误");
		
				}
				
			}
			
		});
		
		exchange_class_insidepage_textview_1 = (TextView) findViewById(R.id.exchange_class_insidepage_textview_1);
		exchange_class_insidepage_textview_2 = (TextView) findViewById(R.id.exchange_class_insidepage_textview_2);
		exchange_class_insidepage_textview_3 = (TextView) findViewById(R.id.exchange_class_insidepage_textview_3);
		//课程名字
		exchange_class_insidepage_textview_1.setText(titleString);
		//校区名字
		exchange_class_insidepage_textview_2.setText(schoolAreaName);
		//教师名字
		exchange_class_insidepage_textview_3.setText(teacherName);
		
		
		//班级 学生  主题编号  请求
		loadInterfaceData(makeBundleParams("courseNo", subjectClassNo, "studentId", studentId));
		
		
	}
	
	private void initData() {
		
		
	}

	/**
	 * Holds the rows from the last successful response; it is cleared before each request and
	 * again before refilling.
	 */
	private List listmap = new ArrayList<>();

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// 点击标题栏返回按钮 / 点击返回按钮
		case R.id.title_image_back_framelayout_spinner:
			onBackPressed();
			break;
		}
	}

	/**
	 * 在当前页面再次显示时，需要调用接口请求数据
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads when the user comes back from a screen opened by a grid click, so each lecture's
		// state reflects changes made there.
		loadInterfaceData(makeBundleParams("courseNo", subjectClassNo, "studentId", studentId));
	}
	
	
	@Override
	public void onItemClick(SpinnerEntity sn) {
	}

	private UserConfigManager userConfigManager;

	/**
	 * 加载接口数据
	 * 
	 * 
	 * @param bundle 请求参数
	 */
	private void loadInterfaceData(final Bundle bundle) {
		// A network state of 0 stops here with a toast, and the rows already shown are left as
		// they are.
		if (NetUtil.getNetworkState(this) == 0) {
			ToastUtil.showLong(this, R.string.sys_network_error);
			return;
		}
		// Emptying the list and refreshing the adapter blanks the grid while the request runs; the
		// adapter is null until the first successful load, hence the check.
		if (!listmap.isEmpty()) {
			listmap.clear();
			if (exChangeInsideGridAdapter != null) {
				exChangeInsideGridAdapter.refreshData();
			}
		}
		doAsync(this, new CallEarliest<String>() {
			@Override
			public void onCallEarliest() throws Exception {
			}
		}, new Callable<String>() {

			@Override
			public String call() throws Exception {
				long time_on = System.currentTimeMillis();
				String resString = null;
				// The raw response body is returned for the callback to parse; the elapsed time is
				// logged in milliseconds.
				resString = HttpUtil.post(getInterfaceUrl(Config.URL_TRANSFERCLASS_INSIDEPAGECLASS_STATE), bundle);

				L.i(resString);
				L.i("访问接口消耗的时间==" + (System.currentTimeMillis() - time_on));
				
				return resString;
			}
		}, new Callback<String>() {

			@Override
			public void onCallback(String pCallbackValue) {
				// A null value is ignored, an empty string means the request failed, and the
				// literal "NETWORK_EXC" means a network error; anything else is parsed as JSON.
				if (pCallbackValue != null) {
					if ("".equals(pCallbackValue)) {

						ToastUtil.showShort(self, "访问出错!");
					} else if ("NETWORK_EXC".equals(pCallbackValue)) {

						ToastUtil.showShort(self, "访问网络异常http://demo.server.example");

					} else {
						try {
							Map<String, Object> mapStr = JsonUtil
									.toMap(pCallbackValue);

							// The value is turned into a string first, so both Boolean true and
							// the text "true" pass, while a missing key becomes "null" and counts
							// as failure.
							if (Boolean.parseBoolean("" + mapStr.get("success"))) {

								if (!listmap.isEmpty()) {

									listmap.clear();
								}

								// Each row gets display keys added: for example, lectureCount 5
								// gives "第5讲", with the start and end dates placed as text on the
								// next two lines.
								List<Map> listsData = (List<Map>) mapStr.get("data");

								for (Map mapData : listsData) {

									//更改显示的文字
									mapData.put(ExChangeInsideGridAdapter.ItemKey_row1, "第"+mapData.get("lectureCount")+"讲");
									mapData.put(ExChangeInsideGridAdapter.ItemKey_row2, mapData.get("startDate")+"");
									mapData.put(ExChangeInsideGridAdapter.ItemKey_row3, mapData.get("endDate")+"");
									
									// A row without a flag throws here, which ends the loop and
									// falls into the catch that shows the parse-error toast.
									mapData.put(ExChangeInsideGridAdapter.ItemKey_row4, mapData.get("flag").toString());
								
									listmap.add(mapData);
								}

								//如果listMap中不为空
								if (!listmap.isEmpty()) {
								// A new adapter is built on each successful load and bound to the
								// grid, replacing the previous one.
								exChangeInsideGridAdapter =new ExChangeInsideGridAdapter(self);
								exChangeInsideGridAdapter.setList(listmap);
								//adapter 适配器
								exchange_insidepage_gridView.setAdapter(exChangeInsideGridAdapter);
								
							       }else
							       {
							    	   handler.post(runnable_listEmpty);
							       }

							} else {
								handler.post(runnable_listEmpty);
							}

						} catch (Exception e) {
							// Any failure in parsing, casting or reading fields ends up here with
							// a toast.
							ToastUtil.showShort(self, "解析数据异常");
						}

					}
				}
			}
		});

	}
}
