package cn.com.do1.zxjy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.do1.component.adapter.ViewHolder;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.GoodFriendApplyInfo;

import java.util.List;

/**
 * Friend requests: each row shows who asks and the request's text.
 */
public class GoodFriendApplyAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<GoodFriendApplyInfo> mListData;

    public GoodFriendApplyAdapter(Context context, List<GoodFriendApplyInfo> listData) {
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
            convertView = mInflater.inflate(R.layout.good_friend_apply_list_item, null);
        }
        TextView name = ViewHolder.get(convertView, R.id.textView_name);
        TextView content = ViewHolder.get(convertView, R.id.textView_apply);
        GoodFriendApplyInfo info = mListData.get(position);
        name.setText(info.getName());
        content.setText(info.getContent());
        return convertView;
    }
}
