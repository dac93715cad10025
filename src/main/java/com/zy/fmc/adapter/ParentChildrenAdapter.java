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
 * The parent's children as the login answer gives them (maps with fullName), one
 * parent_children_listview_item row each: "孩子N" and the child's name.
 */
public class ParentChildrenAdapter extends BaseAdapter {

    private static class ViewHolder {
        TextView title;
        TextView name;
    }

    private List<Map<String, Object>> list;
    private LayoutInflater mInflater;

    public ParentChildrenAdapter(Context context, List<Map<String, Object>> list) {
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
        ViewHolder mHolder;
        if (mView != null) {
            mHolder = (ViewHolder) mView.getTag();
        } else {
            mView = mInflater.inflate(R.layout.parent_children_listview_item, null);
            mHolder = new ViewHolder();
            mHolder.title = (TextView) mView.findViewById(R.id.parent_children_title);
            mHolder.name = (TextView) mView.findViewById(R.id.parent_children_name);
            mView.setTag(mHolder);
        }
        Object fullName = list.get(position).get("fullName");
        mHolder.title.setText("孩子" + (position + 1));
        mHolder.name.setText(fullName == null ? "" : fullName.toString());
        return mView;
    }
}
