package com.zy.fmc.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zy.fmc.R;

import java.util.List;
import java.util.Map;

/**
 * The parent's children as the login answer gives them (maps with fullName), one
 * parent_children_listview_item row each: "孩子N" and the child's name.
 */
@SuppressWarnings("rawtypes")
public class ParentChildrenAdapter extends MapRowAdapter {

	public ParentChildrenAdapter(Context context, List<Map<String, Object>> list) {
		super(context, list, R.layout.parent_children_listview_item,
				new int[] { R.id.parent_children_title, R.id.parent_children_name }, null);
	}

	@Override
	protected void bindRow(int position, Map map, TextView[] views) {
		Object fullName = map.get("fullName");
		views[0].setText("孩子" + (position + 1));
		views[1].setText(fullName == null ? "" : fullName.toString());
	}
}
