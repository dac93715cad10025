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
 * Binds each class a lecture can move into to one row of callin_class_listview_item.
 */
@SuppressWarnings("rawtypes")
public class CallInClassAdapter extends BaseAdapter {

    private static class ViewHolder {
        TextView subject;
        TextView teacher;
        TextView school;
        TextView classroom;
        TextView jiang;
        TextView week;
        TextView year;
        TextView time;
    }

    /**
     * Keys of each row map: class--grade, teacher, school zone, classroom, lecture number, week
     * day, month-day, time range. row_3 is also read by its literal name.
     */
    public static String ItemKey_row1 = "row_1";
    public static String ItemKey_row2 = "row_2";
    public static String ItemKey_row3 = "row_3";
    public static String ItemKey_row4 = "row_4";
    public static String ItemKey_row5 = "row_5";
    public static String ItemKey_row6 = "row_6";
    public static String ItemKey_row7 = "row_7";
    public static String ItemKey_row8 = "row_8";

    private List list;
    private LayoutInflater mInflater;

    /** The list is kept by reference; the caller fills it and then calls refreshData. */
    public CallInClassAdapter(Context context, List list) {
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
            mView = mInflater.inflate(R.layout.callin_class_listview_item, null);
            mHolder = new ViewHolder();
            mHolder.subject = (TextView) mView.findViewById(R.id.callin_class_textview_subject);
            mHolder.teacher = (TextView) mView.findViewById(R.id.callin_class_teacher);
            mHolder.school = (TextView) mView.findViewById(R.id.callin_class_textview_school);
            mHolder.classroom = (TextView) mView.findViewById(R.id.callin_class_textview_class);
            mHolder.jiang = (TextView) mView.findViewById(R.id.callin_class_textview_jiang);
            mHolder.week = (TextView) mView.findViewById(R.id.callin_class_textview_weak);
            mHolder.year = (TextView) mView.findViewById(R.id.callin_class_textview_year);
            mHolder.time = (TextView) mView.findViewById(R.id.callin_class_textview_time);
            mView.setTag(mHolder);
        }
        Map map = (Map) list.get(position);
        mHolder.subject.setText(text(map, ItemKey_row1));
        mHolder.teacher.setText(text(map, ItemKey_row2));
        mHolder.school.setText(text(map, ItemKey_row3));
        mHolder.classroom.setText(text(map, ItemKey_row4));
        mHolder.jiang.setText(text(map, ItemKey_row5));
        mHolder.week.setText(text(map, ItemKey_row6));
        mHolder.year.setText(text(map, ItemKey_row7));
        mHolder.time.setText(text(map, ItemKey_row8));
        return mView;
    }

    /** A missing or empty value shows as a single space, so a recycled row keeps no old text. */
    private String text(Map map, String key) {
        Object value = map.get(key);
        return (value == null || "".equals(value)) ? " " : value.toString();
    }
}
