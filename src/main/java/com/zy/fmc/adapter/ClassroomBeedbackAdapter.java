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
 * Binds each lesson Map to one row of classroom_feedback_listview_item.
 */
@SuppressWarnings("rawtypes")
public class ClassroomBeedbackAdapter extends BaseAdapter {

    private static class ViewHolder {
        TextView subject;
        TextView teacher;
        TextView week;
        TextView year;
        TextView time;
        TextView keshi;
        TextView tishi;
    }

    /**
     * Keys of each row map: course--grade, teacher, week day, month-day, time range, lesson hours,
     * and "true" when the lesson has feedback.
     */
    public static String ItemKey_row1 = "row_1";
    public static String ItemKey_row2 = "row_2";
    public static String ItemKey_row3 = "row_3";
    public static String ItemKey_row4 = "row_4";
    public static String ItemKey_row5 = "row_5";
    public static String ItemKey_row6 = "row_6";
    public static String ItemKey_row7 = "row_7";

    private List list;
    private LayoutInflater mInflater;

    /** The list is kept by reference; the caller fills it and then calls refreshData. */
    public ClassroomBeedbackAdapter(Context context, List list) {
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
            mView = mInflater.inflate(R.layout.classroom_feedback_listview_item, null);
            mHolder = new ViewHolder();
            mHolder.subject = (TextView) mView.findViewById(R.id.classroombeedback_textview_subject);
            mHolder.teacher = (TextView) mView.findViewById(R.id.classroombeedback_textview_teacher);
            mHolder.week = (TextView) mView.findViewById(R.id.classroombeedback_textview_week);
            mHolder.year = (TextView) mView.findViewById(R.id.classroombeedback_textview_year);
            mHolder.time = (TextView) mView.findViewById(R.id.classroombeedback_textview_time);
            mHolder.keshi = (TextView) mView.findViewById(R.id.classroombeedback_textview_keshi);
            mHolder.tishi = (TextView) mView.findViewById(R.id.classroombeedback_tishi);
            mView.setTag(mHolder);
        }
        Map map = (Map) list.get(position);
        mHolder.subject.setText(text(map, ItemKey_row1));
        mHolder.teacher.setText(text(map, ItemKey_row2));
        mHolder.week.setText(text(map, ItemKey_row3));
        mHolder.year.setText(text(map, ItemKey_row4));
        mHolder.time.setText(text(map, ItemKey_row5));
        mHolder.keshi.setText(text(map, ItemKey_row6));
        mHolder.tishi.setText("true".equals(text(map, ItemKey_row7)) ? "已反馈" : "暂无反馈");
        return mView;
    }

    /** A missing or empty value shows as a single space, so a recycled row keeps no old text. */
    private String text(Map map, String key) {
        Object value = map.get(key);
        return (value == null || "".equals(value)) ? " " : value.toString();
    }
}
