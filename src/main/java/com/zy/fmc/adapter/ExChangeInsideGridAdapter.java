/*
 * Backs a grid of maps, each cell showing a label from row_1, a date and time text built by
 * DateUtil from row_2 and row_3 parsed as longs, and a colour and optional badge chosen by row_4.
 * The constructor leaves both the list and the inflater null, so setList must run before the grid
 * asks for a count or a view. getView recycles cells through a GridHolder tag, strips any
 * BadgeView left on the badge container, then adds a new badge for each cell whose row_4 is not
 * "1".
 */
package com.zy.fmc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zy.fmc.R;
import com.zy.fmc.libraryviews.BadgeView;
import com.zy.fmc.util.DateUtil;

import java.util.List;
import java.util.Map;

public class ExChangeInsideGridAdapter extends BaseAdapter{

	private Context context;
	private List<Map> list;
	private LayoutInflater mInflater;
	/**
	 * Overwritten by every badge getView creates, so the getter returns the badge made for the
	 * most recently drawn cell whose row_4 is not "1", not one badge per cell.
	 */
	private  BadgeView mBadgeViewforFaxian;
	private FrameLayout mTabLiaotian;
	

	public BadgeView getmBadgeViewforFaxian() {
		return mBadgeViewforFaxian;
	}

	public ExChangeInsideGridAdapter(Context c) {
		context=c;
	}
	
	/**
	 * Sets the data and creates the inflater; calling getCount or getView before this method
	 * reaches a null list or a null inflater.
	 */
	public void setList(List<Map> data){
		this.list=data;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return this.list.size();
	}

	@Override
	public Object getItem(int index) {
		return this.list.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}
  
	
	public static String ItemKey_row1="row_1";
	public static String ItemKey_row2="row_2";
	public static String ItemKey_row3="row_3";
	public static String ItemKey_row4="row_4";
 
	
	private class GridHolder {
		TextView exchange_classinside_griditem_jiang_textView;
		TextView exchange_classinside_griditem_keshi_textView;
	}
	

	@Override
	public View getView(int index, View mView, ViewGroup parent) {
		GridHolder mHolder;
		
		if (mView == null) {
			mView= mInflater.inflate(R.layout.exchange_classinside_grid_item, null); 
			mHolder = new GridHolder();	
			mHolder.exchange_classinside_griditem_jiang_textView = (TextView) mView.findViewById(R.id.exchange_classinside_griditem_jiang_textView);
			mHolder.exchange_classinside_griditem_keshi_textView=(TextView)mView.findViewById(R.id.exchange_classinside_griditem_keshi_textView);
			mView.setTag(mHolder);  
		} else { 
			mHolder =  (GridHolder) mView.getTag();  
		}   
		
		
		// A null entry skips filling altogether, so a recycled cell keeps the previous item's
		// text, colour and badge.
		Map mapitem = list.get(index);  
		if(mapitem!=null){
			String tree_row1 = getItemKey_row1(mapitem);
			String tree_row2 = getItemKey_row2(mapitem);
			String tree_row3 = getItemKey_row3(mapitem);
			String tree_row4 = getItemKey_row4(mapitem);
			
		
		
			mHolder.exchange_classinside_griditem_jiang_textView.setText(tree_row1);
			// row_2 and row_3 must be numeric strings, because an empty value becomes null in its
			// getter and Long.parseLong then throws NumberFormatException.
			mHolder.exchange_classinside_griditem_keshi_textView.setText(DateUtil.one_to_one_getMouthDay(Long.parseLong(tree_row2))
					+"  " +DateUtil.one_to_one_getWeek(Long.parseLong(tree_row2))+"\n"
					+DateUtil.one_to_one_getHourTime_From_to(Long.parseLong(tree_row2),Long.parseLong(tree_row3)));
			
				// Reaches the badge container as the first child of the root, so the cell layout's
				// root must be a LinearLayout whose first child is a FrameLayout. Badges are
				// removed first because a reused cell would otherwise keep 已调 even when its new
				// status is "1".
				FrameLayout mTabLiaotian = (FrameLayout)((LinearLayout) mView).getChildAt(0);    
				/**
				 * item被回收重用时，需要把之前已经添加的BadgeView对象清除
				 */
				for(int i=0;i<mTabLiaotian.getChildCount();i++){
			    	View child=mTabLiaotian.getChildAt(i);
			    	if(child instanceof BadgeView ){
			    		mTabLiaotian.removeView(child);
			    	}  
			    }
			//1代表可调，其他表示已调
			if(tree_row4!=null && "1".equals(tree_row4)) {
				// The exact string "1" gives the orange background with no badge; any other value,
				// an empty one included, gives the grey background and a 已调 badge.
				mView.setBackgroundColor(Color.parseColor("#fab962"));
			}else {
				mView.setBackgroundColor(Color.parseColor("#888888"));
				// Each rendering of a cell whose status is not "1" builds a fresh badge, so
				// without the removal above, repeated scrolling would stack badges on the same
				// cell.
				mBadgeViewforFaxian=new BadgeView(context);
				mTabLiaotian=(FrameLayout)mView.findViewById(R.id.exchange_classinside_griditem_layout);
				mBadgeViewforFaxian.setBadgeCount("已调");
				mTabLiaotian.addView(mBadgeViewforFaxian);
			}
			
		}
		 
		
		return mView;
	}

	public void refreshData() {
		notifyDataSetChanged();
	} 

	
	
	/**
	 * Returns null for an empty-string value and otherwise the value's toString; the key must be
	 * present, since a null value would reach toString.
	 */
	private String getItemKey_row1(Map items) {
		return (!"".equals(items.get(ItemKey_row1))) ? items.get(ItemKey_row1).toString(): null;
	}

	private String getItemKey_row2(Map items) {
		return (!"".equals(items.get(ItemKey_row2))) ? items.get(ItemKey_row2).toString(): null;
	}

	private String getItemKey_row3(Map items) {
		return (!"".equals(items.get(ItemKey_row3))) ? items.get(ItemKey_row3).toString(): null;
	}
	
	private String getItemKey_row4(Map items) {
		return (!"".equals(items.get(ItemKey_row4))) ? items.get(ItemKey_row4).toString(): null;
	}
	

}
