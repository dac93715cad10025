/*
 * Lets the user pick a city, semester, grade and subject, and school and class, then returns the
 * chosen ids to the calling activity with result code 121. Option lists come from the
 * UserConfigManager cache. If any cached group is missing, they are reloaded from the server in a
 * chain: the city load starts the semester and school/class loads, and the default semester starts
 * the grade/subject load. Name and id lists are kept parallel by index, and two-level choices live
 * in 2-D arrays with one row per parent. Action sheets and a two-wheel picker write the current_*
 * fields that submit reads.
 */
package com.zy.fmc.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zy.fmc.R;
import com.zy.fmc.adapter.CountryAdapter;
import com.zy.fmc.framework.UserConfigManager;
import com.zy.fmc.framework.application.FrameworkApplication;
import com.zy.fmc.framework.widget.date.ArrayWheelAdapter;
import com.zy.fmc.framework.widget.date.OnWheelChangedListener;
import com.zy.fmc.framework.widget.date.WheelView;
import com.zy.fmc.libraryviews.ActionSheetDialog;
import com.zy.fmc.libraryviews.MyAlertDialog;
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

/**
 * Every clickable view in initView registers this activity as its listener, so onClick dispatches
 * on the view id.
 */
public class CourseSelectQueryActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * The network callbacks are anonymous classes where `this` is the callback, so they use this
	 * field to reach the activity for toasts.
	 */
	private Activity selfActivity = this;

	private LinearLayout title_image_back;
	private LinearLayout title_image_next;
	private TextView title_next_textview;

	private TextView title_text;
	private UserConfigManager userConfigManager;

	private TextView course_select_city; // 城市
	private TextView course_select_semester; // 学期
	private TextView course_select_subject; // 科目
	private TextView course_select_school; // 校区
	private Button course_select_submit; // 按钮

	/**
	 * Holds the "parent | child" text built by the wheel listeners. Both wheel pickers write the
	 * same field, so its value depends on whichever picker moved last.
	 */
	private String cityTxt;

	/**
	 * Parallel to idList_City: the name at index i belongs to the id at index i. The same pairing
	 * holds for every name/id list pair below.
	 */
	private List<String> nameList_City = new ArrayList<String>();; // 地区名字
	private List<String> idList_City = new ArrayList<String>();; // 地区编号
	/**
	 * "-1" means nothing chosen yet. The loaders also give the leading "全部" entry the id "-1", so
	 * picking that entry returns the same value.
	 */
	private String current_city_No = "-1"; // 当前选中地区编号

	private List<String> nameList_Semester = new ArrayList<String>();; //学期
	private List<String> idList_Semester = new ArrayList<String>();;
	private String current_Semester_No = "-1";
	
	/**
	 * Row i of the subject arrays belongs to entry i of these grade lists. Entry 0 is the "全部" row
	 * added by the grade loader.
	 */
	private List<String> nameList_Grade= new ArrayList<String>();
	private List<String> idList_Grade= new ArrayList<String>();
	
	private String current_Grade_No= "-1";
	private String current_Subject_No = "-1";
	
	/**
	 * Created and shown by the city loader and dismissed only at the end of the grade/subject
	 * load, so it covers the whole reload chain.
	 */
	private ProgressDialog progressDialog;	               //进度等待


	/**
	 * Row i holds the subjects of grade i. With 30 rows, the leading "全部" row leaves room for 29
	 * grades. Rows that no load replaces keep 40 null slots.
	 */
	private Object[][] nameList_Subject_Object = new Object[30][40]; // 科目名称
	private Object[][] idList_Subject_Object= new Object[30][40]; // 科目ID

	private List<String> nameList_School = new ArrayList<String>(); // 校区名称
	private List<String> idList_School = new ArrayList<String>();; // 校区ID
	private String current_School_No = "-1";
	private String current_Class_No = "-1";


	/**
	 * Row i holds the classes of school i in nameList_School, filled by
	 * loadInterfaceCourseSchoolAndClass with the same 30-row limit as the subject arrays.
	 */
	private Object[][] nameList_Class_Object = new Object[30][40]; // 班级名称
	private Object[][] idList_Class_Object= new Object[30][40]; // 班级ID


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_image_back: // 返回
			onBackPressed();
			break;

		case R.id.course_select_submit:
			// Submission needs all four display fields to hold text. The first empty one, in the
			// order city, semester, subject, school, gets a toast and stops the submit.
			if (TextUtils.isEmpty(course_select_city.getText().toString()) && TextUtils.isEmpty(course_select_city.getText().toString())) {
				ToastUtil.showShort(this,"城市不能都为空");
			}else if (TextUtils.isEmpty(course_select_semester.getText().toString()) && TextUtils.isEmpty(course_select_semester.getText().toString())) {
				ToastUtil.showShort(this,"学期不能都为空");
			}else if (TextUtils.isEmpty(course_select_subject.getText().toString()) && TextUtils.isEmpty(course_select_subject.getText().toString())) {
				ToastUtil.showShort(this,"科目不能都为空");
			}else if (TextUtils.isEmpty(course_select_school.getText().toString()) && TextUtils.isEmpty(course_select_school.getText().toString())) {
				ToastUtil.showShort(this,"校区不能都为空");
			}else {
				// The six current_* ids are sent back as extras, and any the user never set keep
				// their "-1" default.
				Intent intent =new Intent();
				intent.putExtra("current_city_No", current_city_No);
				intent.putExtra("current_Semester_No", current_Semester_No);
				intent.putExtra("current_Grade_No", current_Grade_No);
				intent.putExtra("current_Subject_No", current_Subject_No);
				intent.putExtra("current_School_No", current_School_No);
				intent.putExtra("current_Class_No", current_Class_No);
				// The caller receives result code 121 and reads the extras under these key names.
				setResult(121,intent);
				finish();
			}

			break;

		case R.id.course_select_city:
			// Cancelable and outside-touch cancel are both off, so the sheet closes only through
			// an item or the dialog's own controls.
			ActionSheetDialog dialogCity = new ActionSheetDialog(this).builder().setTitle("请选择操作").setCancelable(false)
					.setCanceledOnTouchOutside(false);
			for (final String name : nameList_City) {
				dialogCity.addSheetItem(name, ActionSheetDialog.SheetItemColor.Blue,
						new ActionSheetDialog.OnSheetItemClickListener() {
							@Override
							public void onClick(int which) {
								// The listener treats which as 1-based and subtracts 1 to index
								// the parallel lists. For example, which = 1 selects entry 0 of
								// both nameList_City and idList_City.
								course_select_city.setText(nameList_City.get(which-1));
								current_city_No=idList_City.get(which-1);
							}
						});
			}
			dialogCity.show();
			break;

		case R.id.course_select_semester:
			ActionSheetDialog dialogPsemester = new ActionSheetDialog(this).builder().setTitle("请选择操作").setCancelable(false)
					.setCanceledOnTouchOutside(false);
			for (final String name : nameList_Semester) {
				dialogPsemester.addSheetItem(name, ActionSheetDialog.SheetItemColor.Blue,
						new ActionSheetDialog.OnSheetItemClickListener() {
							@Override
							public void onClick(int which) {
								course_select_semester.setText(nameList_Semester.get(which-1));
								current_Semester_No = idList_Semester.get(which-1);
							}
						});
			}
			dialogPsemester.show();
			break;

		case R.id.course_select_subject:
			// selectIndex 3 tells updateSelectId to write the grade and subject ids. Grade names
			// become the left wheel, and the subject rows supply the right wheel.
			View popMenuSubject = buildWheelPicker(nameList_Grade.toArray(),nameList_Subject_Object,3);
			
			MyAlertDialog dialogSub = new MyAlertDialog(this).builder().setTitle("请选择").setView(popMenuSubject)
					.setNegativeButton("取消", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
						}
					});
			dialogSub.setPositiveButton("保存", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// cityTxt is the "parent | child" text last set by the wheel listeners in
					// buildWheelPicker. Both pickers share this field, so it holds whichever wheel moved
					// most recently.
					course_select_subject.setText(cityTxt);
				}
			});
			dialogSub.show();
			break;
			
		case R.id.course_select_school:
			// selectIndex 4 makes the same picker write current_School_No and current_Class_No
			// instead.
			View popMenuShool = buildWheelPicker(nameList_School.toArray(),nameList_Class_Object,4);

			MyAlertDialog dialogSchool = new MyAlertDialog(this).builder().setTitle("请选择").setView(popMenuShool)
					.setNegativeButton("取消", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
						}
					});
			dialogSchool.setPositiveButton("保存", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// As in the subject dialog, the text comes from the shared cityTxt field. The
					// ids were already stored by updateSelectId while the wheels turned.
					course_select_school.setText(cityTxt);
				}
			});
			dialogSchool.show();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题
		setContentView(R.layout.activity_layout_course_select_msg); // 指定布局文件
		// The cast assumes the application object is a FrameworkApplication. The manager it
		// returns is the cache that initView reads and the loaders write.
		userConfigManager = ((FrameworkApplication) getApplicationContext()).getUserConfigManager();
		initView();
	}

	/**
	 * Binds views and click handlers, then fills the option lists from the cache or starts a
	 * network reload.
	 */
	private void initView() {
		title_text = (TextView) findViewById(R.id.title_text);
		title_next_textview = (TextView) findViewById(R.id.title_next_textview);
		title_next_textview.setText(R.string.personal_set_sure);
		title_image_back = (LinearLayout) findViewById(R.id.title_image_back);
		title_image_next = (LinearLayout) findViewById(R.id.title_image_next);
		title_next_textview.setVisibility(View.INVISIBLE);
		title_image_next.setVisibility(View.INVISIBLE);

		course_select_city = (TextView) findViewById(R.id.course_select_city);
		course_select_semester = (TextView) findViewById(R.id.course_select_semester);
		course_select_subject = (TextView) findViewById(R.id.course_select_subject);
		course_select_school = (TextView) findViewById(R.id.course_select_school);
		course_select_submit = (Button) findViewById(R.id.course_select_submit);
		course_select_submit.setOnClickListener(this);
		title_text.setText(R.string.course_select_title);

		title_image_back.setOnClickListener(this);
		course_select_city.setOnClickListener(this);
		course_select_semester.setOnClickListener(this);
		course_select_subject.setOnClickListener(this);
		course_select_school.setOnClickListener(this);
		
		// Counts cached groups that are missing. Each of the six checks below adds one when either
		// of its two lists is null.
		int isLoadData =0;
		
		// Picks the first cached city whose name contains "广州" as the default. If none matches,
		// the city field stays blank and current_city_No stays "-1".
		if (userConfigManager.getNameList_City() !=null && userConfigManager.getIdList_City() !=null ){
			nameList_City =userConfigManager.getNameList_City();
			idList_City =userConfigManager.getIdList_City();
			
			for (int i = 0; i < nameList_City.size(); i++) {
				if (nameList_City.get(i).contains("广州")) {
					course_select_city.setText(nameList_City.get(i));
					current_city_No =idList_City.get(i).toString();
					break;
				}
			}
		}else {
			isLoadData++;
		}
		
		// Grade and school names are paired in one check. Their id lists are checked separately
		// further down.
		if (userConfigManager.getNameList_Grade() !=null && userConfigManager.getNameList_School() !=null ){
			nameList_Grade =userConfigManager.getNameList_Grade();
			nameList_School =userConfigManager.getNameList_School();
			
		}else {
			isLoadData++;
		}
		
		
		if (userConfigManager.getNameList_Semester() !=null && userConfigManager.getIdList_Semester() !=null ){
			nameList_Semester =userConfigManager.getNameList_Semester();
			idList_Semester =userConfigManager.getIdList_Semester();
			
			// Shows the semester whose id equals the default semester number stored by the
			// semester loader.
			for (int i = 0; i < idList_Semester.size(); i++) {
				if (idList_Semester.get(i).equals(userConfigManager.getDefaultSemesterNo())) {
					course_select_semester.setText(nameList_Semester.get(i).toString());
					current_Semester_No =idList_Semester.get(i).toString();
					break;
				}
			}
		}else {
			isLoadData++;
		}
		
		// Class rows are cached as whole 2-D arrays. A cache hit replaces the field arrays with
		// the manager's arrays.
		if (userConfigManager.getNameList_Class_Object() !=null && userConfigManager.getIdList_Class_Object() !=null ){
			nameList_Class_Object =userConfigManager.getNameList_Class_Object();
			idList_Class_Object =userConfigManager.getIdList_Class_Object();
			
		}else {
			isLoadData++;
		}
		
		// Grade and school id lists must match the name lists from the earlier check by index.
		// Otherwise updateSelectId reads an id that belongs to a different name.
		if (userConfigManager.getIdList_Grade() !=null && userConfigManager.getIdList_School() !=null ){
			idList_Grade =userConfigManager.getIdList_Grade();
			idList_School =userConfigManager.getIdList_School();
			
		}else {
			isLoadData++;
		}
		
		if (userConfigManager.getNameList_Subject_Object() !=null && userConfigManager.getIdList_Subject_Object() !=null ){
			nameList_Subject_Object =userConfigManager.getNameList_Subject_Object();
			idList_Subject_Object =userConfigManager.getIdList_Subject_Object();
			
		}else {
			isLoadData++;
		}

		// If any group is missing, the list fields are cleared so the loaders' add calls start
		// from empty. The 2-D arrays are not cleared, but the loaders overwrite them row by row
		// from row 0.
		if (isLoadData !=0) {
			nameList_City =new ArrayList<String>(); idList_City =new ArrayList<String>();
			nameList_Semester =new ArrayList<String>(); idList_Semester =new ArrayList<String>();
			nameList_Grade =new ArrayList<String>(); idList_Grade =new ArrayList<String>();
			nameList_School =new ArrayList<String>(); idList_School =new ArrayList<String>();
			// Only the city load is started here. Every other list is filled by the calls it
			// chains to.
			loadInterfaceCourseCity(makeBundleParams("cityName", "广州"));
		}

	}
	
	
	/**
	 * Builds a two-wheel picker: parents feed the left wheel, and row i of childrens feeds the
	 * right wheel when parent i is current. selectIndex, 3 or 4, chooses which current_* ids
	 * updateSelectId writes.
	 */
	private View buildWheelPicker(final Object[] parents,final Object[][] childrens,final int selectIndex){
		 LayoutInflater inflater = LayoutInflater.from(this);  
		    final View contentView = inflater.inflate(R.layout.wheelcity_cities_layout,  
		                null); 
		    
		    final WheelView country = (WheelView) contentView.findViewById(R.id.wheelcity_country);  
	        // The right wheel gets an adapter only through updateCities, called from the left
	        // wheel's change listener.
	        country.setVisibleItems(2);  
	        country.setViewAdapter(new CountryAdapter(this,parents));  
	        
	        
	        final Object[][] cities = childrens;  
	        final WheelView city = (WheelView) contentView.findViewById(R.id.wheelcity_city);  
	        city.setVisibleItems(2); 
	        
	        
	     // 添加change事件  
	        
	        country.addChangingListener(new OnWheelChangedListener() {  
	            @Override  
	            public void onChanged(WheelView wheel, int oldValue, int newValue) {  
	              //用户监听器和ObjectWheel的Object没有关系，只是捕捉到Object滑动的事件监听
	               updateCities(city, cities, newValue);  
	               // For example, if parents[2] is "A" and row 2 at child 0 is "B", cityTxt
	               // becomes "A | B". The ids for index pair (2, 0) are then stored.
	               cityTxt = parents[country.getCurrentItem()] + " | " + childrens[country.getCurrentItem()][city.getCurrentItem()];
	               updateSelectId(country.getCurrentItem(),city.getCurrentItem(),selectIndex);

	            }  
	        });  
	          
	        city.addChangingListener(new OnWheelChangedListener() {  
	            @Override  
	            public void onChanged(WheelView wheel, int oldValue, int newValue) {  
	                cityTxt = parents[country.getCurrentItem()] + " | " + childrens[country.getCurrentItem()][city.getCurrentItem()];  
	                updateSelectId(country.getCurrentItem(),city.getCurrentItem(),selectIndex);
	            }  
	        }); 
	        
	        // Starts with the second parent, index 1, and its first child. This needs at least two
	        // parents and a row 1 with at least one entry.
	        country.setCurrentItem(1);
	        city.setCurrentItem(0);
	        
		 
		 return contentView;
	}
	
	 /** 
     * 根据当前的省,更新市WheelView的信息 
     */  
    private void updateCities(final WheelView city,final Object[][] cities, int index) {  
        // Swaps in row index of the child array, so the right wheel always shows the children of
        // the current parent.
        ArrayWheelAdapter<Object> adapter = new ArrayWheelAdapter<Object>(this, cities[index]);  
        adapter.setTextSize(18);  
        city.setViewAdapter(adapter);  
        // Resets to the first child because the new row may be shorter than the old one.
        city.setCurrentItem(0);  
    }

	/**
	 * Maps wheel positions to ids through the parallel lists. For example, school picker position
	 * (2, 1) sets current_School_No to idList_School.get(2) and current_Class_No to
	 * idList_Class_Object[2][1]. Any selectIndex other than 3 or 4 changes nothing.
	 */
	private void updateSelectId(int parents, int city,int selectIndex) {
		if (selectIndex ==4) {
			current_School_No = idList_School.get(parents);
			current_Class_No = idList_Class_Object[parents][city].toString();
			System.out.println(current_School_No +"  "+ current_Class_No);
		}else if (selectIndex ==3) {
			current_Grade_No = idList_Grade.get(parents);
			current_Subject_No = idList_Subject_Object[parents][city].toString();
			System.out.println(current_Grade_No +"  "+ current_Subject_No);
		}
	}
	
	/**
	 * 联网加载城市名称和ID
	 * @param bundle 
	 */
	private void loadInterfaceCourseCity(final Bundle bundle) {
		// With no network, only a toast is shown, and the chained loads after this one never
		// start.
		if (NetUtil.getNetworkState(this) == 0) { // 网络异常
			ToastUtil.showLong(this, R.string.sys_network_error);
			
		} else {
	
			// loading界面的本地实现
			if (progressDialog == null) {
				// The dialog is created once and reused, so a repeat reload only shows it again.
				progressDialog = ProgressDialog.show(this, null, "正在加载...", true, true);
			}
			if (progressDialog != null && !progressDialog.isShowing()) {
				progressDialog.show();
			}

			// The Callable posts the bundle and returns the raw response, which the Callback
			// parses.
			super.doAsync(this, new CallEarliest<String>() {
				@Override
				public void onCallEarliest() throws Exception {

				}
			}, new Callable<String>() {
				@Override
				public String call() throws Exception {

					String resStr = HttpUtil.post(getInterfaceUrl(Config.URL_COURSE_CITY_LIST_STATE), bundle);
					L.i(resStr);
					return resStr;
				}
			}, new Callback<String>() {
				@Override
				public void onCallback(String pCallbackValue) {
					if (pCallbackValue != null) {
						// The callback treats the string "NETWORK_EXC" as a failure marker and
						// does not parse it as JSON. A null response is ignored.
						if ("NETWORK_EXC".equals(pCallbackValue)) {
							ToastUtil.showShort(selfActivity, "访问网络异常http://demo.example");
						} else {
							Map<String, Object> mapDTO = JsonUtil.toMap(pCallbackValue);
							// Only a success value whose text is exactly "false" counts as
							// failure. A missing key gives "null" and is treated as success.
							boolean success = "false".equals(String.valueOf(mapDTO.get("success"))) ? false : true;
							if (success) {
								if (mapDTO.get("data") != null) {
									List<Map<String, Object>> courseDTO  = (List<Map<String, Object>>) mapDTO.get("data");
									for (Map	<String, Object> map : courseDTO) {
										// The entries are appended to the lists that initView
										// emptied before this reload.
										nameList_City.add(map.get("cityName").toString());
										idList_City.add(map.get("cityNo").toString());
										// Any city entry with a "selected" key, whatever its
										// value, becomes the shown city. Each such entry starts
										// its own semester and school/class loads.
										if (map.get("selected") !=null) {
											course_select_city.setText(map.get("cityName").toString());
											current_city_No =map.get("cityNo").toString();
											
											// 加载该城市的学期和校区
											loadInterfaceCourseSemester(makeBundleParams("cityNo", current_city_No));
											loadInterfaceCourseSchoolAndClass(makeBundleParams("cityNo", current_city_No));
										}
										
									}
									// Caching here lets the next initView skip this request for
									// the city group.
									userConfigManager.setNameList_City(nameList_City);
									userConfigManager.setIdList_City(idList_City);
								}
								return;
							} else {
								ToastUtil.showShort(selfActivity, mapDTO.get("msg").toString());
								return;
							}
						}
					}

				}
			});
		}
	}
	
	
	
	/**
	 * 联网加载学期名称和ID
	 * @param bundle 
	 */
	private void loadInterfaceCourseSemester(final Bundle bundle) {
		if (NetUtil.getNetworkState(this) == 0) { // 网络异常
			ToastUtil.showLong(this, R.string.sys_network_error);
			
		} else {

			super.doAsync(this, new CallEarliest<String>() {
				@Override
				public void onCallEarliest() throws Exception {

				}
			}, new Callable<String>() {
				@Override
				public String call() throws Exception {

					String resStr = HttpUtil.post(getInterfaceUrl(Config.URL_COURSE_SEMESTER_LIST_STATE), bundle);
					L.i(resStr);
					return resStr;
				}
			}, new Callback<String>() {
				@Override
				public void onCallback(String pCallbackValue) {
					if (pCallbackValue != null) {
						if ("NETWORK_EXC".equals(pCallbackValue)) {
							ToastUtil.showShort(selfActivity, "访问网络异常http://demo.example");
						} else {
							Map<String, Object> mapDTO = JsonUtil.toMap(pCallbackValue);
							boolean success = "false".equals(String.valueOf(mapDTO.get("success"))) ? false : true;
							if (success) {
								if (mapDTO.get("data") != null) {
									List<Map<String, Object>> courseDTO  = (List<Map<String, Object>>) mapDTO.get("data");
									for (Map	<String, Object> map : courseDTO) {
										nameList_Semester.add(map.get("semesterName").toString());
										idList_Semester.add(map.get("semesterID").toString());
										// Unlike "selected" for cities, "isDefault" must have the
										// text "true". Only that semester becomes current and
										// starts the grade/subject load for its id.
										if (map.get("isDefault") != null  && "true".equals(map.get("isDefault").toString())) {
											course_select_semester.setText(map.get("semesterName").toString());
											current_Semester_No =map.get("semesterID").toString();
											userConfigManager.setDefaultSemesterNo(current_Semester_No);
											
											loadInterfaceCoursGradeAndSubject(makeBundleParams("semesterNo", current_Semester_No));
										}
										
									}
									userConfigManager.setNameList_Semester(nameList_Semester);
									userConfigManager.setIdList_Semester(idList_Semester);
								}
								return;
							} else {
								ToastUtil.showShort(selfActivity, mapDTO.get("msg").toString());
								return;
							}
						}
					}

				}
			});
		}
	}
	
	
	/** 年级 科目名称 科目ID
	 */
	private void loadInterfaceCoursGradeAndSubject(final Bundle bundle) {
		if (NetUtil.getNetworkState(this) == 0) { // 网络异常
			ToastUtil.showLong(this, R.string.sys_network_error);
			
		} else {

			super.doAsync(this, new CallEarliest<String>() {
				@Override
				public void onCallEarliest() throws Exception {

				}
			}, new Callable<String>() {
				@Override
				public String call() throws Exception {

					String resStr = HttpUtil.post(getInterfaceUrl(Config.URL_COURSE_GRADEANDSUBJECT_LIST_STATE), bundle);
					L.i(resStr);
					return resStr;
				}
			}, new Callback<String>() {
				@Override
				public void onCallback(String pCallbackValue) {
					if (pCallbackValue != null) {
						if ("NETWORK_EXC".equals(pCallbackValue)) {
							ToastUtil.showShort(selfActivity, "访问网络异常http://demo.example");
						} else {
							Map<String, Object> mapDTO = JsonUtil.toMap(pCallbackValue);
							boolean success = "false".equals(String.valueOf(mapDTO.get("success"))) ? false : true;
							if (success) {
								if (mapDTO.get("data") != null) {
									List<Map<String, Object>> courseDTO  = (List<Map<String, Object>>) mapDTO.get("data");
									
									// The "全部" grade with id "-1" occupies index 0 of the grade
									// lists and row 0 of the subject arrays. This keeps server
									// grade n at index n in both.
									nameList_Grade.add("全部"); 
									idList_Grade.add("-1");
									nameList_Subject_Object[0] =new Object[]{ "全部"};
									idList_Subject_Object[0] =new Object[]{ "-1"};
									
									// i is the next row to write. It advances once for every grade,
									// so row i lines up with grade i.
									int i =1;
									for (Map	<String, Object> map : courseDTO) {
										
										nameList_Grade.add(map.get("gradeName").toString());
										idList_Grade.add(map.get("gradeID").toString());
										// The row defaults to a single "全部"/"-1" entry. It stays
										// that way when the grade has no topCourseDTOList or no
										// topCourseDTO inside it.
										nameList_Subject_Object[i] =new Object[]{ "全部"};
										idList_Subject_Object[i] =new Object[]{ "-1"};
										
										if (map.get("topCourseDTOList") !=null) {
											Map mapTopCourseDTOList = (Map)map.get("topCourseDTOList");
											if (mapTopCourseDTOList.get("topCourseDTO") != null) {
												List<Map<String, Object>> topCourseDTO  = (List<Map<String, Object>>) mapTopCourseDTOList.get("topCourseDTO");
												List<String> nameList_Subject = new ArrayList<String>() ;;
												List<String> idList_Subject = new ArrayList<String>();;
												
												for (Map	<String, Object> trainingCenterList : topCourseDTO) {
													nameList_Subject.add(trainingCenterList.get("topCourseName").toString());
													idList_Subject.add(trainingCenterList.get("topCourseNo").toString());
												}
												// toArray gives a row as long as this grade's
												// subject list, which replaces the default one-entry
												// row.
												nameList_Subject_Object[i] = nameList_Subject.toArray();
												idList_Subject_Object[i]= idList_Subject.toArray();
											}
										}
										i++;
									}
									userConfigManager.setNameList_Grade(nameList_Grade);
									userConfigManager.setIdList_Grade(idList_Grade);
									
									userConfigManager.setNameList_Subject_Object(nameList_Subject_Object);
									userConfigManager.setIdList_Subject_Object(idList_Subject_Object);
									
									// The end of this load is where the reload chain closes the
									// progress dialog, since it is the last request in the chain.
									if (progressDialog != null && progressDialog.isShowing()) {
										progressDialog.dismiss();
									}
								}
								return;
							} else {
								ToastUtil.showShort(selfActivity, mapDTO.get("msg").toString());
								return;
							}
						}
					}

				}
			});
		}
	}
	
	
	/** 校区名称，ID 班级名称 ，ID
	 */
	private void loadInterfaceCourseSchoolAndClass(final Bundle bundle) {
		if (NetUtil.getNetworkState(this) == 0) { // 网络异常
			ToastUtil.showLong(this, R.string.sys_network_error);
			
		} else {

			super.doAsync(this, new CallEarliest<String>() {
				@Override
				public void onCallEarliest() throws Exception {

				}
			}, new Callable<String>() {
				@Override
				public String call() throws Exception {

					String resStr = HttpUtil.post(getInterfaceUrl(Config.URL_COURSE_SCHOOLANDCLASS_LIST_STATE), bundle);
					L.i(resStr);
					return resStr;
				}
			}, new Callback<String>() {
				@Override
				public void onCallback(String pCallbackValue) {
					if (pCallbackValue != null) {
						if ("NETWORK_EXC".equals(pCallbackValue)) {
							ToastUtil.showShort(selfActivity, "访问网络异常http://demo.example");
						} else {
							Map<String, Object> mapDTO = JsonUtil.toMap(pCallbackValue);
							boolean success = "false".equals(String.valueOf(mapDTO.get("success"))) ? false : true;
							if (success) {
								if (mapDTO.get("data") != null) {
									List<Map<String, Object>> courseDTO  = (List<Map<String, Object>>) mapDTO.get("data");
									
									// As with grades, the "全部" school with id "-1" takes index 0
									// and class row 0, so server area n sits at index n.
									nameList_School.add("全部"); 
									idList_School.add("-1");
									nameList_Class_Object[0] =new Object[]{ "全部"};
									idList_Class_Object[0] =new Object[]{ "-1"};
									
									// i is the next class row to write. It advances once for every
									// area, so row i lines up with school i.
									int i =1;
									for (Map	<String, Object> map : courseDTO) {
										nameList_School.add(map.get("areaName").toString());
										idList_School.add(map.get("areaNo").toString());
										nameList_Class_Object[i] =new Object[]{ "全部"};
										idList_Class_Object[i] =new Object[]{ "-1"};
										
										// An area without "trainingCenterList" keeps its one-entry
										// "全部" class row.
										if (map.get("trainingCenterList") !=null) {
											List<Map<String, Object>> trainingCenterList  = (List<Map<String, Object>>) map.get("trainingCenterList");
											List<String> nameList_Class = new ArrayList<String>() ;;
											List<String> idList_Class = new ArrayList<String>();;
											
											for (Map	<String, Object> trainingCenterList_map : trainingCenterList) {
												nameList_Class.add(trainingCenterList_map.get("trainingCenterName").toString());
												idList_Class.add(trainingCenterList_map.get("trainingCenterID").toString());
											}
											
											// Class names and ids for area i are stored in row i
											// of both arrays, matching entry i of the school
											// lists.
											nameList_Class_Object[i] = nameList_Class.toArray();
											idList_Class_Object[i]= idList_Class.toArray();
										}
										i++;
										
									}
									// Both lists and both arrays are cached together, so a later
									// initView finds the school and class groups filled.
									userConfigManager.setNameList_School(nameList_School);
									userConfigManager.setIdList_School(idList_School);
									userConfigManager.setNameList_Class_Object(nameList_Class_Object);
									userConfigManager.setIdList_Class_Object(idList_Class_Object);
								}
								return;
							} else {
								ToastUtil.showShort(selfActivity, mapDTO.get("msg").toString());
								return;
							}
						}
					}

				}
			});
		}
	}

}
