package cn.com.do1.zxjy.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.com.do1.component.adapter.ViewHolder;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.FamliyEducationInfo;

import java.util.List;

/**
 * Family-education entries: each row shows the entry's title, in the row layout of the column
 * articles.
 */
public class FamliyEducationAdapter extends BeanListAdapter<FamliyEducationInfo> {

	public FamliyEducationAdapter(Context context, List<FamliyEducationInfo> listData) {
		super(context, listData, R.layout.famliy_education_item);
	}

	@Override
	protected void bindRow(View row, FamliyEducationInfo item, int position) {
		TextView title = ViewHolder.get(row, R.id.textView_education);
		title.setText(item.getTitle());
	}
}
