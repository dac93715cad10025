/*
 * One activity class serves two screens, chosen by the TYPE extra. A value of 2 gives the content
 * page, and anything else, including a missing extra that defaults to 1, gives the notice list.
 * The list screen requests the notices, adds a formatted date under row_2 to each, and refills the
 * adapter. Tapping a row starts this same class again with TYPE 2 and the row's msgId and title.
 * The content screen loads the message page into a WebView by appending msgId to the interface
 * address.
 */
package com.zy.fmc.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zy.fmc.R;
import com.zy.fmc.util.DateUtil;
import com.zy.fmc.util.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 新闻资讯 / 通知公告。默认页：通知列表（接口 110 notice_list）；
 * 点一条进入内容页（extra TYPE=2、msgId、title），网页为接口 112 view_moblie?msgId= 加 msgId。
 */
public class MessageAppActivity extends BaseActivity implements View.OnClickListener {

	private static final String TYPE = "TYPE";

	private ListView listview;
	private SimpleAdapter adapter;
	private List<Map<String, Object>> listmap = new ArrayList<Map<String, Object>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent().getIntExtra(TYPE, 1) == 2) {
			setContentView(R.layout.activity_layout_message_details);
			initTitle(getIntent().getStringExtra("title"));
			WebView webView = (WebView) findViewById(R.id.message_details_webview);
			// A plain WebViewClient keeps link navigation inside this WebView instead of handing
			// it to another app.
			webView.setWebViewClient(new WebViewClient());
			webView.loadUrl(getInterfaceUrl(Config.URL_MESSAGE_DETAIL_STATE) + getIntent().getStringExtra("msgId"));
		} else {
			setContentView(R.layout.activity_layout_message_listview);
			initTitle("通知公告");
			listview = (ListView) findViewById(R.id.activity_message_listview);
			adapter = new SimpleAdapter(this, listmap, R.layout.message_listview_item,
					new String[] { "title", "row_2", "source" },
					new int[] { R.id.message_listview_text_title, R.id.message_listview_text_date,
							R.id.message_listview_text_source });
			listview.setAdapter(adapter);
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The position indexes listmap directly, because listmap backs the adapter.
					Map<String, Object> m = listmap.get(position);
					startActivity_ToClass(MessageAppActivity.class, makeBundleParams(TYPE, 2,
							"msgId", "" + m.get("msgId"), "title", "" + m.get("title")));
				}
			});
			loadInterfaceData();
		}
	}

	private void initTitle(String title) {
		((FrameLayout) findViewById(R.id.title_image_back_framelayout_spinner)).setOnClickListener(this);
		((TextView) findViewById(R.id.title_bar_spinner_center_text)).setText(title);
		findViewById(R.id.title_bar_spinner_tvs).setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.title_image_back_framelayout_spinner) {
			onBackPressed();
		}
	}

	/** 接口 110：通知列表 */
	private void loadInterfaceData() {
		InterfaceCall.load(this, Config.URL_MESSAGE_STATE, new Bundle(), new InterfaceCall.Answer() {
			@Override
			void onSuccess(Object data) {
				// Rows are built in a separate list. If a cast or a createDate parse throws
				// partway, listmap keeps its old rows and load shows the parse-error toast.
				List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> m : (List<Map<String, Object>>) data) {
					m.put("row_2", DateUtil.one_to_one_getYearMouthDay(Long.parseLong("" + m.get("createDate"))));
					rows.add(m);
				}
				listmap.clear();
				listmap.addAll(rows);
				adapter.notifyDataSetChanged();
			}

			@Override
			void onDone() {
				// Set only after an answer, so the empty view does not show while loading. With no
				// network, load returns early and this never runs.
				listview.setEmptyView(findViewById(R.id.empty));
			}
		});
	}
}
