/*
 * Shows a list of lessons and their feedback status for one child of the signed-in account, loaded
 * from a server over HTTP. initView fills a title-bar drop-down from the children stored in
 * UserConfigManager, takes the first child as the current one and starts a load. initData then
 * binds ClassroomBeedbackAdapter to the shared listmap. Each load clears listmap, posts the chosen
 * studentNo in the background, and in the callback turns each kept JSON row into display strings
 * under the adapter's ItemKey_row keys. Picking another child reloads the list; rows with feedback
 * open a detail screen, and button1 opens a history screen.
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
import com.zy.fmc.adapter.ClassroomBeedbackAdapter;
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
import com.zy.fmc.util.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassroomFeedbackActivity extends BaseActivity implements View.OnClickListener, AbstractSpinerAdapter.IOnItemSelectListener  {
	
	private FrameLayout  title_image_back; 
	private TextView     title_text;
	private ClassroomBeedbackAdapter  classroomBeedbackAdapter;
	private TextView     title_bar_spinner_tvs ;
	private SpinerPopWindow spinerPopWindow;
	private ImageView    imageView;
	private boolean      text_row_falg=true;
	private ListView     listview;
	private Button       button1,button2;
	private View         moreView = null;
	/**
	 * Created only when the config holds a children list; while it is null, the title-bar click
	 * and onItemClick both do nothing.
	 */
	private SpinerPopWindow  mSpinerPopWindow;
	private Activity self = this;
	/**
	 * memberID of the selected child, sent as studentNo to the server and passed to the detail and
	 * history screens; while it is null, initView starts no load.
	 */
	private String studentIdString =null;
	/**
	 * First element of the selected child's vipStudentId list, or null when that list is empty or
	 * absent.
	 */
	private String studentNo_2 =null;
	private TextView one_to_one_listview_tishi;
	/**
	 * Extra key passed to the detail screen, always with the value "TRUE" here.
	 */
	public static final String ISVISIABLE="ISVISIABLE";
	private UserConfigManager userConfigManager;
	@Override
	protected void onCreate(Bundle savedInstanceState) 	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_layout_classroom_beedback_listview);
		// Must run before initView, which reads the children list from this manager; the cast
		// requires the application object to be a FrameworkApplication.
		userConfigManager=((FrameworkApplication) getApplicationContext()).getUserConfigManager();	
		initView();
		initData();
	}

	private void initView() {
		this.title_image_back=(FrameLayout) findViewById(R.id.title_image_back_framelayout_spinner);
		this.title_bar_spinner_tvs = (TextView) findViewById(R.id.title_bar_spinner_tvs);
		this.title_text=(TextView) findViewById(R.id.title_bar_spinner_center_text);
		this.title_text.setText(R.string.classroom_feedback_title);
		this.button1=(Button) findViewById(R.id.button1);
		this.listview=(ListView) findViewById(R.id.classroom_feedback_listview);
		this.moreView = this.getLayoutInflater().inflate(R.layout.frame_common_moredata, null);
		this.listview.addFooterView(moreView);
		this.title_image_back.setOnClickListener(this);
		this.title_bar_spinner_tvs.setOnClickListener(this);
		this.button1.setOnClickListener(this);
		List<SpinnerEntity>  nameList=new ArrayList<SpinnerEntity>();
		List<Map<String,Object>> spinner_listmap= userConfigManager.getACCOUNT_USER_CHILDREN_MAP("2");	
		if(spinner_listmap !=null){
			int childrenIndex =0;
		    for(Map m:spinner_listmap){
		    	SpinnerEntity sEntity= new SpinnerEntity(""+m.get("memberID"), ""+m.get("fullName"));
		    	nameList.add(sEntity);
		    	// childrenIndex is only incremented inside this branch, so only the first child
		    	// sets the title and ids, matching position 0 passed to refreshData below.
		    	if(0==childrenIndex){
		    		this.title_bar_spinner_tvs.setText(m.get("fullName").toString());
		    		studentIdString=""+m.get("memberID");
		    		// vipStudentId is itself a map whose "string" entry holds a list; only its
		    		// first element is kept.
		    		List liststr= (List) ((Map)m.get("vipStudentId")).get("string");
			    		if(liststr !=null && !liststr.isEmpty()){
			    			studentNo_2=""+liststr.get(0);
			    		}
		    		childrenIndex++;
		    	}	   
		    }
			mSpinerPopWindow=new SpinerPopWindow(this);
			mSpinerPopWindow.refreshData(nameList, 0);
			mSpinerPopWindow.setItemListener(this);
		    }
		  if(studentIdString!=null){
			  // Runs before initData creates the adapter; listmap is still empty here, so
			  // loadInterfaceData skips the refreshData call on the adapter.
			  this.loadInterfaceData(this.makeBundleParams("studentNo",studentIdString));
		  }
		}

	private void initData() {
		HashMap<String,String> hashMap=new HashMap<String, String>();
		// The adapter shares listmap itself, so loads mutate that list and call refreshData
		// instead of replacing the adapter.
		classroomBeedbackAdapter=  new ClassroomBeedbackAdapter(ClassroomFeedbackActivity.this,this.listmap);
		this.listview.setAdapter(classroomBeedbackAdapter);
		this.listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// the footer view has no entry in listmap
				if(position>=listmap.size()){
					return;
				}
				Map map=(Map) listmap.get(position);
			// row7 holds "true" only when the server's feedBackStatus was 1.
			if("true".equals(map.get(ClassroomBeedbackAdapter.ItemKey_row7).toString())){
				startActivity_ToClass(ClassroomFeedbackDetailActivity.class,makeBundleParams("studentNo",studentIdString,"studentNo_2",studentNo_2,"TEACHERNAME",map.get(ClassroomBeedbackAdapter.ItemKey_row2).toString(),"lessonNo",map.get("lessonNo").toString(),ISVISIABLE,"TRUE"));
			}else{
			ToastUtil.showShort(ClassroomFeedbackActivity.this, "无反馈信息");
			}
			}
			
		});
	}
	
	@Override
	public void  onClick(View v){
		switch(v.getId()){
		case R.id.title_image_back_framelayout_spinner:
			onBackPressed();
			break;
		case R.id.title_bar_spinner_tvs:
			if(mSpinerPopWindow!=null){
				// The drop-down is made twice as wide as the title text it hangs from.
				mSpinerPopWindow.setWidth(this.title_bar_spinner_tvs.getWidth()*2);
		    	mSpinerPopWindow.showAsDropDown(this.title_bar_spinner_tvs);
		    }
			break;
			
		case R.id.button1:
			startActivity_ToClass(ClassroomFeedbackHistoryActivity.class, this.makeBundleParams("studentNo",this.studentIdString,"studentNo_2",this.studentNo_2));
		}
		
	}

	@Override
	public void onItemClick(  SpinnerEntity sn) {
		 if(mSpinerPopWindow!=null){
	    		this.title_bar_spinner_tvs.setText(sn.getItemValue());
	    		studentIdString=sn.getItemId();
	    		// Looks up the chosen child's config entry to refresh studentNo_2; when that
	    		// entry's list is empty or absent, studentNo_2 becomes null rather than keeping
	    		// the previous child's value.
	    		for(Map m:userConfigManager.getACCOUNT_USER_CHILDREN_MAP("2")){
	    			if(hasMemberId(m, studentIdString)){
	    				List liststr= (List) ((Map)m.get("vipStudentId")).get("string");
	    				studentNo_2= liststr!=null && !liststr.isEmpty() ? ""+liststr.get(0) : null;
	    			}
	    		}
	    		this.loadInterfaceData(this.makeBundleParams("studentNo",sn.getItemId()));
	    	}
	}
	
	private void loadInterfaceData(final Bundle bundle){
		// A network state of 0 stops the load with a toast and leaves the current list on screen.
		if (NetUtil.getNetworkState(this) == 0) {
			ToastUtil.showLong(this, R.string.sys_network_error);
		} else {		
			// The footer acts as a loading indicator until the callback hides it again.
			if (moreView.getVisibility() == View.INVISIBLE) {
				moreView.setVisibility(View.VISIBLE);
			}
			// Old rows are cleared before the request, so a previous child's lessons are not shown
			// while loading.
			if(!listmap.isEmpty()){
				listmap.clear();
				classroomBeedbackAdapter.refreshData();
			}
			doAsync(this, 
				new CallEarliest<String>(){
				@Override
				public void onCallEarliest() throws Exception { }}, 
				
			new Callable<String>(){
				@Override
				public String call() throws Exception {
							long start = System.currentTimeMillis();
							// The bundle is posted as request parameters; the raw response string
							// becomes pCallbackValue in onCallback.
							String resString = HttpUtil.post(getInterfaceUrl(Config.URL_CLASSROOM_FEEDBACK_STATE), bundle);
							L.i(resString);
							L.i("访问接口消耗的时间=="+(System.currentTimeMillis() - start));
							return resString;
						}},
			new Callback<String>(){
				@Override
				public void onCallback(String pCallbackValue) {
				    moreView.setVisibility(View.INVISIBLE);
					// A null result only hides the footer; "" and "NETWORK_EXC" are treated as
					// error markers with their own toasts.
					if (pCallbackValue != null) {
						if ("".equals(pCallbackValue)) {
							ToastUtil.showShort(self, "访问出错!");
						} else if ("NETWORK_EXC".equals(pCallbackValue)) {
							ToastUtil.showShort(self, "访问网络异常http://demo.example");
						} else {
							try {
								Map<String, Object> mapStr = JsonUtil.toMap(pCallbackValue); // 转换成Map组对象
								// Concatenating with "" turns a missing key into "null", which
								// parses as false.
								boolean flag = Boolean.parseBoolean(mapStr.get("success") + "");
								if (flag) {
									if(!listmap.isEmpty()){
										listmap.clear();
									}
									List<Map> listsData = (List<Map>) mapStr.get("data");
									for (Map mapData : listsData) {
										// Rows whose lessonHour prints as "null" are dropped; a
										// missing lessonHour key throws and ends in the catch
										// below.
										if(!mapData.get("lessonHour").toString().trim().equals("null")){
											// For example, topCourseName "Math" and gradeName
											// "Grade 5" give "Math--Grade 5".
											mapData.put(ClassroomBeedbackAdapter.ItemKey_row1,mapData.get("topCourseName")+"--"+mapData.get("gradeName"));
											mapData.put(ClassroomBeedbackAdapter.ItemKey_row2,"老师:"+DateUtil.one_to_one_getHourTime_From_to(""+mapData.get("teacherName"),""+mapData.get("postionName"),1.1));
											// Missing dates fall back to a fixed value so
											// parseLong does not fail.
											Long startLong=Long.parseLong(mapData.get("startDate")==null?"1407121884":mapData.get("startDate").toString());
											Long endDate=  Long.parseLong(mapData.get("endDate")==null?"1407121884":mapData.get("endDate").toString());
											mapData.put(ClassroomBeedbackAdapter.ItemKey_row3,DateUtil.one_to_one_getWeek(startLong));
											mapData.put(ClassroomBeedbackAdapter.ItemKey_row4,DateUtil.one_to_one_getMouthDay(startLong));
											mapData.put(ClassroomBeedbackAdapter.ItemKey_row5,DateUtil.one_to_one_getHourTime_From_to(startLong,endDate));
											mapData.put(ClassroomBeedbackAdapter.ItemKey_row6, mapData.get("lessonHour")+"课时");
											// feedBackStatus "1" gives "true" and "0" gives
											// "false"; a non-numeric value throws into the catch.
											mapData.put(ClassroomBeedbackAdapter.ItemKey_row7, Integer.parseInt(mapData.get("feedBackStatus").toString())==1?"true":"false");
											listmap.add(mapData);
										}
									}
									classroomBeedbackAdapter.refreshData();
									if(listmap.isEmpty()){
										
										 // An empty result also shows the R.id.empty view.
										 handler.post(runnable_listEmpty); 
									}
								}else{
									 // On a failed response the list stays cleared and the empty
									 // view is attached.
									 handler.post(runnable_listEmpty); 
								}
							} catch (Exception e) {
								// Rows added before the exception stay in listmap and are still
								// shown.
								classroomBeedbackAdapter.refreshData();
								ToastUtil.showShort(self, "解析数据异常" );
							}
						}
					}
				}});
		}
	}
		
		
	private Handler handler = new Handler();
    /**
     * Once set, the ListView shows R.id.empty whenever the adapter has no rows.
     */
    Runnable runnable_listEmpty = new Runnable() { 
    	@Override 
    	public void run() { 
    		listview.setEmptyView(self.findViewById(R.id.empty)); 
        }
    };
    

	/**
	 * Field initializers run before onCreate, so this list exists despite being declared last. It
	 * holds the server's maps enriched with ItemKey_row entries, and click positions index it
	 * directly.
	 */
	List listmap = new ArrayList<Map>();
	
}
