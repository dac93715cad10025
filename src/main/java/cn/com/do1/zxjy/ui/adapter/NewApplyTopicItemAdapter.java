package cn.com.do1.zxjy.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import cn.com.do1.component.adapter.ViewHolder;
import cn.com.do1.zxjy.R;

import java.util.List;

/**
 * The grades a new topic is meant for, one check box each. A tap on a grade sends a Message to
 * the handler: obj = the grade's label, arg1 = its position, arg2 = 1 when it became checked, 0
 * when unchecked.
 */
public class NewApplyTopicItemAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<String> mListData;
    private boolean[] mChecked;
    private Handler mHandler;

    public NewApplyTopicItemAdapter(Context context, List<String> listData) {
        this.mListData = listData;
        mChecked = new boolean[listData != null ? listData.size() : 0];
        mInflater = LayoutInflater.from(context);
    }

    public void setHandler(Handler handler) {
        this.mHandler = handler;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.new_apply_topic_list_item, null);
        }
        CheckBox grade = ViewHolder.get(convertView, R.id.grade_1);
        grade.setText(mListData.get(position));
        grade.setChecked(mChecked[position]);
        grade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check box has already toggled itself when the click arrives.
                mChecked[position] = ((CheckBox) v).isChecked();
                if (mHandler != null) {
                    Message msg = mHandler.obtainMessage();
                    msg.obj = mListData.get(position);
                    msg.arg1 = position;
                    msg.arg2 = mChecked[position] ? 1 : 0;
                    mHandler.sendMessage(msg);
                }
            }
        });
        return convertView;
    }
}
