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
 * Day titles of the day strip, one coursetwoday_grid_item cell a day.
 */
@SuppressWarnings("rawtypes")
public class CourseTwoDayAdapter extends BaseAdapter {

    private static class GridHolder {
        TextView title;
        TextView title2;
        TextView number;
    }

    /**
     * Keys of each day map: row_1 the day, written with CourseSubjectUtil.format_m_d (also the key
     * of that day's course list); row_2 the week day and row_3 the number of courses, both
     * optional.
     */
    public static String ItemKey_row1 = "row_1";
    public static String ItemKey_row2 = "row_2";
    public static String ItemKey_row3 = "row_3";

    private List<Map> list;
    private LayoutInflater mInflater;

    public CourseTwoDayAdapter(Context context, List<Map> list) {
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

    @Override
    public View getView(int position, View mView, ViewGroup parent) {
        GridHolder mHolder;
        if (mView != null) {
            mHolder = (GridHolder) mView.getTag();
        } else {
            mView = mInflater.inflate(R.layout.coursetwoday_grid_item, null);
            mHolder = new GridHolder();
            mHolder.title = (TextView) mView.findViewById(R.id.coursetwoday_title);
            mHolder.title2 = (TextView) mView.findViewById(R.id.coursetwoday_title2);
            mHolder.number = (TextView) mView.findViewById(R.id.coursetwoday_title_number);
            mView.setTag(mHolder);
        }
        Map map = list.get(position);
        mHolder.title.setText(text(map, ItemKey_row1));
        mHolder.title2.setText(text(map, ItemKey_row2));
        mHolder.number.setText(text(map, ItemKey_row3));
        return mView;
    }

    /** A missing or empty value shows as a single space, so a recycled cell keeps no old text. */
    private String text(Map map, String key) {
        Object value = map.get(key);
        return (value == null || "".equals(value)) ? " " : value.toString();
    }
}
