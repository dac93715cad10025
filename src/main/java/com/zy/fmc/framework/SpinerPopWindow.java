/*
 * Shows a list of SpinnerEntity choices in a focusable popup and reports the one picked. The
 * constructor inflates the layout and attaches an inner adapter to its list. refreshData hands
 * that adapter a new list and the index to highlight. A row click closes the popup, moves the
 * highlight to that row, and then passes the clicked entity to the listener set through
 * setItemListener.
 */
package com.zy.fmc.framework;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zy.fmc.R;
import com.zy.fmc.adapter.AbstractSpinerAdapter;
import com.zy.fmc.adapter.entity.SpinnerEntity;

import java.util.List;

/**
 * Drop-down list hung under a title bar text. Picking a row tells the listener and closes the
 * window. The caller sets the width before showAsDropDown.
 */
public class SpinerPopWindow extends PopupWindow implements AdapterView.OnItemClickListener {

	private AbstractSpinerAdapter mAdapter;
	private AbstractSpinerAdapter.IOnItemSelectListener mItemSelectListener;

	public SpinerPopWindow(Context context) {
		super(context);
		View view = View.inflate(context, R.layout.spiner_window_layout, null);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable plus outside-touchable lets the popup take input and close when the user taps
		// elsewhere.
		setFocusable(true);
		setOutsideTouchable(true);
		// Without a background a touch outside would not close the window.
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		ListView listView = (ListView) view.findViewById(R.id.spiner_window_listview);
		mAdapter = new SpinerAdapter(context);
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(this);
	}

	public void setItemListener(AbstractSpinerAdapter.IOnItemSelectListener listener) {
		mItemSelectListener = listener;
	}

	public void refreshData(List<SpinnerEntity> list, int selIndex) {
		mAdapter.refreshData(list, selIndex);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// The window is dismissed first, but the highlight update and listener call still run
		// afterwards.
		dismiss();
		mAdapter.setSelectIndex(pos);
		mAdapter.notifyDataSetChanged();
		if (mItemSelectListener != null) {
			// getItem(pos) is the clicked SpinnerEntity; with no listener set, a click only moves
			// the highlight.
			mItemSelectListener.onItemClick(mAdapter.getItem(pos));
		}
	}

	/** One spiner_item_layout row a choice; the chosen one in orange. */
	private static class SpinerAdapter extends AbstractSpinerAdapter {

		SpinerAdapter(Context context) {
			super(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row when the list offers one, so only the first few rows are
			// inflated.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.spiner_item_layout, null);
			}
			TextView textView = (TextView) convertView.findViewById(R.id.spiner_item_textView);
			textView.setText(getItem(position).getItemValue());
			// Only the row whose position equals selectIndex turns orange; every other row is set
			// back to black, which matters because a recycled row keeps its last colour.
			textView.setTextColor(position == selectIndex ? Color.parseColor("#fc8300") : Color.BLACK);
			return convertView;
		}
	}
}
