package cn.com.do1.zxjy.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;

import cn.com.do1.component.adapter.ViewHolder;
import cn.com.do1.zxjy.R;

import java.util.List;

/**
 * The grades a new topic is meant for, one check box each. A tap on a grade sends a Message to
 * the handler: obj = the grade's label, arg1 = its position, arg2 = 1 when it became checked, 0
 * when unchecked.
 */
public class NewApplyTopicItemAdapter extends BeanListAdapter<String> {

	private boolean[] mChecked;
	private Handler mHandler;

	public NewApplyTopicItemAdapter(Context context, List<String> listData) {
		super(context, listData, R.layout.new_apply_topic_list_item);
		mChecked = new boolean[listData != null ? listData.size() : 0];
	}

	public void setHandler(Handler handler) {
		this.mHandler = handler;
	}

	@Override
	protected void bindRow(View row, String label, final int position) {
		CheckBox grade = ViewHolder.get(row, R.id.grade_1);
		grade.setText(label);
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
	}
}
