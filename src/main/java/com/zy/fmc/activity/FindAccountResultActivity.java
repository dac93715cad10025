/*
 * Lists the accounts found for a phone number and lets the user pick one. onCreate builds the list
 * and its adapter over the shared listmap, then parses the ACCOUNT_RESULT JSON passed in. If
 * success is "false", or data is missing, "null" or an empty list, the empty view is shown.
 * Otherwise each entry gets row keys copied from username and bindStatus before the adapter
 * refreshes. Tapping an entry saves its username as the "account" preference with a blank
 * "password" and closes the screen one second later.
 */
package com.zy.fmc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zy.fmc.R;
import com.zy.fmc.adapter.FindAccountItemlAdapter;
import com.zy.fmc.util.JsonUtil;
import com.zy.fmc.util.PreferenceUtils;
import com.zy.fmc.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FindAccountResultActivity extends BaseActivity implements
		View.OnClickListener {

	private static final String MOBILE = "mobile";

	private static final String PASSWORD = "password";

	private static final String PHONE_CODE_CAPTCHA = "captcha";

	private LinearLayout title_image_back;

	private FrameLayout title_image_next;

	private TextView title_text;

	private FindAccountItemlAdapter findAccountItemlAdapter;

	private LinearLayout findaccount_activity_title_msg_linearlayout;

	private TextView findaccount_activity_title_msg_textview;

	private ListView listview;

	private Activity self = this;

	private LinearLayout findaccount_tableLayout_tablerow;;

	private Handler handler = new Handler();

	/**
	 * Given to the adapter in initData and later refilled in place, not replaced, before
	 * refreshData is called.
	 */
	private List listmap = new ArrayList<>();

	/**
	 * Hides the header message and attaches the R.id.empty view, which the list shows while it has
	 * no items.
	 */
	Runnable runnable_listEmpty = new Runnable() {
		public void run() {
			findaccount_activity_title_msg_textview.setVisibility(View.GONE);
			findaccount_activity_title_msg_linearlayout
					.setVisibility(View.GONE);
			listview.setEmptyView(self.findViewById(R.id.empty));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_layout_findaccount_result);

		// initView must come first because initData sets the adapter on the list found there, and
		// both must run before the result is loaded.
		initView();

		initData();

		// Keeps the keyboard hidden when this screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		BaseActivity.registActivities.add(this);

		String result = getIntent().getStringExtra("ACCOUNT_RESULT");

		loadInterfaceFindPassword_Result(result);

	}

	/**
	 * 初始化View
	 */
	private void initView() {
		title_image_back = (LinearLayout) findViewById(R.id.title_image_back);

		title_image_next = (FrameLayout) findViewById(R.id.title_next_textview_framelayout);
		title_image_next.setVisibility(View.GONE);

		title_text = (TextView) findViewById(R.id.title_text);
		title_text.setText(R.string.findaccount_title_result);

		// 事件
		title_image_back.setOnClickListener(this);

		findaccount_activity_title_msg_linearlayout = (LinearLayout) findViewById(R.id.findaccount_activity_title_msg_linearlayout);
		findaccount_activity_title_msg_textview = (TextView) findViewById(R.id.findaccount_activity_title_msg_textview);
		listview = (ListView) findViewById(R.id.findaccount_activity_listView);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The position indexes listmap directly; row1 holds the username copied in while
				// loading.
				Map map = (Map) listmap.get(position);
				String account = map.get(FindAccountItemlAdapter.ItemKey_row1)
						.toString();

				PreferenceUtils.setPrefString(self, "account", account);
				PreferenceUtils.setPrefString(self, "password", "");
				ToastUtil.showShort(self, "正在切换账号");

				// 1秒后关闭该Activity
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// finish this Activity back to its parent
						FindAccountResultActivity.this.finish();
					}
				}, 1000);
			}
		});
	}

	private void initData() {
		findAccountItemlAdapter = new FindAccountItemlAdapter(this, listmap);
		listview.setAdapter(findAccountItemlAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_image_back:
			onBackPressed();
			break;
		}
	}

	private void loadInterfaceFindPassword_Result(String pCallbackValue) {
		if (pCallbackValue != null) {
			if ("NETWORK_EXC".equals(pCallbackValue)) {
				// 访问出错
				ToastUtil.showShort(self,
						"访问网络异常http://demo.service.example");
			} else {
				Map<String, Object> result = JsonUtil.toMap(pCallbackValue);
				// String.valueOf turns a missing success key into "null", so only an exact "false"
				// takes the empty branch; anything else goes on to read data.
				String success = String.valueOf(result.get("success"));
				if ("false".equals(success)) {
					// 访问出错
					if (listmap.isEmpty()) {
						// 没有数据可以，false
						handler.post(runnable_listEmpty);
					}
				} else {

					// A Java null and the text "null" are both treated as no data.
					if (result.get("data") == null
							|| "null".equals(result.get("data").toString())) {
						// 没有数据可以，null
						if (listmap.isEmpty()) {
							// 没有数据可以，null
							handler.post(runnable_listEmpty);
						}
					} else {
						// The data value is cast to a list of maps; clearing listmap first keeps a
						// second load from adding duplicate rows.
						List<Map> listsData = (List<Map>) result.get("data");

						if (!listmap.isEmpty()) {
							listmap.clear();
						}

						for (Map mapData : listsData) {

							// Concatenating with "" turns a missing username or bindStatus into
							// the text "null" instead of throwing.
							mapData.put(FindAccountItemlAdapter.ItemKey_row1,
									mapData.get("username") + "");
							mapData.put(FindAccountItemlAdapter.ItemKey_row2,
									mapData.get("bindStatus") + "");

							listmap.add(mapData);
						}
						findAccountItemlAdapter.refreshData();

						// Reached when data was an empty list, which leaves listmap empty and
						// brings up the empty view.
						if (listmap.isEmpty()) {
							// 没有数据可以，null
							handler.post(runnable_listEmpty);
						}
					}
				}
			}
		}
	}

}
