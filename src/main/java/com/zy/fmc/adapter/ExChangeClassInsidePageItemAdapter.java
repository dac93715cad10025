/*
 * Backs a list of maps, showing three text fields from row_1 to row_3 for each map and a status
 * label derived from row_4. The caller's List object is held directly and is also returned by
 * getData, so every holder edits the same list. Changes made outside insertData need refreshData
 * before they show. getView reuses rows through a ViewHolder in the view tag and rewrites every
 * field for the current position.
 */
package com.zy.fmc.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zy.fmc.R;

import java.util.List;
import java.util.Map;

public class ExChangeClassInsidePageItemAdapter extends BaseAdapter{
	
    /**
     * Per-row cache of the four TextViews, attached to the row as its tag after the first inflate.
     */
    public class ViewHolder {  
    	 TextView exchang_class_insidepage_jiang;  
    	 TextView exchang_class_insidepage_time; 
    	 TextView exchang_class_insidepage_zhou;   
    	 TextView  exchang_class_insidepage_statue; 
    }  
    
	private Activity activity;
	private List<Map> list;
	private LayoutInflater mInflater;
		
	public ExChangeClassInsidePageItemAdapter( Activity activity,List<Map> list) {		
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
	 * Returns the live backing list, not a copy; edits made through it appear only after
	 * refreshData.
	 */
	public List<Map> getData(){
		return this.list;
	}

	/**
	 * Entry keys: row_1 to row_3 are shown as text, and row_4 selects the status label.
	 */
	public static String ItemKey_row1="row_1";
	public static String ItemKey_row2="row_2";
	public static String ItemKey_row3="row_3";
	public static String ItemKey_row4="row_4";	
	
	/***
	 * 插入新的数据到列表中进行显示
	 * @param items  新数据项   格式为 Map[ItemKey_row1,值,ItemKey_row2,值,ItemKey_row3,值,ItemKey_row4,值]
	 */
	public void insertData(Map items) {
		// Adds the map after the current last element and triggers a redraw.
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
		// A recycled row already holds its ViewHolder in the tag, so the lookups run once per
		// inflated row.
		if(mView!=null) {
			mHolder=(ViewHolder) mView.getTag();
		}else {
			mHolder=new ViewHolder();
			mView=mInflater.inflate(R.layout.exchang_class_insidepage_listview_item , null);
			mHolder.exchang_class_insidepage_jiang=(TextView) mView.findViewById(R.id.exchang_class_insidepage_jiang);
			mHolder.exchang_class_insidepage_time=(TextView) mView.findViewById(R.id.exchang_class_insidepage_time);
			mHolder.exchang_class_insidepage_zhou=(TextView) mView.findViewById(R.id.exchang_class_insidepage_zhou);
			mHolder.exchang_class_insidepage_statue=(TextView) mView.findViewById(R.id.exchang_class_insidepage_statue);	
			mView.setTag(mHolder);
		}
		Map map = list.get(position);
		String tree_row1 = getItemKey_row1(map);
		String tree_row2 = getItemKey_row2(map);
		String tree_row3 = getItemKey_row3(map);
		String tree_row4 = getItemKey_row4(map);
        // Text is set on both branches so that nothing from a recycled row's earlier item
        // survives; an empty value becomes a single space.
        if(tree_row1!=null)
        	mHolder.exchang_class_insidepage_jiang.setText(tree_row1);
        else
        	mHolder.exchang_class_insidepage_jiang.setText(" ");
        
        if(tree_row2!=null)
        	mHolder.exchang_class_insidepage_time.setText(tree_row2);
        else
        	mHolder.exchang_class_insidepage_time.setText(" ");
        if(tree_row3!=null)
        	mHolder.exchang_class_insidepage_zhou.setText(tree_row3);
        else
        	mHolder.exchang_class_insidepage_zhou.setText(" ");
        
        // Only the exact string "1" gives the black 调课 label. Any other value, including an empty
        // one that arrives as null, gives the orange 已调课 label. Both branches set the colour as
        // well as the text, because a recycled row may still carry the other state's colour.
        if(tree_row4!=null && "1".equals(tree_row4)) {
        	mHolder.exchang_class_insidepage_statue.setText("调课");	      
            mHolder.exchang_class_insidepage_statue.setTextColor(Color.parseColor("#000000"));
        }else {
        	mHolder.exchang_class_insidepage_statue.setText("已调课");	  
            mHolder.exchang_class_insidepage_statue.setTextColor(Color.parseColor("#fc8300"));
        }
			
        

		return mView;
	}	

	 /**
	  * Yields null for an empty-string value and otherwise the value's toString; the key has to
	  * exist in the map, since a null value would reach toString.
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

}
