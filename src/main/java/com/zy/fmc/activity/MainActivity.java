/*
 * Builds the home grid from FrameworkApplication.mainGridlist, with one cell per entry showing its
 * icon and name. Tapping a cell opens the entry's page through startActivityMainGrid. An entry
 * with no page shows a "not open yet" toast instead.
 */
package com.zy.fmc.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.zy.fmc.R;
import com.zy.fmc.adapter.entity.GridInfo;
import com.zy.fmc.framework.application.FrameworkApplication;
import com.zy.fmc.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 家长服务主页(登录后进入)：FrameworkApplication.mainGridlist 中的各功能入口。
 */
public class MainActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	private static final String ITEM_IMAGE = "itemImage";
	private static final String ITEM_TEXT = "itemText";

	private GridView gridView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_layout_main);

		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		// Cells are added in list order, so a grid position equals an index into mainGridlist.
		// onItemClick relies on that and on the list not changing after the adapter is built.
		for (GridInfo info : FrameworkApplication.mainGridlist) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put(ITEM_IMAGE, info.getDrawableId());
			item.put(ITEM_TEXT, info.getName());
			items.add(item);
		}
		SimpleAdapter adapter = new SimpleAdapter(this, items,
				R.layout.main_grid_item, new String[] { ITEM_IMAGE, ITEM_TEXT },
				new int[] { R.id.ac_main_itemImage, R.id.ac_main_itemText });

		gridView = (GridView) findViewById(R.id.gridView1);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		GridInfo page = FrameworkApplication.mainGridlist.get(position);
		// 没有对应页面的入口(activityUrl 为 "")
		if (TextUtils.isEmpty(page.getActivityUrl())) {
			ToastUtil.showShort(this, page.getName() + "暂未开放");
			return;
		}
		// No extras are passed. The page to open comes from the GridInfo itself.
		startActivityMainGrid(page, null);
	}
}
