/*
 * Feeds a list widget with one row per map in a list supplied by the caller, each row showing five
 * text fields read from the keys row_1 to row_5. The adapter keeps the caller's List object itself
 * rather than a copy of it, so insertData and any outside edits change the same list. Outside
 * edits appear on screen only after refreshData. getView reuses row views through a ViewHolder
 * kept in the view tag, then fills every field from the map at that position.
 */
package com.zy.fmc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zy.fmc.R;

import java.util.List;
import java.util.Map;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class ElectiveCourseItemAdapter extends BaseAdapter{
	
    // Caches the five TextViews of one inflated row and is stored as that row's tag, so a recycled
    // row skips the findViewById lookups.
    public class ViewHolder {  
    	 TextView elective_course_item_name;  
    	 TextView elective_course_item_price; 
    	 TextView elective_course_item_grade; 
    	 TextView elective_course_item_datetime;   	 
    	 TextView  elective_course_item_xiaoqu; 
    }  
    
	private Context context;
	// Backing data shared with the caller; widget position n shows element n of this list.
	private List<Map<String, Object>> list;
	private LayoutInflater mInflater;
		
	public ElectiveCourseItemAdapter( Context _context,List<Map<String, Object>> list) {
		
		this.context=_context;
		this.list=list;	
		mInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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



	// Keys a caller must use when building an entry; row_1 to row_5 feed the name, price, grade,
	// datetime and xiaoqu views in that order.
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
		// Appends at index size(), which is the end of the list, then notifies the widget so the
		// new last row is drawn.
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
		// A non-null mView is a recycled row that already carries the holder attached below, so
		// only a freshly inflated row needs its views looked up.
		if(mView!=null) {
			mHolder=(ViewHolder) mView.getTag();
		}else {
			mHolder=new ViewHolder();
			mView=mInflater.inflate(R.layout.elective_course_item , null);
			mHolder.elective_course_item_name=(TextView) mView.findViewById(R.id.elective_course_item_name);
			mHolder.elective_course_item_price=(TextView) mView.findViewById(R.id.elective_course_item_price);
			mHolder.elective_course_item_grade=(TextView) mView.findViewById(R.id.elective_course_item_grade);
			mHolder.elective_course_item_datetime=(TextView) mView.findViewById(R.id.elective_course_item_datetime);
			mHolder.elective_course_item_xiaoqu=(TextView) mView.findViewById(R.id.elective_course_item_xiaoqu);
			mView.setTag(mHolder);
		}
		// Position indexes the shared list directly, so the list must not shrink between getCount
		// and this call.
		Map<String, Object> map = list.get(position);
		String tree_row1 = getItemKey_row1(map);
		String tree_row2 = getItemKey_row2(map);
		String tree_row3 = getItemKey_row3(map);
		String tree_row4 = getItemKey_row4(map);
		String tree_row5 = getItemKey_row5(map);
        // Each field is set on both branches because a recycled row still shows the previous
        // item's text; an empty-string value arrives here as null and is shown as a single space.
        if(tree_row1!=null)
        	mHolder.elective_course_item_name.setText(tree_row1);
        else
        	mHolder.elective_course_item_name.setText(" ");
        
        if(tree_row2!=null)
        	mHolder.elective_course_item_price.setText(tree_row2);
        else
        	mHolder.elective_course_item_price.setText(" ");
        if(tree_row3!=null)
        	mHolder.elective_course_item_grade.setText(tree_row3);
        else
        	mHolder.elective_course_item_grade.setText(" ");
        if(tree_row4!=null)
        	mHolder.elective_course_item_datetime.setText(tree_row4);
        else
        	mHolder.elective_course_item_datetime.setText(" ");
        if(tree_row5!=null)
        	mHolder.elective_course_item_xiaoqu.setText(tree_row5);
        else
        	mHolder.elective_course_item_xiaoqu.setText(" ");
		return mView;
	}	

	 // Returns the value's toString, or null when the value is exactly the empty String; the key
	 // must be present, because a null value would reach toString. Example: {row_1="Math"} gives
	 // "Math", while {row_1=""} gives null.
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
