/*
 * Shows a paged list of elective courses inside a pull-down list view. On creation it requests the
 * first page for a default city name. Scrolling to the end calls onMore, which requests the next
 * page either by that city or by the filter codes returned from the filter screen. Each response
 * is parsed in the callback, its course entries get display keys added and are appended to the
 * list the adapter shares, then a handler message redraws the list, advances pageNo and shows or
 * hides the footer. DATE_REFRESH_ING blocks a second request while one is in flight.
 */
package com.zy.fmc.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zy.fmc.R;
import com.zy.fmc.adapter.ElectiveCourseItemAdapter;
import com.zy.fmc.libraryviews.PullDownView;
import com.zy.fmc.libraryviews.PullDownView.OnPullDownListener;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ElectiveCoursePullDownActivity extends BaseActivity implements OnPullDownListener, OnItemClickListener, OnClickListener {

	private TextView title_text;
	private LinearLayout title_image_next;//右边按钮
	private LinearLayout title_image_back;//左边按钮
	/**
	 * Shared with the adapter built in onCreate; responses append to it and a new filter result
	 * empties it.
	 */
	private List<Map<String, Object>> listmap = new ArrayList<Map<String, Object>>();
	private PullDownView mPullDownView;
	private ListView mListView;
	private ElectiveCourseItemAdapter electiveCourseItemAdapter;
	private Activity self=this;

	/**
	 * Next page to request: each successful response overwrites it with the server's pageNo, and
	 * the handler then adds one.
	 */
	private int pageNo=1;
	private int pageSize=10;
	private int totalPage=0;

	public static final int REQUEST_CODE = 101;
	public static final int RESULT_CODE = 121;
	private static final int WHAT_DID_LOAD_DATA = 0;
	
	/**
	 * "-1" means no filter chosen yet; onMore sends the filtered request only when both city and
	 * semester hold a real code.
	 */
	private String current_city_No="-1";
	private String current_Semester_No="-1";
	private String current_Grade_No="-1";
	private String current_Subject_No="-1";
	private String current_School_No="-1";
	private String current_Class_No="-1";
	/**
	 * True from the start of a request until its callback runs, so onMore skips while a page is
	 * loading.
	 */
	private boolean DATE_REFRESH_ING=false;
	public final static String DEFAULT_CITY_STRING="广州";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pulldown);
		
		title_image_back = (LinearLayout) findViewById(R.id.title_image_back);//左边按钮
		title_image_next = (LinearLayout) findViewById(R.id.title_image_next);//右边按钮
		title_text = (TextView) findViewById(R.id.title_text);//标题
		TextView title_next_textview=(TextView)findViewById(R.id.title_next_textview);
		title_next_textview.setText(R.string.elective_course_right);
		
		title_text.setText(R.string.elective_course_title);
		
		title_image_next.setOnClickListener(this);//右边按钮(筛选)			
		title_image_back.setOnClickListener(this);//左边按钮(返回)
		
		/* 获取服务器数据 */
		mPullDownView = (PullDownView) findViewById(R.id.pull_down_view);
		mPullDownView.setOnPullDownListener(this);
		mListView = mPullDownView.getListView();
		mListView.setOnItemClickListener(this);
		electiveCourseItemAdapter = new ElectiveCourseItemAdapter(self, listmap);
		mListView.setAdapter(electiveCourseItemAdapter);
		mPullDownView.enableAutoFetchMore(true, 1);

		// Footer and header stay hidden until data arrives; the handler shows the footer once more
		// than 8 rows are loaded.
		mPullDownView.setHideFooter();
		mPullDownView.setHideHeader();
		
		initLoadData();
	}

	private void initLoadData() {
		// Filters by city name rather than code, and passes the current pageNo so later calls from
		// onMore keep paging.
		loadInterfaceCourseCenter(makeBundleParams("cityName",DEFAULT_CITY_STRING,"pageNo",this.pageNo,"pageSize",this.pageSize));
	}
	
	@Override
	public void onRefresh() {
	}

	@Override
	public void onMore() {
		System.out.println("--------------------------------");
		if (!DATE_REFRESH_ING) {
 			System.out.println("=====================================");
 			// Without both city and semester codes it falls back to the default-city request,
 			// still at the current pageNo.
 			if ((!current_city_No.equals("-1"))&&(!current_Semester_No.equals("-1"))) {
 				refreshLoadDataAgain();
 			}else {
 				initLoadData();
 			}
		}
	}

	private void setHideFooterResult() {
		mPullDownView.setHideFooter();
		// The empty view appears only when the list holds no rows.
		mListView.setEmptyView(findViewById(R.id.empty));
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		Map<String, Object> map = listmap.get(position);
		// Rows missing either key open nothing, which also keeps the toString calls below off null
		// values.
		if (map.get("courseName") != null && map.get("courseNo") != null) {
			startActivity_ToClass(ElectiveCourseItemDetailActivity.class,makeBundleParams("courseNo",map.get("courseNo").toString(),"courseName",map.get("courseName").toString()));
		}
	}
	
	//部分课程
	@SuppressWarnings({"rawtypes", "unchecked"})
	private void loadInterfaceCourseCenter(final Bundle bundle){
		// With no network only a toast is shown; the flag stays false, so the next onMore can try
		// again.
		if (NetUtil.getNetworkState(this) == 0) {
			ToastUtil.showLong(this, R.string.sys_network_error);
		} else {
			DATE_REFRESH_ING = true;
			doProgressAsync(this,1, "温馨提示","正在处理中...",new CallEarliest<String>() {
				@Override
				public void onCallEarliest() throws Exception {
				}
			}, new ProgressCallable<String>() {
				@Override
				public String call(IProgressListener pProgressListener)throws Exception {
					String resString = HttpUtil.post(getInterfaceUrl(Config.URL_COURSE_CENTER_PAGELIST_STATE), bundle);					
					L.i(resString);
					return resString;
				}
			}, new Callback<String>() {
				@Override
				public void onCallback(String pCallbackValue) {
					// Cleared before any branch so that empty, error and failure responses also
					// allow the next request.
					DATE_REFRESH_ING = false;
					// An empty or null response changes nothing: no rows, no footer change, no
					// page advance.
					if(pCallbackValue==null||"".equals(pCallbackValue)){//空或异常
					}else{
						if("NETWORK_EXC".equals(pCallbackValue)){
							ToastUtil.showShort(self,"访问网络异常http://demo.example");
							setHideFooterResult();
						}else{
							Map<String,Object> map=JsonUtil.toMap(pCallbackValue);
							// A server-side failure shows the server's msg and the empty view
							// instead of rows.
							if("false".equals(map.get("success").toString())){
								ToastUtil.showShort(self,map.get("msg").toString());
								setHideFooterResult();
							}else{
								Map<String, Object> listsData = (Map<String,Object>)map.get("data");
								// Prefixing "" turns whatever type the JSON parser produced into
								// text before parsing, e.g. a number 2 becomes "2" and then 2.
								pageNo = Integer.parseInt(""+listsData.get("pageNo"));
								pageSize =Integer.parseInt(""+listsData.get("pageSize"));
								totalPage = Integer.parseInt(""+listsData.get("totalPage"));
								if(listsData.get("courseList")!=null){
									Map<String, Object> courseList = (Map<String,Object>)listsData.get("courseList");
									// Only when courseDTO is present does the handler message go
									// out; otherwise the list and pageNo stay as they were.
									if(courseList.get("courseDTO")!=null){
										List<Map<String,Object>> courseDTO = (List<Map<String,Object>>)courseList.get("courseDTO");		
										for (Map<String,Object> mapDTO : courseDTO) {														
											mapDTO.put(ElectiveCourseItemAdapter.ItemKey_row1, ""+mapDTO.get("courseName"));
											mapDTO.put(ElectiveCourseItemAdapter.ItemKey_row2, ""+mapDTO.get("price"));
											mapDTO.put(ElectiveCourseItemAdapter.ItemKey_row3, "年级:"+mapDTO.get("gradeName"));
											mapDTO.put(ElectiveCourseItemAdapter.ItemKey_row4, "上课时间:"+mapDTO.get("startDate"));
											mapDTO.put(ElectiveCourseItemAdapter.ItemKey_row5, "上课校区:"+mapDTO.get("trainingCenterName"));											
											// Rows are appended; a new filter clears them. The adapter was
											// built on this same list, so notifyDataSetChanged
											// shows them without copying.
											listmap.add(mapDTO);
										}
										// Redraw and page advance happen in mUIHandler rather than
										// here.
										Message msg = mUIHandler.obtainMessage(WHAT_DID_LOAD_DATA);
										msg.sendToTarget();			
										return;
									}
								}
							}
						}
					}
				}
				 
			});
		}
	}
	
	
	////////////////////////////////////////Listener//////////////////////////////////////////////////////
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.title_image_back) {
			onBackPressed();
		} else if (id == R.id.title_image_next) {
			Intent intent = new Intent(this, CourseSelectQueryActivity.class);
			startActivityForResult(intent, REQUEST_CODE);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a result from the filter screen carrying RESULT_CODE replaces the filters.
		if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE) {
			current_city_No=data.getStringExtra("current_city_No");
			current_Semester_No=data.getStringExtra("current_Semester_No");
			current_Grade_No=data.getStringExtra("current_Grade_No");
			current_Subject_No=data.getStringExtra("current_Subject_No");
			current_School_No=data.getStringExtra("current_School_No");
			current_Class_No=data.getStringExtra("current_Class_No");
			// Old rows are dropped and paging restarts at 1, so the filtered query does not
			// continue the previous page count.
			listmap.clear();
			pageNo=1;
			electiveCourseItemAdapter.refreshData();
			refreshLoadDataAgain();		
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void refreshLoadDataAgain(){
		// Filter fields map to request keys: subject goes to topCourseNo, school to areaNo and
		// class to trainingCenterNo.
		loadInterfaceCourseCenter(makeBundleParams("cityNo",current_city_No,"semesterNo",current_Semester_No,"gradeNo",current_Grade_No,"topCourseNo",current_Subject_No,"areaNo",current_School_No,"trainingCenterNo",current_Class_No,"pageNo",pageNo,"pageSize",pageSize));
	}
	
	private Handler mUIHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_DID_LOAD_DATA:
				electiveCourseItemAdapter.notifyDataSetChanged();
				// Runs after the response set pageNo, so a server reply of page 3 makes the next
				// request ask for page 4.
				pageNo++;				
				mPullDownView.notifyDidMore();
				if(listmap.isEmpty())
					setHideFooterResult();
				// Fewer than 8 rows hides the footer, more than 8 shows it, and exactly 8 leaves
				// it as it was.
				if(listmap.size()<8){//显示总个数
					mPullDownView.setHideFooter();
				}else if(listmap.size()>8){
					mPullDownView.setShowFooter();
				}
			default:
				break;
			}
		}
	};
}
