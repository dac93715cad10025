package com.zy.fmc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zy.fmc.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Courses of the day picked in the day strip, one coursetwoday_listview_item row a course.
 */
@SuppressWarnings("rawtypes")
public class CourseTwoDayListViewAdapter extends BaseAdapter {

    private static class ViewHolder {
        TextView item1;
        TextView item2;
        TextView item3;
    }

    /** Keys of each course map, shown in coursetwoday_listview_item_1..3 in that order. */
    public static String ItemKey_row1 = "row_1";
    public static String ItemKey_row2 = "row_2";
    public static String ItemKey_row3 = "row_3";

    private List<Map> list;
    private LayoutInflater mInflater;

    /** A null list (a day without courses) shows no rows. */
    public CourseTwoDayListViewAdapter(Context context, List<Map> list) {
        this.list = list != null ? list : new ArrayList<Map>();
        mInflater = LayoutInflater.from(context);
    }

    /** Shows another day's list; null shows no rows. */
    public void refershData(List<Map> list) {
        this.list = list != null ? list : new ArrayList<Map>();
        notifyDataSetChanged();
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

    @Override
    public View getView(int position, View mView, ViewGroup parent) {
        ViewHolder mHolder;
        if (mView != null) {
            mHolder = (ViewHolder) mView.getTag();
        } else {
            mView = mInflater.inflate(R.layout.coursetwoday_listview_item, null);
            mHolder = new ViewHolder();
            mHolder.item1 = (TextView) mView.findViewById(R.id.coursetwoday_listview_item_1);
            mHolder.item2 = (TextView) mView.findViewById(R.id.coursetwoday_listview_item_2);
            mHolder.item3 = (TextView) mView.findViewById(R.id.coursetwoday_listview_item_3);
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
