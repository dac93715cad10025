/*
 * Shows mail items as list rows: sender, shortened body, campus, time and read status. The state
 * given to the constructor picks the "received" or "sent" label and can hide the read status
 * completely. Several fields fall back to an alternate getter when the first one is null.
 */
package cn.com.do1.zxjy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.do1.component.adapter.ViewHolder;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.ReceiverMailInfo;

import java.util.List;

/**信件
 *
 */
public class ReceiverMailAdapter extends BaseAdapter{
	private Context mContext;
	private List<ReceiverMailInfo> mListData;
	private LayoutInflater mInflater;
	 private int state= 0;// 0:收信通知;非0:发信通知;2:不显示阅读状态
	 
	/**
	 * Without a state argument, rows use the received-mail label and show the read status.
	 */
	public ReceiverMailAdapter(Context context,List<ReceiverMailInfo> data){
		mContext = context;
		mListData = data;
		mInflater = LayoutInflater.from(context);
	}
	
	public ReceiverMailAdapter(Context context, List<ReceiverMailInfo> data,
			int state) {
		mContext = context;
		mListData = data;
		mInflater = LayoutInflater.from(context);
		this.state = state;
		
	}

	@Override
	public int getCount() {
		return mListData==null?0:mListData.size();
	}

	@Override
	public Object getItem(int position) {
		return mListData==null?null:mListData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position,View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.receiver_mail_list_item, null);
		}
		TextView name = ViewHolder.get(convertView, R.id.textView_person);
		TextView content = ViewHolder
				.get(convertView, R.id.textView_content);
		TextView school = ViewHolder
				.get(convertView, R.id.textView_school);
		TextView view = ViewHolder.get(convertView, R.id.textView2);
		
		TextView createTime = ViewHolder.get(convertView, R.id.textView_time);
		TextView sendTime = ViewHolder.get(convertView, R.id.textView_time_receiver);
		TextView read = ViewHolder.get(convertView, R.id.textView_status_no);
		TextView hadTo = ViewHolder.get(convertView, R.id.textView_status_had);
		TextView textView_receiver_inform = ViewHolder.get(convertView, R.id.textView_receiver_inform);//收，发信通知
		ReceiverMailInfo info = mListData.get(position);
		
		String sname = info.getUserName();
			// Falls back to the masger name when the user name is null.
			if (sname==null)	sname = info.getMasgerName();
		name.setText(sname);
		
		// Bodies longer than 50 characters are cut to their first 50 and followed by "。。。"; a
		// 60-character body shows 50 plus the marker.
		if(info.getBody().length()>50){
			content.setText(info.getBody().substring(0, 50)+"。。。");
		}else {
			content.setText(info.getBody());
		}
		
		if (state!=0) {
			textView_receiver_inform.setText("发信通知");
		}else {
			textView_receiver_inform.setText("收信通知");
		}
		school.setText(info.getCampusName());
		// The send time falls back to the creation time; the same text goes into both time views.
		String time = info.getSendTime();
		if (time==null) {
			time = info.getCreTime();
		}
		createTime.setText(time);
		sendTime.setText(time);
		
		// The read flag is taken from getIsRead, or from getIsread when that is null.
		String string = info.getIsRead();
		if (info.getIsRead()==null) {
			string = info.getIsread();
		}
		// "0" shows unread. "1" shows the hadTo view when isTop is "1", otherwise it shows read.
		// Other values leave the views as the recycled row had them.
		if (state!=2) {
			if(string.equals("0")){
				read.setText("未读");
				read.setVisibility(View.VISIBLE);
				hadTo.setVisibility(View.GONE);
			}else if(string.equals("1")){
				if (info.getIsTop()!=null&&info.getIsTop().equals("1")) {
					read.setVisibility(View.GONE);
					hadTo.setVisibility(View.VISIBLE);
				}else{
					read.setText("已读");
					read.setVisibility(View.VISIBLE);
					hadTo.setVisibility(View.GONE);
				}
				
			}
		}
		// State 2 hides both status views, whatever the read flag.
		if (state==2) {
			read.setVisibility(View.GONE);
			hadTo.setVisibility(View.GONE);
		} 
		
		return convertView;
	}

}
