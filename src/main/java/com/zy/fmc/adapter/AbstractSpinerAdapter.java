package com.zy.fmc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.zy.fmc.adapter.entity.SpinnerEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the choices of a drop-down spinner and the index of the chosen one. Subclasses draw the
 * rows.
 */
public abstract class AbstractSpinerAdapter extends BaseAdapter {

	/** Told which choice the user picked. */
	public interface IOnItemSelectListener {
		void onItemClick(SpinnerEntity entity);
	}

	protected LayoutInflater mInflater;
	protected List<SpinnerEntity> list = new ArrayList<SpinnerEntity>();
	protected int selectIndex = -1;

	public AbstractSpinerAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Replaces the choices (the list is kept, not copied) and marks selIndex as chosen.
	 */
	public void refreshData(List<SpinnerEntity> objects, int selIndex) {
		list = objects != null ? objects : new ArrayList<SpinnerEntity>();
		selectIndex = -1;
		setSelectIndex(selIndex);
		notifyDataSetChanged();
	}

	public void setSelectIndex(int selIndex) {
		if (selIndex >= 0 && selIndex < list.size()) {
			selectIndex = selIndex;
		}
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public SpinnerEntity getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
