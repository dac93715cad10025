/*
 * Shows, for one child of the signed-in account, the classes returned by the server, and lets the
 * user switch child, open a class, or open the record screen. initView reads the children from
 * UserConfigManager, fills the dropdown, takes the first child's member id and first stms student
 * id, and starts a load, after which initData binds the adapter to listmap. loadInterfaceData
 * empties listmap, shows the footer and sends the request, and its callback turns each returned
 * class into adapter row keys before appending it. studentIdString and stmtStudentId are shared by
 * the dropdown handler, the row click and the button, which pass them on to the next screens.
 */
package com.zy.fmc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zy.fmc.R;
import com.zy.fmc.adapter.AbstractSpinerAdapter;
import com.zy.fmc.adapter.ExChangeClassItemAdapter;
import com.zy.fmc.adapter.entity.SpinnerEntity;
import com.zy.fmc.framework.SpinerPopWindow;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**调课界面
 */
public class ExChangeClassActivity extends BaseActivity implements View.OnClickListener, AbstractSpinerAdapter.IOnItemSelectListener {
	public static final String ISVISIABLE = "ISVISIABLE";
	private boolean text_row_falg = true;
	private FrameLayout title_image_back;
	private TextView title_bar_spinner_tvs,title_text;
	/**都是从UserConfigManager里取的数据*/
	private UserConfigManager userConfigManager;
	/**浏览更多的widget*/
	private View moreView = null; 
	private ExChangeClassItemAdapter exChangeClassItemAdapter;
	private ListView listview;
	private Activity self = this;
	private Button exchange_class_activity_button;
	private TextView one_to_one_listview_tishi;
	private SpinerPopWindow mSpinerPopWindow;
	private Map<String, Map<String, Object>> spinner_listmap = new HashMap<String,Map<String, Object>>();
	//传给服务器的id
    private String studentIdString;
    /**传给服务器id*/
    private String stmtStudentId;
	private ImageView imageView;
	private Handler handler = new Handler();
	private SpinerPopWindow spinerPopWindow;
    /**
     * Posted only when there is nothing to show (no child, a failed or empty reply), so the empty
     * view appears only after such an outcome rather than during loading.
     */
    Runnable runnable_listEmpty = new Runnable() {
		@Override
		public void run() {
			listview.setEmptyView(self.findViewById(R.id.empty));
		}
	};
	//存放数据
 	List<Map<String,Object>> listmap=new ArrayList<Map<String,Object>>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_layout_exchange_class_listview);
		userConfigManager = ((FrameworkApplication)getApplicationContext()).getUserConfigManager();
		initView();
		initData();
	}

	private void initView() {
		title_image_back = (FrameLayout) findViewById(R.id.title_image_back_framelayout_spinner);
		title_bar_spinner_tvs = (TextView) findViewById(R.id.title_bar_spinner_tvs);
		
		title_text=(TextView) findViewById(R.id.title_bar_spinner_center_text);
		title_text.setText(R.string.exchange_class_title);
		exchange_class_activity_button=(Button) findViewById(R.id.exchange_class_activity_button);
		exchange_class_activity_button.setText("调课记录&撤销调课");
		//得到MyBaseAdapter数据的地方
       listview = (ListView) findViewById(R.id.exchange_class_activity_listview);
		moreView = getLayoutInflater().inflate(R.layout.frame_common_moredata, null);
		listview.addFooterView(moreView);//必须放到setAdapter前面
		title_image_back.setOnClickListener(this);
		title_bar_spinner_tvs.setOnClickListener(this);
		exchange_class_activity_button.setOnClickListener(this);
		
		List<SpinnerEntity> nameList=new ArrayList<SpinnerEntity>();
		// This local list, not the field of the same name, holds the children read from the user
		// config.
		List<Map<String, Object>> spinner_listmap = userConfigManager.getACCOUNT_USER_CHILDREN_MAP("1");
		if(spinner_listmap != null){
			int childrenIndex = 0;
			for(Map m:spinner_listmap){
				SpinnerEntity sEntity = new SpinnerEntity(""+m.get("memberID"), ""+m.get("fullName"));
				nameList.add(sEntity);
				// childrenIndex only moves inside this branch, so just the first child sets the
				// title and ids; for children A, B, C, A is shown and loaded while B and C are
				// only added to the dropdown.
				if(childrenIndex ==  0){
					title_bar_spinner_tvs.setText(m.get("fullName").toString());
					studentIdString=""+m.get("memberID");

					//存在一个账户下多个学生Id判断
                    List liststr = (List) ((Map) m.get("stmsStudentId")).get("string");
					// When the list is null or empty, stmtStudentId stays null and is passed on as
					// null.
					if (liststr != null && ! liststr.isEmpty()) {
					stmtStudentId= ""+liststr.get(0);
					}
					childrenIndex++;
				}
			}
			// The popup exists only when the config returned a children list, which is why onClick
			// and onItemClick check it for null.
			mSpinerPopWindow=new SpinerPopWindow(ExChangeClassActivity.this);
			mSpinerPopWindow.refreshData(nameList, 0);
			mSpinerPopWindow.setItemListener(this);
		}
		// With no child there is no member id, so no request is sent and only the empty view is
		// posted.
		if (studentIdString != null) {
			loadInterfaceData(makeBundleParams("memberId",studentIdString));
		}else {
			// 没有孩子用户了就提示
        	handler.post(runnable_listEmpty);
		}     
		
	}
	
    private void initData() {
    	//用来存放适配器数据的
		exChangeClassItemAdapter=new ExChangeClassItemAdapter(ExChangeClassActivity.this, (List)listmap);
		listview.setAdapter(exChangeClassItemAdapter);
		// 当听课列表点击进入详情查看
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int postion,
					long id) {
				// 底部加载视图不对应任何课程
				if (postion >= listmap.size()) {
					return;
				}
				// The footer check above keeps this index inside listmap; teacherName is sent as
				// the row-3 display text, so it carries the teacher label or the placeholder, not
				// the raw name.
				Map map=listmap.get(postion);
				ExChangeClassActivity.this.startActivity_ToClass(ExChangeClassInsidepageActivity.class,
														 ExChangeClassActivity.this.makeBundleParams(
																new String []{
																		"schoolAreaNo",
																		map.get("schoolAreaNo").toString(),
																		"stmsStudentId",stmtStudentId,
																		"teacherName",
																		map.get(ExChangeClassItemAdapter.ItemKey_row3).toString(),
																		"schoolAreaName",
																		map.get("schoolAreaName").toString(),																
																		"TITLE",
																		map.get(ExChangeClassItemAdapter.ItemKey_row1).toString(),
																		"studentId",
																		studentIdString,
																		"subjectClassNo",
																		map.get("subjectClassNo").toString()
																		
																}));
				}

		});
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_image_back_framelayout_spinner:
			//点击后退按钮
			onBackPressed();
			break;
	case R.id.title_bar_spinner_tvs:
		if (mSpinerPopWindow != null) {
			// The dropdown is drawn twice as wide as the title text it hangs from.
			mSpinerPopWindow.setWidth(title_bar_spinner_tvs.getWidth()*2);
			mSpinerPopWindow.showAsDropDown(title_bar_spinner_tvs);
		}
		break;
	case R.id.exchange_class_activity_button:
		// Sends the ids of the child currently selected, which are null when the account had no
		// child.
		startActivity_ToClass(ExChangeClassRecordActivity.class, makeBundleParams(
				new String []{
						"stmsStudentId",
						stmtStudentId,
						"memberId",
						studentIdString
				}));

		break;

		}
		
	}
	@Override
	public void onItemClick(SpinnerEntity sn) {
		if (mSpinerPopWindow != null) {
			title_bar_spinner_tvs.setText(sn.getItemValue());
			studentIdString=sn.getItemId();
			List<Map<String, Object>> spinner_listmap = userConfigManager
					.getACCOUNT_USER_CHILDREN_MAP("1");
			if (spinner_listmap != null) {
				for (Map m : spinner_listmap) {
					String menber_id = "" + m.get("memberID");

					if (menber_id.equals(studentIdString)) {

                        List liststr = (List) ((Map) m.get("stmsStudentId")).get("string");
						if (liststr != null && ! liststr.isEmpty()) {
							stmtStudentId= ""+liststr.get(0);

						}

						break;
					}
				}
			}

			// The id sent equals the new studentIdString, so the reply passes the check in the
			// callback.
			loadInterfaceData(makeBundleParams("memberId",
					sn.getItemId()));
		}
	
		
	}
	
/***
 * 加载公共内容
 * @param bundle
 */
	private void loadInterfaceData(final Bundle bundle) {
		int ANytime = NetUtil.getNetworkState(this);
		// When getNetworkState returns 0, only a toast is shown; no request is sent and the list
		// and footer keep their current state.
		if (ANytime == 0) {
			ToastUtil.showLong(ExChangeClassActivity.this,R.string.sys_network_error);
		}else {
			/**这样做的目的是下执行这个方法时把上次存的值清空*/
			if (!listmap.isEmpty()) {
				// Clearing before the request removes the previous child's rows at once instead of
				// after the reply.
				listmap.clear();
				exChangeClassItemAdapter.refreshData();
			}
			// 显示的view
			if(moreView.getVisibility()==View.INVISIBLE){
				moreView.setVisibility(View.VISIBLE);
			}
			// The Callable posts the bundle to the course-list URL and returns the raw reply text;
			// the Callback parses a reply and fills the list.
			super.doAsync(this, new CallEarliest<String>() {
				
				@Override
				public void onCallEarliest() throws Exception {
				}

			}, new Callable<String>() {
				@Override
				public String call() throws Exception {
					long start = System.currentTimeMillis();
					String resString = HttpUtil.post(getInterfaceUrl(Config.URL_TRANSFERCLASS_GETCOURSELIST_STATE), bundle);
					L.i(resString);
					L.i("访问接口消耗的时间=="+ (System.currentTimeMillis() - start));
					return resString;
				}
			}, new Callback<String>() {
				@Override
				public void onCallback(String pCallbackValue) {
					// Replies for a child that is no longer selected are dropped.
					if (studentIdString != null && !studentIdString.equals(bundle.getString("memberId"))) {
						// For example, if the user switches from A to B before A's reply arrives,
						// memberId A differs from B, the reply is ignored and the footer stays
						// visible for B's load.
						return;
					}
					// The footer is hidden only once a reply for the current child arrives; a null
					// reply does nothing beyond this.
					moreView.setVisibility(View.INVISIBLE);
					if (null != pCallbackValue) {
						// The empty string and "NETWORK_EXC" are handled as error markers, each
						// giving its own toast.
						if ("".equals(pCallbackValue)) {
							ToastUtil.showShort(self, "访问出错!");
						} else if ("NETWORK_EXC".equals(pCallbackValue)) {
							ToastUtil.showShort(self, "访问网络异常http://app-server.example");
						} else {
							try {
								// 解析json
								Map<String, Object> mapStr = JsonUtil
										.toMap(pCallbackValue);
								// success is read through its string form, so only a value
								// printing as "true" (any case) counts; a missing key gives "null"
								// and the empty view.
								if (!Boolean.parseBoolean("" + mapStr.get("success"))) {
									handler.post(runnable_listEmpty);
								} else {
									// Both a missing data entry and one printing as "null" are
									// treated as no data.
									if (mapStr.get("data") == null
											|| "null".equals("" + mapStr.get("data"))) {
										handler.post(runnable_listEmpty);
									} else {
										List<Map> listsData = (List<Map>) mapStr
												.get("data");
										// Each server map gains the adapter keys in place:
										// subjectClassName "Math" and gradeName "Grade 3" give row
										// 1 "Math--Grade 3", and totalCount 20 with remainCount 5
										// gives rows 4 and 5 "20" and "5".
										for (Map mapData : listsData) {
											mapData.put(ExChangeClassItemAdapter.ItemKey_row1,
													mapData.get("subjectClassName")+"--"+mapData.get("gradeName"));
											mapData.put(ExChangeClassItemAdapter.ItemKey_row2,
													"校区:"+mapData.get("schoolAreaName"));
											
											

											// A null or blank teacher name gets the placeholder
											// text instead of a label with nothing after it.
											if (mapData.get("teacherName") != null&& !"".equals(""+ mapData.get("teacherName"))) {
												mapData.put(ExChangeClassItemAdapter.ItemKey_row3,
														"老师:"+mapData.get("teacherName").toString());
											} else {
												mapData.put(ExChangeClassItemAdapter.ItemKey_row3, "老师:暂无");
											}
											mapData.put(
													ExChangeClassItemAdapter.ItemKey_row4,
													mapData.get("totalCount")
															+ "");
											mapData.put(
													ExChangeClassItemAdapter.ItemKey_row5,
													mapData.get("remainCount")
															+ "");
											
											listmap.add(mapData);
										}

										// A data list with no entries leaves listmap empty, so the
										// empty view is shown instead of refreshing.
										if (!listmap.isEmpty()) {
											// 数据刷新适配器
											exChangeClassItemAdapter.refreshData();
										} else {
											handler.post(runnable_listEmpty);
										}
									}
								}
							} catch (Exception e) {
								// Any exception while parsing or casting the reply, such as data
								// not being a list, ends in this toast.
								ToastUtil.showShort(self, "解析数据异常");
							}
									}
							}
						}
				});
		}
	}

}
