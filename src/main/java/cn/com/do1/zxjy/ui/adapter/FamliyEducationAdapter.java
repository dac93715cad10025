package cn.com.do1.zxjy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.do1.component.adapter.ViewHolder;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.FamliyEducationInfo;

import java.util.List;

/**
 * Family-education entries: each row shows the entry's title, in the row layout of the column
 * articles.
 */
public class FamliyEducationAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<FamliyEducationInfo> mListData;

    public FamliyEducationAdapter(Context context, List<FamliyEducationInfo> listData) {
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
            convertView = mInflater.inflate(R.layout.famliy_education_item, null);
        }
        TextView title = ViewHolder.get(convertView, R.id.textView_education);
        title.setText(mListData.get(position).getTitle());
        return convertView;
    }
}
