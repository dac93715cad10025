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

/**
 * Binds each lecture or lesson of a course to one row of course_3_class_listview_item.
 */
@SuppressWarnings("rawtypes")
public class CourseThreeClassAdapter extends BaseAdapter {

    private static class ViewHolder {
        TextView item1;
        TextView item2;
        TextView item3;
    }

    /** Keys of each row map: lecture or lesson hours, date and time range, week day. */
    public static String ItemKey_row1 = "row_1";
    public static String ItemKey_row2 = "row_2";
    public static String ItemKey_row3 = "row_3";

    private List<Map> list;
    private LayoutInflater mInflater;

    /** The list is kept by reference; the caller fills it and then calls refreshData. */
    public CourseThreeClassAdapter(Context context, List<Map> list) {
        this.list = list;
        mInflater = LayoutInflater.from(context);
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
     * 刷新ListView 在加载数据后刷新
     */
    public void refreshData() {
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View mView, ViewGroup parent) {
        ViewHolder mHolder;
        if (mView != null) {
            mHolder = (ViewHolder) mView.getTag();
        } else {
            mView = mInflater.inflate(R.layout.course_3_class_listview_item, null);
            mHolder = new ViewHolder();
            mHolder.item1 = (TextView) mView.findViewById(R.id.courseclass_item_1);
            mHolder.item2 = (TextView) mView.findViewById(R.id.courseclass_item_2);
            mHolder.item3 = (TextView) mView.findViewById(R.id.courseclass_item_3);
            mView.setTag(mHolder);
        }
        Map map = list.get(position);
        mHolder.item1.setText(text(map, ItemKey_row1));
        mHolder.item2.setText(text(map, ItemKey_row2));
        mHolder.item3.setText(text(map, ItemKey_row3));
        return mView;
    }

    /** A missing or empty value shows as a single space, so a recycled row keeps no old text. */
    private String text(Map map, String key) {
        Object value = map.get(key);
        return (value == null || "".equals(value)) ? " " : value.toString();
    }
}
