/*
 * Lets a student pick another class to move into for one lesson, with the current class and lesson
 * taken from the launching intent. On creation it requests the school areas, makes the first area
 * current and fetches that area's classes into the list. Picking another area in the title
 * drop-down reloads the list. Tapping a class asks for confirmation and then posts the move
 * request. Each request runs off the main thread, and its callback parses the JSON reply, fills
 * the shared row list or shows the empty view.
 */
package com.zy.fmc.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zy.fmc.R;
import com.zy.fmc.adapter.AbstractSpinerAdapter;
import com.zy.fmc.adapter.CallInClassAdapter;
import com.zy.fmc.adapter.entity.SpinnerEntity;
import com.zy.fmc.framework.SpinerPopWindow;
import com.zy.fmc.framework.UserConfigManager;
import com.zy.fmc.framework.application.FrameworkApplication;
import com.zy.fmc.util.DateUtil;
import com.zy.fmc.util.HttpUtil;
import com.zy.fmc.util.JsonUtil;
import com.zy.fmc.util.L;
import com.zy.fmc.util.NetUtil;
import com.zy.fmc.util.ToastUtil;
import com.zy.fmc.util.asynctask.CallEarliest;
import com.zy.fmc.util.asynctask.Callable;
import com.zy.fmc.util.asynctask.Callback;
import com.zy.fmc.util.asynctask.IProgressListener;
import com.zy.fmc.util.asynctask.ProgressCallable;
import com.zy.fmc.util.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Serves both as the click listener for the title bar views and as the item listener for the area
 * drop-down.
 */
public class ExChangeCallInClassActivity extends BaseActivity implements View.OnClickListener, AbstractSpinerAdapter.IOnItemSelectListener {

	private FrameLayout title_image_back;
	private TextView title_bar_spinner_tvs;
	private TextView title_text;
	private UserConfigManager userConfigManager;

	private Message message = new Message();
	/**
	 * Footer row added under the list; it is made visible when a class load starts and hidden when
	 * its reply arrives.
	 */
	private View moreView = null;
	private boolean text_row_falg = true;
	/**
	 * Backing list shared with the adapter; each element is a class map from the server with
	 * display keys added, so a list position maps straight to a row here.
	 */
	private List listmap = new ArrayList();

	private String lessonStartDate;
	private String subjectClassNo;
	private String lessonNo;
	/**
	 * Sets the empty view; it is only run through handler.post from the load callbacks.
	 */
	Runnable runnable_listEmpty = new Runnable() {
		@Override
		public void run() {
			listview.setEmptyView(self.findViewById(R.id.empty));
		}
	};
	private SpinerPopWindow spinerPopWindow;
	private String schoolAreaName;
	private Activity self = this;
	private Handler handler = new Handler();
	/**
	 * Stays null until the area list has loaded, so tapping the title does nothing before then.
	 */
	private SpinerPopWindow mSpinerPopWindow;
	/**
	 * Area whose classes are listed; set from the first area on load and from each drop-down pick,
	 * and reused when the list reloads after a refused move.
	 */
	private String selectedSchoolAreaNo;
	private String schoolAreaNo;
	private ListView listview;
	private String stmsStudentId;
	private String courseName;
	private CallInClassAdapter callInClassAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_layout_callin_class_listview);
		userConfigManager = ((FrameworkApplication) this.getApplicationContext()).getUserConfigManager();
		// The launching intent must carry extras, since getExtras() is dereferenced directly for
		// every value.
		lessonStartDate = this.getIntent().getExtras().getString("lessonStartDate");
		subjectClassNo = this.getIntent().getExtras().getString("subjectClassNo");
		lessonNo = this.getIntent().getExtras().getString("lessonNo");
		schoolAreaName = this.getIntent().getExtras().getString("schoolAreaName");
		stmsStudentId = this.getIntent().getExtras().getString("stmsStudentId");
		// 课程名称
		courseName = this.getIntent().getExtras().getString("courseName");
		schoolAreaNo = this.getIntent().getExtras().getString("schoolAreaNo");
		initView();
		initData();
		// Without a lesson number no areas are requested, so the drop-down is never built and the
		// list stays empty.
		if (lessonNo != null) {
			Bundle bundle = makeBundleParams("schoolAreaName", schoolAreaName,"schoolAreaNo",schoolAreaNo,"subjectClassNo", subjectClassNo, "lessonNo", lessonNo);
			loadInterfaceSpinnerData(bundle);
		}
	}

	private void initView() {
		// 标题栏
		title_image_back = (FrameLayout) findViewById(R.id.title_image_back_framelayout_spinner);
		title_bar_spinner_tvs = (TextView) findViewById(R.id.title_bar_spinner_tvs);
		title_text = (TextView) findViewById(R.id.title_bar_spinner_center_text);
		title_text.setText(R.string.callin_class_title);
		listview = (ListView) findViewById(R.id.callin_class_listview);
		 // The footer is added here, before initData sets the adapter, because ListView on
		 // releases before API 19 only accepts footers added before setAdapter.
		 moreView = getLayoutInflater().inflate(R.layout.frame_common_moredata, null);
		 listview.addFooterView(moreView);
		title_image_back.setOnClickListener(this);
		title_bar_spinner_tvs.setOnClickListener(this);

	}

	private void initData() {
		callInClassAdapter = new CallInClassAdapter(this, listmap);
		listview.setAdapter(callInClassAdapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 底部加载视图不对应任何班级
				if (position >= listmap.size()) {
					return;
				}
				// Captured as final so the dialog's button can pass the same row to changeClass.
				final Map map = (Map) listmap.get(position);
				new AlertDialog.Builder(self).setTitle("温馨提示").setMessage("亲!您确定调入该班级?").setNegativeButton(R.string.com_btn_cancel, null).setPositiveButton(R.string.com_btn_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// 修改班级网络请求接口
						changeClass(map);

					}

				}).show();
			}
		});
	}

	/**
	 * 调整班级
	 */
	private void changeClass(Map map) {
		// The target fields come from the tapped row and the source fields from the intent extras;
		// each row key read here must be present, or toString() throws before any request is made.
		Bundle bundle = makeBundleParams("targetStartDate", map.get("lessonStartDate").toString(),"sourceStartDate", lessonStartDate,
				"targetSchoolAreaName", map.get("row_3").toString(),
				"targetSubjectClassName", map.get("subjectClassName").toString(),
				"targetSubjectClassNo", map.get("subjectClassNo").toString(),
				"srcSubjectClassName", courseName,
				"srcSchoolAreaName", schoolAreaName,
				"srcSubjectClassNo", subjectClassNo,
				"lessonNo", lessonNo,
				"optFlag","1",
				"stmsStudentId",stmsStudentId);
		changeClassInterfaceData(bundle, map);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_image_back_framelayout_spinner:
			onBackPressed();
			break;
		case R.id.title_bar_spinner_tvs:
			if (mSpinerPopWindow != null) {

				// The pop-up is made twice as wide as the title text it drops down from.
				mSpinerPopWindow.setWidth(title_bar_spinner_tvs.getWidth() * 2);
				mSpinerPopWindow.showAsDropDown(title_bar_spinner_tvs);
			}
			break;
		}
	}

	/** 标题栏下拉框 Item click **/
	@Override
	public void onItemClick(SpinnerEntity sn) {
		if (mSpinerPopWindow != null) {
			// The title shows the chosen area's name before the reload starts.
			title_bar_spinner_tvs.setText(sn.getItemValue());
			selectedSchoolAreaNo = sn.getItemId();
			// The chosen area's number is kept in selectedSchoolAreaNo so that a reload after a failed
			// change uses the same area.
			Bundle bundle = makeBundleParams("schoolAreaNo", selectedSchoolAreaNo,"lessonStartDate", lessonStartDate, "subjectClassNo", subjectClassNo,
					"lessonNo", lessonNo);
			loadInterfaceData(bundle);
		}
	}

	// ---------------------------------------------custom-----------------------------------------

	/** 调整班级 */
	private void changeClassInterfaceData(final Bundle bundle, final Map resutlMap) {
		// 判读是否有网络
		if (NetUtil.getNetworkState(self) == 0) {
			ToastUtil.showLong(self, R.string.sys_network_error);
		} else {
			super.doProgressAsync(this, 1, "温馨提示", "正在处理中...", new CallEarliest<String>() {
				@Override
				public void onCallEarliest() throws Exception {

				}
			}, new ProgressCallable<String>() {
				@Override
				public String call(IProgressListener pProgressListener) throws Exception {
					// Start time is kept only to log how long the request took.
					long start = System.currentTimeMillis();
					String resString = HttpUtil.post(getInterfaceUrl(Config.URL_TRANSFERCLASS_DESCTORYHCLASS_STATE), bundle);
					L.i(resString);
					L.i("访问接口消耗的时间==" + (System.currentTimeMillis() - start));
					return resString;
				};
			}, new Callback<String>() {
				@Override
				public void onCallback(String pCallbackValue) {
					// A null reply is ignored without any message.
					if (pCallbackValue != null) {
						if ("".equals(pCallbackValue)) {
							ToastUtil.showShort(self, "访问出错!");
						} else if ("NETWORK_EXC".equals(pCallbackValue)) {
							ToastUtil.showShort(self, "访问网络异常http://service.example");
						} else {
							try {
								Map<String, Object> mapStr = JsonUtil.toMap(pCallbackValue);
								// Appending "" turns a missing "success" into "null", which parses
								// as false instead of throwing.
								boolean success = Boolean.parseBoolean(mapStr.get("success") + "");
								if (success) {
									String data = mapStr.get("data") + "";
									// "1" means the move was done: the server message is shown and
									// the screen closes one second later, so the toast appears
									// before finish().
									if (data.equals("1")) {
										ToastUtil.showShort(self, mapStr.get("msg").toString());
										handler.postDelayed(new Runnable() {
											@Override
											public void run() {
												self.finish();
											}
										}, 1000);
									}else if(data.equals("-1") || data.equals("-2")){
										new AlertDialog.Builder(self).setTitle("温馨提示").setMessage(mapStr.get("msg").toString()).setPositiveButton(R.string.com_btn_ok, new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												loadInterfaceData(makeBundleParams("schoolAreaNo", selectedSchoolAreaNo,
														"lessonStartDate", lessonStartDate, "subjectClassNo", subjectClassNo,
														"lessonNo", lessonNo));
											}
										}).show();
									}else{
										ToastUtil.showShort(self, mapStr.get("msg").toString());
									}
								} else {
									ToastUtil.showShort(self, mapStr.get("msg").toString());
								}

							} catch (Exception e) {
								ToastUtil.showShort(self, "解析数据异常");
							}
						}
					}
				}
			});
		}
	}

	/** 加载数据 */
	private void loadInterfaceData(final Bundle bundle) {
		// 判读是否有网络
		if (NetUtil.getNetworkState(self) == 0) {
			ToastUtil.showLong(self, R.string.sys_network_error);
		} else {
			// The old rows are cleared and the adapter refreshed before the request, so nothing
			// stale shows while loading.
			if (!listmap.isEmpty()) {
				listmap.clear();
				callInClassAdapter.refreshData();
			}
			if (moreView.getVisibility() == android.view.View.INVISIBLE) {
				moreView.setVisibility(android.view.View.VISIBLE);
			}
			super.doAsync(this, new CallEarliest<String>() {
				@Override
				public void onCallEarliest() throws Exception {

				}
			}, new Callable<String>() {
				@Override
				public String call() throws Exception {
					String resString = HttpUtil.post(getInterfaceUrl(Config.URL_TRANSFERCLASS_GETAVAILABLETRASFER_STATE), bundle);
					L.i(resString);
					return resString;
				};
			}, new Callback<String>() {
				@Override
				public void onCallback(String pCallbackValue) {
					// Replies for an area that is no longer selected are dropped.
					if (selectedSchoolAreaNo != null && !selectedSchoolAreaNo.equals(bundle.getString("schoolAreaNo"))) {
						return;
					}
					// The footer is hidden only for replies that pass the area check, so it stays
					// visible while the current load is pending.
					moreView.setVisibility(android.view.View.INVISIBLE);
					if (pCallbackValue != null) {
						if ("".equals(pCallbackValue)) {
							ToastUtil.showShort(self, "访问出错!");
						} else if ("NETWORK_EXC".equals(pCallbackValue)) {
							ToastUtil.showShort(self, "访问网络异常http://service.example");
						} else {
							try {
								Map<String, Object> map = JsonUtil.toMap(pCallbackValue);
								// Unlike the move callback, a missing "success" throws here and
								// ends in the catch below.
								boolean success = Boolean.parseBoolean(map.get("success").toString());
								if (success) {
									if (map.get("data") == null) {
										handler.post(runnable_listEmpty);
									} else {
										if (map.get("data") == null) {
											handler.post(runnable_listEmpty);
										} else {
											// "data" is a list of school zones, each with an
											// optional subjectClassDTOList; all classes of all
											// zones are flattened into one list.
											List<Map> listsData = (List) map.get("data");
											if (!listsData.isEmpty()) {
												for (Map mm : listsData) {
													if (mm.get("subjectClassDTOList") != null) {
														List<Map> subjectClassDTOList = (List<Map>) mm.get("subjectClassDTOList");
														for (Map sbujectMap : subjectClassDTOList) {
															// 获取年级名称
															sbujectMap.put(CallInClassAdapter.ItemKey_row1, sbujectMap.get("subjectClassName") + "--" + sbujectMap.get("gradeName"));
															// 获取老师名称
															String teacherName = null;
															// A missing teacher, an empty string, or the literal
															// text "null" all show the placeholder text.
															if (sbujectMap.get("teacherName") == null || "".equals(sbujectMap.get("teacherName") + "") || "null".equals(sbujectMap.get("teacherName") + "")) {
																teacherName =  "老师:暂无";
															} else {
																teacherName ="老师:" + sbujectMap.get("teacherName").toString();
															}
															sbujectMap.put(CallInClassAdapter.ItemKey_row2, teacherName);
															// 地址名称
															sbujectMap.put(CallInClassAdapter.ItemKey_row3, mm.get("schoolZoneName") + "");
															// 教室名称
															String classroomName = null;
															if (sbujectMap.get("classroomName") == null || "null".equals(sbujectMap.get("classroomName") + "") || "".equals(sbujectMap.get("classroomName") + "")) {
																classroomName =  "课室:暂无";
															} else {
																classroomName = "课室:" + sbujectMap.get("classroomName").toString();
															}
															sbujectMap.put(CallInClassAdapter.ItemKey_row4,classroomName);
															// 课次信息
															sbujectMap.put(CallInClassAdapter.ItemKey_row5, "第" + lessonNo + "讲");
															// lessonStartDate and lessonEndDate must be numeric,
															// since they are parsed with Long.valueOf; a bad
															// value throws into the catch below.
															sbujectMap.put(CallInClassAdapter.ItemKey_row6, DateUtil.one_to_one_getWeek(Long.valueOf(sbujectMap.get("lessonStartDate").toString())));
															sbujectMap.put(CallInClassAdapter.ItemKey_row7, DateUtil.one_to_one_getMouthDay(Long.valueOf(sbujectMap.get("lessonStartDate").toString())));
															sbujectMap.put(CallInClassAdapter.ItemKey_row8,
																	DateUtil.one_to_one_getHourTime_From_to(Long.valueOf(sbujectMap.get("lessonStartDate").toString()),
																	Long.valueOf(sbujectMap.get("lessonEndDate").toString())));
															// The server map itself is stored, so changeClass
															// can still read its original keys such as
															// subjectClassNo and lessonStartDate.
															listmap.add(sbujectMap);
														}
													}
												}
												// Zones that had no classes can leave the list empty
												// even when "data" was not.
												if (listmap.isEmpty()) {
													handler.post(runnable_listEmpty);
												} else {
													callInClassAdapter.refreshData();

												}
											} else {
												handler.post(runnable_listEmpty);
											}
										}
									}
								} else {
									handler.post(runnable_listEmpty);
								}

							} catch (Exception e) {
								// Rows added before the failure stay in listmap, so the refresh
								// shows them alongside the error toast.
								callInClassAdapter.refreshData();
								ToastUtil.showShort(self, "解析数据异常");
							}
						}
					}
				}
			});
		}
	}

	/** 加载标题栏spinner筛选数据 */
	private void loadInterfaceSpinnerData(final Bundle bundle) {
		// 判读是否有网络
		if (NetUtil.getNetworkState(self) == 0) {
			ToastUtil.showLong(self, R.string.sys_network_error);
		} else {
			super.doAsync(this, new CallEarliest<String>() {
				@Override
				public void onCallEarliest() throws Exception {

				}
			}, new Callable<String>() {
				@Override
				public String call() throws Exception {
					// Sends the area name and number, class number and lesson number from the
					// intent.
					String resString = HttpUtil.post(getInterfaceUrl(Config.URL_TRANSFERCLASS_GETSCHOOLAREAR_STATE), bundle);
					L.i(resString);
					return resString;
				};
			}, new Callback<String>() {
				@Override
				public void onCallback(String pCallbackValue) {
					if (pCallbackValue != null) {
						if ("".equals(pCallbackValue)) {
							ToastUtil.showShort(self, "访问出错!");
						} else if ("NETWORK_EXC".equals(pCallbackValue)) {
							ToastUtil.showShort(self, "访问网络异常http://service.example");
						} else {
							try {
								Map<String, Object> map = JsonUtil.toMap(pCallbackValue);
								boolean success = Boolean.parseBoolean(map.get("success").toString());
								if (success) {
									if (map.get("data") == null) {
										handler.post(runnable_listEmpty);
									} else {
										List<Map> listsData = (List) map.get("data");
										if (listsData.isEmpty()) {
											handler.post(runnable_listEmpty);
										} else {
											// Only a non-empty area list reaches drawDataTitle, so
											// it always has a first area to select.
											drawDataTitle(listsData);
										}
									}
								} else {
									handler.post(runnable_listEmpty);
								}

							} catch (Exception e) {
								ToastUtil.showShort(self, "解析数据异常");
							}
						}
					}
				}
			});
		}
	}

	/** 画spinner下拉标题数据 */
	private void drawDataTitle(List<Map> _spinnerList) {
		// Counter only marks the first pass of the loop; it is never incremented again.
		int childrenIndex = 0;
		List<SpinnerEntity> nameList = new ArrayList<SpinnerEntity>();
		for (Map m : _spinnerList) {
			SpinnerEntity sEntity = new SpinnerEntity(m.get("schoolAreaNo") + "", m.get("schoolAreaName") + "");
			nameList.add(sEntity);
			// The first area becomes current: its name goes into the title, its number into
			// selectedSchoolAreaNo, and its classes are loaded at once.
			if (childrenIndex == 0) {
				title_bar_spinner_tvs.setText(m.get("schoolAreaName").toString());
				this.selectedSchoolAreaNo = m.get("schoolAreaNo") + "";
				childrenIndex++;
				Bundle bundle = makeBundleParams("schoolAreaNo", selectedSchoolAreaNo,"lessonStartDate", lessonStartDate, "subjectClassNo", subjectClassNo,
						"lessonNo", lessonNo);
				loadInterfaceData(bundle);
			}
		}
		// Created after the loop, and only then is it non-null, which turns on the title click and
		// the drop-down item handler.
		mSpinerPopWindow = new SpinerPopWindow(this);
		mSpinerPopWindow.refreshData(nameList, 0);
		// Picks in the pop-up arrive at this activity's onItemClick(SpinnerEntity).
		mSpinerPopWindow.setItemListener(this);
	}

}
