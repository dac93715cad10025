/*
 * Shows the followed columns as a drop-down list of their names. The constructor inflates the list
 * layout and fills an ArrayAdapter with one name per ProgaramInfo, in the order given. The caller
 * then sets the item listener and keeps the same list, so a clicked position can be looked up in
 * it.
 */
package cn.com.do1.zxjy.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.ProgaramInfo;

/**
 * Drop-down list of the columns the user follows, one row per column name; the position given
 * to the item listener indexes the list passed in.
 */
public class ColumnConcernWindow extends PopupWindow {

	private ListView mListView;

	public ColumnConcernWindow(Activity activity, List<ProgaramInfo> columns) {
		// The window wraps its content and is focusable, so it takes touches and the back key
		// while open.
		super(LayoutInflater.from(activity).inflate(R.layout.column_concern_listview, null),
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A transparent background lets touches outside the window close it; without a background
		// drawable, setOutsideTouchable has no effect on older Android versions.
		setBackgroundDrawable(new ColorDrawable(0));
		setOutsideTouchable(true);
		// Names are copied in order, so row position n is columns.get(n).
		List<String> names = new ArrayList<String>();
		for (ProgaramInfo column : columns) {
			names.add(column.getColumnName());
		}
		mListView = (ListView) getContentView().findViewById(R.id.listView_concern);
		mListView.setAdapter(new ArrayAdapter<String>(activity, R.layout.column_concern_list_item,
				R.id.textView_title, names));
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		mListView.setOnItemClickListener(listener);
	}
}
