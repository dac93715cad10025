/*
 * Supplies a list widget with rows built from maps, each row showing five text values taken from
 * the keys row_1 to row_5. The adapter stores the caller's List object and exposes it through
 * getData, so the caller, insertData and the widget all work on one list. After any edit that
 * bypasses insertData, refreshData has to be called. getView recycles row views via a ViewHolder
 * tag and then overwrites all five fields for the requested position.
 */
package com.zy.fmc.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zy.fmc.R;

import java.util.List;
import java.util.Map;

public class ExChangeClassItemAdapter extends BaseAdapter{
	
    /**
     * Holds the five TextViews of one inflated row so a reused row needs no findViewById calls; it
     * lives in the row view's tag.
     */
    public class ViewHolder {  
    	 TextView exchange_class_textview_subject;  
    	 TextView exchange_class_textview_school; 
    	 TextView exchange_class_textview_teacher;   
    	 TextView  exchange_class_textview_countnumber; 
    	 TextView  exchange_class_textview_overnumber; 
    }  
    
	private Activity activity;
	/**
	 * Shared with whoever built the adapter; element n is drawn at widget position n.
	 */
	private List<Map> list;
	private LayoutInflater mInflater;
		
	public ExChangeClassItemAdapter( Activity activity,List<Map> list) {		
		this.activity=activity;		
		this.list=list;	
		mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	
	
	@Override
	public int getCount() {		
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	  
	/**
	 * Hands out the backing list itself, so a caller can add or remove entries but must then call
	 * refreshData.
	 */
	public List<Map> getData(){
		return this.list;
	}

	/**
	 * Keys expected in each entry map: row_1 to row_5 fill the subject, school, teacher,
	 * countnumber and overnumber views in that order.
	 */
	public static String ItemKey_row1="row_1";
	public static String ItemKey_row2="row_2";
	public static String ItemKey_row3="row_3";
	public static String ItemKey_row4="row_4";
	public static String ItemKey_row5="row_5";	
	
	/***
	 * 插入新的数据到列表中进行显示
	 * @param items  新数据项   格式为 Map[ItemKey_row1,值,ItemKey_row2,值,ItemKey_row3,值,ItemKey_row4,值,ItemKey_row5,值]
	 */
	public void insertData(Map items) {
		// Appends the new map as the last element, then calls notifyDataSetChanged so the widget
		// picks up the extra row.
		list.add(list.size(), items);
		notifyDataSetChanged();
	}
	
	/**
	 * 刷新ListView    在加载数据后和点击刷新后刷新listView  
	 */
	public void refreshData() {
		notifyDataSetChanged();
	}
	
	
	@Override
	public View getView(int position, View mView, ViewGroup arg2) {
		ViewHolder mHolder=null;
		// A recycled row was inflated earlier and tagged with its holder, so only a new inflate
		// repeats the view lookups.
		if(mView!=null) {
			mHolder=(ViewHolder) mView.getTag();
		}else {
			mHolder=new ViewHolder();
			mView=mInflater.inflate(R.layout.exchange_class_listview_item , null);
			mHolder.exchange_class_textview_subject=(TextView) mView.findViewById(R.id.exchange_class_textview_subject);
			mHolder.exchange_class_textview_school=(TextView) mView.findViewById(R.id.exchange_class_textview_school);
			mHolder.exchange_class_textview_teacher=(TextView) mView.findViewById(R.id.exchange_class_textview_teacher);
			mHolder.exchange_class_textview_countnumber=(TextView) mView.findViewById(R.id.exchange_class_textview_countnumber);
			mHolder.exchange_class_textview_overnumber=(TextView) mView.findViewById(R.id.exchange_class_textview_overnumber);
			mView.setTag(mHolder);
		}
		Map map = list.get(position);
		String tree_row1 = getItemKey_row1(map);
		String tree_row2 = getItemKey_row2(map);
		String tree_row3 = getItemKey_row3(map);
		String tree_row4 = getItemKey_row4(map);
		String tree_row5 = getItemKey_row5(map);
        // Every field is written on both branches, because a reused row would otherwise keep the
        // previous item's value. Example: {row_1="Math", row_2=""} shows "Math" and a single
        // space.
        if(tree_row1!=null)
        	mHolder.exchange_class_textview_subject.setText(tree_row1);
        else
        	mHolder.exchange_class_textview_subject.setText(" ");
        
        if(tree_row2!=null)
        	mHolder.exchange_class_textview_school.setText(tree_row2);
        else
        	mHolder.exchange_class_textview_school.setText(" ");
        if(tree_row3!=null)
        	mHolder.exchange_class_textview_teacher.setText(tree_row3);
        else
        	mHolder.exchange_class_textview_teacher.setText(" ");
        if(tree_row4!=null)
        	mHolder.exchange_class_textview_countnumber.setText(tree_row4);
        else
        	mHolder.exchange_class_textview_countnumber.setText(" ");
        if(tree_row5!=null)
        	mHolder.exchange_class_textview_overnumber.setText(tree_row5);
        else
        	mHolder.exchange_class_textview_overnumber.setText(" ");
		return mView;
	}	

	 /**
	  * Maps an empty-string value to null and any other value to its toString; a missing key is
	  * not handled, because its null value would reach toString.
	  */
	 private String getItemKey_row1(Map items) {
	    	return  (!"".equals(items.get(ItemKey_row1)))?items.get(ItemKey_row1).toString():null;		
		}
	 private String getItemKey_row2(Map items) {
	    	return  (!"".equals(items.get(ItemKey_row2)))?items.get(ItemKey_row2).toString():null;		
		}
	 private String getItemKey_row3(Map items) {
	    	return  (!"".equals(items.get(ItemKey_row3)))?items.get(ItemKey_row3).toString():null;		
		}
	 private String getItemKey_row4(Map items) {
	    	return  (!"".equals(items.get(ItemKey_row4)))?items.get(ItemKey_row4).toString():null;		
		}
	 private String getItemKey_row5(Map items) {
	    	return  (!"".equals(items.get(ItemKey_row5)))?items.get(ItemKey_row5).toString():null;		
		}
}
