package cn.com.do1.zxjy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.do1.component.adapter.ViewHolder;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.ChildList;

import java.util.List;

/**
 * The children on the user's own profile: each row shows a child's name and campus.
 */
public class MyDataAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<ChildList> mListData;

    public MyDataAdapter(Context context, List<ChildList> listData) {
        this.mListData = listData;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mListData != null ? mListData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mListData != null ? mListData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.my_personal_data_item, null);
        }
        TextView childName = ViewHolder.get(convertView, R.id.textView_child_one);
        TextView campusName = ViewHolder.get(convertView, R.id.textView_address);
        ChildList child = mListData.get(position);
        childName.setText(child.getChildName());
        campusName.setText(child.getCampusName());
        return convertView;
    }
}
