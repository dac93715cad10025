package cn.com.do1.zxjy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.do1.component.adapter.ViewHolder;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.ReceiverMailParentInfo;

import java.util.List;

/**
 * Letters a headmaster received: each row shows the sender, the start of the letter, the campus,
 * the time and whether it was read ("0" unread, "1" read).
 */
public class ReceiverMailParentAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<ReceiverMailParentInfo> mListData;

    public ReceiverMailParentAdapter(Context context, List<ReceiverMailParentInfo> listData) {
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
            convertView = mInflater.inflate(R.layout.receiver_mail_list_item_parent, null);
        }
        TextView name = ViewHolder.get(convertView, R.id.textView_person);
        TextView content = ViewHolder.get(convertView, R.id.textView_content);
        TextView school = ViewHolder.get(convertView, R.id.textView_school);
        TextView time = ViewHolder.get(convertView, R.id.textView_time);
        TextView read = ViewHolder.get(convertView, R.id.textView_status_no);
        ReceiverMailParentInfo info = mListData.get(position);
        name.setText(info.getUserName());
        // Long letters are cut to their first 50 characters.
        String body = info.getBody() != null ? info.getBody() : "";
        if (body.length() > 50) {
            content.setText(body.substring(0, 50) + "。。。");
        } else {
            content.setText(body);
        }
        school.setText(info.getCampusName());
        time.setText(info.getCreTime());
        if ("0".equals(info.getIsRead())) {
            read.setText("未读");
            read.setVisibility(View.VISIBLE);
        } else if ("1".equals(info.getIsRead())) {
            read.setText("已读");
            read.setVisibility(View.VISIBLE);
        } else {
            read.setVisibility(View.GONE);
        }
        return convertView;
    }
}
