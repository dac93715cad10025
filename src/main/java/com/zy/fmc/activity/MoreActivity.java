/*
 * Lists four fixed entries and opens a page for each tap. The first two start their own
 * activities. The last two start HtmlWebViewActivity with a WHAT extra of "help" or "about".
 */
package com.zy.fmc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.zy.fmc.R;

/**
 * 更多：个人资料、选课中心、使用帮助、关于我们。
 */
public class MoreActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private static final String ITEM_TITLE = "title";

	/**
	 * The positions in this array are the cases in onItemClick, so reordering one requires
	 * changing the other.
	 */
	private static final String[] TITLES = { "个人资料", "选课中心", "使用帮助", "关于我们" };

	private LinearLayout title_image_back;

	private ListView activity_more_list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_layout_more_layout);

		title_image_back = (LinearLayout) findViewById(R.id.title_image_back);
		title_image_back.setOnClickListener(this);

		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		for (String title : TITLES) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put(ITEM_TITLE, title);
			items.add(item);
		}
		activity_more_list = (ListView) findViewById(R.id.activity_more_list);
		activity_more_list.setAdapter(new SimpleAdapter(this, items,
				R.layout.more_list_item, new String[] { ITEM_TITLE },
				new int[] { R.id.more_item_title }));
		activity_more_list.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.title_image_back) {
			onBackPressed();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions outside 0–3 do nothing.
		switch (position) {
		case 0:
			startActivity_ToClass(BasicPersonMsgActivity.class, null);
			break;
		case 1:
			startActivity_ToClass(ElectiveCoursePullDownActivity.class, null);
			break;
		case 2:
			openHtml("help");
			break;
		case 3:
			openHtml("about");
			break;
		}
	}

	private void openHtml(String what) {
		Intent intent = new Intent(this, HtmlWebViewActivity.class);
		// HtmlWebViewActivity picks its page from this WHAT extra.
		intent.putExtra("WHAT", what);
		startActivity(intent);
	}
}
