/*
 * Lists the user's children; BeanListAdapter hands bindRow an inflated or recycled row and the
 * child at its position, and bindRow writes that child's name and campus.
 */
package cn.com.do1.zxjy.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.com.do1.component.adapter.ViewHolder;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.ChildList;

import java.util.List;

/**
 * The children on the user's own profile: each row shows a child's name and campus.
 */
public class MyDataAdapter extends BeanListAdapter<ChildList> {

	public MyDataAdapter(Context context, List<ChildList> listData) {
		super(context, listData, R.layout.my_personal_data_item);
	}

	@Override
	protected void bindRow(View row, ChildList child, int position) {
		TextView childName = ViewHolder.get(row, R.id.textView_child_one);
		TextView campusName = ViewHolder.get(row, R.id.textView_address);
		// Both fields are set on each bind, so a recycled row shows only the current child.
		childName.setText(child.getChildName());
		campusName.setText(child.getCampusName());
	}
}
