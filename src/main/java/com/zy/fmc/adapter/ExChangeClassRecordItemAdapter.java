/*
 * Backs a list widget whose rows each show two text values, read from a map under row_1 and row_2.
 * The caller's List object is kept and returned by getData, so insertData and outside edits touch
 * the same list, and outside edits need refreshData to appear. getView reuses rows via a
 * ViewHolder stored in the view tag and sets both fields on every call.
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

public class ExChangeClassRecordItemAdapter extends BaseAdapter{
	
    /**
     * Caches the row's two TextViews; it is attached as the tag when the row is first inflated.
     */
    public class ViewHolder {  
    	 TextView exchang_class_record_subject;  
    	 TextView exchang_class_record_jiang; 
    }  
    
	private Activity activity;
	private List<Map> list;
	private LayoutInflater mInflater;
		
	public ExChangeClassRecordItemAdapter( Activity activity,List<Map> list) {		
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
	 * Returns the backing list itself rather than a copy.
	 */
	public List<Map> getData(){
		return this.list;
	}

	public static String ItemKey_row1="row_1";
	public static String ItemKey_row2="row_2";
	
	/***
	 * 插入新的数据到列表中进行显示
	 * @param items  新数据项   格式为 Map[ItemKey_row1,值,ItemKey_row2,值]
	 */
	public void insertData(Map items) {
		// Places the map after the last element and notifies the widget to redraw.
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
		// A reused row already has its holder in the tag, so the view lookups are skipped.
		if(mView!=null) {
			mHolder=(ViewHolder) mView.getTag();
		}else {
			mHolder=new ViewHolder();
			mView=mInflater.inflate(R.layout.exchange_class_record_listview_item , null);
			mHolder.exchang_class_record_subject=(TextView) mView.findViewById(R.id.exchang_class_record_subject);
			mHolder.exchang_class_record_jiang=(TextView) mView.findViewById(R.id.exchang_class_record_jiang);
			mView.setTag(mHolder);
		}
		Map map = list.get(position);
		String tree_row1 = getItemKey_row1(map);
		String tree_row2 = getItemKey_row2(map);
        // Both branches write the field so a recycled row drops the earlier item's text; an empty
        // value shows as a single space.
        if(tree_row1!=null)
        	mHolder.exchang_class_record_subject.setText(tree_row1);
        else
        	mHolder.exchang_class_record_subject.setText(" ");
        
        if(tree_row2!=null)
        	mHolder.exchang_class_record_jiang.setText(tree_row2);
        else
        	mHolder.exchang_class_record_jiang.setText(" ");      

		return mView;
	}	

	 /**
	  * Returns null for an empty-string value and otherwise the value's toString; each entry must
	  * contain the key.
	  */
	 private String getItemKey_row1(Map items) {
	    	return  (!"".equals(items.get(ItemKey_row1)))?items.get(ItemKey_row1).toString():null;		
		}
	 private String getItemKey_row2(Map items) {
	    	return  (!"".equals(items.get(ItemKey_row2)))?items.get(ItemKey_row2).toString():null;		
		}

}
