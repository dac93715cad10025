/*
 * Lists a member's class-transfer records and opens a record's detail screen when it is tapped.
 * onCreate runs initView, which reads memberId and stmsStudentId from the extras and starts the
 * first request, and then initData, which creates the adapter over listmap and attaches the click
 * handler. The first request finds listmap empty, so it does not touch the adapter, which does not
 * exist yet at that point. A "load more" footer view is shown while a request runs and hidden when
 * its callback arrives, and onRestart reloads the list.
 */
package com.zy.fmc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zy.fmc.R;
import com.zy.fmc.adapter.AbstractSpinerAdapter;
import com.zy.fmc.adapter.ExChangeClassRecordItemAdapter;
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

/**
 * 
 * 调课记录<br>
 */
public class ExChangeClassRecordActivity extends BaseActivity implements
		View.OnClickListener, AbstractSpinerAdapter.IOnItemSelectListener {

	private Activity self =this;
	public static final String ISVISIABLE = "ISVISIABLE";
	
	private FrameLayout title_image_back;
	private TextView title_bar_spinner_tvs;
	private TextView title_text;
	
	private String menberIdString ;
	
	private String stmtStudentId;
	
	// handle值

	private Handler handler = new Handler();

	/**
	 * Used when the response fails or has no rows; it makes the list show the layout's empty view.
	 */
	Runnable runnable_listEmpty = new Runnable() {
		@Override
		public void run() {
			//数据解析为空
			listview.setEmptyView(self.findViewById(R.id.empty));
		}
	};

	private ListView listview;
	/**
	 * Footer added below the records; it also takes a list position, one past the last record.
	 */
	private View moreView = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_layout_exchange_class_record_listview);
		
		
		userConfigManager = ((FrameworkApplication)getApplicationContext()).getUserConfigManager();
		

		initView();
		initData();
	}

	
	private void initView() {
		// 关联控件
		title_image_back = (FrameLayout) findViewById(R.id.title_image_back_framelayout_spinner);
		title_bar_spinner_tvs = (TextView) findViewById(R.id.title_bar_spinner_tvs);
		title_text = (TextView) findViewById(R.id.title_bar_spinner_center_text);
		// 添加标题
		title_text.setText(R.string.callin_class_record_title);

		title_bar_spinner_tvs.setVisibility(View.GONE);

		listview = (ListView) findViewById(R.id.exchange_class_record_listview);
		//加载更多的数据
		moreView = getLayoutInflater().inflate(R.layout.frame_common_moredata, null);
		// The footer is added before initData sets the adapter.
		listview.addFooterView(moreView);
		
		//添加点击事件
		title_image_back.setOnClickListener(this);
		
		//获取数据进行分析
		menberIdString= this.getIntent().getExtras().getString("memberId");
		stmtStudentId = this.getIntent().getExtras().getString("stmsStudentId");
		//数据请求

		loadInterfaceData(makeBundleParams("memberId",menberIdString));
		
		
	}

	private ExChangeClassRecordItemAdapter exChangeClassRecordItemAdapter;
	
	/**
	 * Shared with the adapter, which gets it in initData; each load empties it and fills it again
	 * in place.
	 */
	List listmap = new ArrayList<>();
	
	private void initData() {
		//数据解析提交到适配器上
		exChangeClassRecordItemAdapter = new ExChangeClassRecordItemAdapter(this,listmap);
		listview.setAdapter(exChangeClassRecordItemAdapter);
		
		
		
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 底部加载视图或数据已被清空时不处理
				if (position >= listmap.size()) {
					// With 3 records the footer sits at position 3, so a click on positions 3 and
					// above is ignored; this also covers a click after the list was cleared for a
					// reload.
					return;
				}
				Map  m =(Map) listmap.get(position);
				//foot查看详情后退回是刷新
				startActivity_ToClass(ExChangeClassDetailActivity.class,  makeBundleParams("stmsStudentId",stmtStudentId,
						"subjectClassNo",m.get("subjectsClassId").toString(), "lessonNo",m.get("sourceLesssionNO").toString()));
			
			}
		});
	}



	
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// 点击标题栏返回按钮 / 点击返回按钮
		case R.id.title_image_back_framelayout_spinner:
			// 返回 目显示上节页面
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
		// Reloads the records with the same memberId when the activity comes back to the
		// foreground.
		loadInterfaceData(makeBundleParams("memberId",menberIdString));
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
		// A network state of 0 shows a toast and sends no request, leaving the footer and the list
		// as they were.
		if (NetUtil.getNetworkState(this) == 0) {
			ToastUtil.showLong(this, R.string.sys_network_error);
			return;
		}
		if (!listmap.isEmpty()) {
			listmap.clear();
			// Clearing and refreshing before the request empties the list on screen while loading.
			exChangeClassRecordItemAdapter.refreshData();
		}
		// The footer is hidden by the previous callback, so it is shown again for each new
		// request.
		if(moreView.getVisibility() ==View.INVISIBLE)
		{
			moreView.setVisibility(View.VISIBLE);
		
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
				resString = HttpUtil.post(getInterfaceUrl(Config.URL_TRANSFERCLASS_HISTORYLIST_STATE), bundle);

				L.i(resString);
				L.i("访问接口消耗的时间==" + (System.currentTimeMillis() - time_on));
				
				return resString;
			}
		}, new Callback<String>() {

			@Override
			public void onCallback(String pCallbackValue) {
				// The footer is hidden first, whatever the outcome below.
				moreView.setVisibility(View.INVISIBLE);
				if (pCallbackValue != null) {
					if ("".equals(pCallbackValue)) {

						ToastUtil.showShort(self, "访问出错!");
					} else if ("NETWORK_EXC".equals(pCallbackValue)) {

						ToastUtil.showShort(self, "访问网络异常http://demo.server.example");

					} else {
						try {
							Map<String, Object> mapStr = JsonUtil
									.toMap(pCallbackValue);
							if (Boolean.parseBoolean("" + mapStr.get("success"))) {
								//不能为空  为NULL的异常处理
								if( mapStr.get("data")==null  || "null".equals(""+mapStr.get("data")))
								{
									//空的状态指定
									handler.post(runnable_listEmpty);
								}else
								{
									//判断list是否为空
									if (!listmap.isEmpty()) {

										listmap.clear();
									}
									List<Map> listsData = (List<Map>) mapStr.get("data");

									for (Map mapData : listsData) {

										// row1 shows the source class name and row2 the lesson as
										// text; for example, sourceLesssionNO 7 gives "第7讲".
										mapData.put(ExChangeClassRecordItemAdapter.ItemKey_row1, mapData.get("sourceSubjectsClassName"));
										mapData.put(ExChangeClassRecordItemAdapter.ItemKey_row2, "第"+mapData.get("sourceLesssionNO").toString()+"讲");
										
										
										listmap.add(mapData);
										
									}

									if (!listmap.isEmpty()) {
									// Only a refresh is needed because the adapter already holds
									// listmap.
									exChangeClassRecordItemAdapter.refreshData();
								       }else
								       {
								    	   handler.post(runnable_listEmpty);
								       }
									
								} 
								

							} else {
								handler.post(runnable_listEmpty);
							}

						} catch (Exception e) {
							// Refreshes so that the list shows whatever rows were added before the
							// exception stopped the loop.
							exChangeClassRecordItemAdapter.refreshData();
							ToastUtil.showShort(self, "解析数据异常");
						}

					}
				}
			}
		});

	}

	
}
