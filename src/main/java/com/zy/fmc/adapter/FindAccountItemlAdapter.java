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
 * Account names found for a phone number, one findaccount_result_item row each.
 */
@SuppressWarnings("rawtypes")
public class FindAccountItemlAdapter extends BaseAdapter {

    private static class ViewHolder {
        TextView account;
        TextView bindStatus;
    }

    /** Keys of each row map: account name, bind status. */
    public static String ItemKey_row1 = "row_1";
    public static String ItemKey_row2 = "row_2";

    private List list;
    private LayoutInflater mInflater;

    /** The list is kept by reference; the caller fills it and then calls refreshData. */
    public FindAccountItemlAdapter(Context context, List list) {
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
            mView = mInflater.inflate(R.layout.findaccount_result_item, null);
            mHolder = new ViewHolder();
            mHolder.account = (TextView) mView.findViewById(R.id.findaccount_item_1);
            mHolder.bindStatus = (TextView) mView.findViewById(R.id.findaccount_item_2);
            mView.setTag(mHolder);
        }
        Map map = (Map) list.get(position);
        mHolder.account.setText(text(map, ItemKey_row1));
        mHolder.bindStatus.setText(text(map, ItemKey_row2));
        return mView;
    }

    /** A missing or empty value shows as a single space, so a recycled row keeps no old text. */
    private String text(Map map, String key) {
        Object value = map.get(key);
        return (value == null || "".equals(value)) ? " " : value.toString();
    }
}
