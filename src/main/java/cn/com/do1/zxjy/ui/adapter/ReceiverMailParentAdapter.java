package cn.com.do1.zxjy.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.com.do1.component.adapter.ViewHolder;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.ReceiverMailParentInfo;

import java.util.List;

/**
 * Letters a headmaster received: each row shows the sender, the start of the letter, the campus,
 * the time and whether it was read ("0" unread, "1" read).
 */
public class ReceiverMailParentAdapter extends BeanListAdapter<ReceiverMailParentInfo> {

	public ReceiverMailParentAdapter(Context context, List<ReceiverMailParentInfo> listData) {
		super(context, listData, R.layout.receiver_mail_list_item_parent);
	}

	@Override
	protected void bindRow(View row, ReceiverMailParentInfo info, int position) {
		TextView name = ViewHolder.get(row, R.id.textView_person);
		TextView content = ViewHolder.get(row, R.id.textView_content);
		TextView school = ViewHolder.get(row, R.id.textView_school);
		TextView time = ViewHolder.get(row, R.id.textView_time);
		TextView read = ViewHolder.get(row, R.id.textView_status_no);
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
	}
}
