/*
 * Lists comments the user has sent, reusing the comment list item layout. Each row shows a fixed
 * label, the name from getUserBibi, the avatar, a friendly time, and the comment and post bodies
 * parsed as HTML. Tapping any avatar opens MyDataActivity.
 */
package cn.com.do1.zxjy.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.do1.component.adapter.ViewHolder;
import cn.com.do1.component.util.String2Utils;
import cn.com.do1.component.widget.RoundImageView;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.SendCommentsInfo;
import cn.com.do1.zxjy.ui.my.MyDataActivity;

import com.squareup.picasso.Picasso;

import java.util.List;

public class NewMessageSendCommentAdapter extends BaseAdapter{
	private Context mContext;
	private List<SendCommentsInfo> mListData;
	private LayoutInflater mInflater;
	private Handler handler;
	private Intent intent = new Intent();

	/**
	 * The list is held by reference and read on every bind. Unlike NewMessageCommentAdapter, this
	 * constructor does not cast the context, so any Context works for inflating and image loading.
	 */
	public NewMessageSendCommentAdapter(Context mContext,
			List<SendCommentsInfo> mListData) {
		super();
		this.mContext = mContext;
		this.mListData = mListData;
		mInflater = LayoutInflater.from(mContext);
	}
	
	public void setHandler(Handler handler) {
		this.handler = handler;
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
			convertView = mInflater.inflate(R.layout.new_message_comment_list_item, null);
		}
		RoundImageView image = ViewHolder.get(convertView,
				R.id.imageView_comment);
		TextView tvName = ViewHolder.get(convertView,
				R.id.textView_comment);
		TextView time = ViewHolder.get(convertView,
				R.id.textView_time);
		TextView content = ViewHolder.get(convertView,
				R.id.textView_xianqing);
		TextView comment = ViewHolder.get(convertView,
				R.id.textView_content_comment);
		TextView tvLove = ViewHolder.get(convertView,
				R.id.textView_love);
		// The label text is the same for every row, so it is set before the row's data is read.
		tvLove.setText("你发出的评论");
		final SendCommentsInfo info = mListData.get(position);
		tvName.setText(info.getUserBibi());
		Picasso.with(mContext).load(info.getUserIcon()).into(image);
		time.setText(String2Utils.friendly_time(info.getCreTime()));
		// Both bodies go through Html.fromHtml, so markup in them renders as styled text rather
		// than raw tags.
		content.setText(Html.fromHtml(info.getCommentsBody()));
		comment.setText(Html.fromHtml(info.getPostsBody()));
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Every avatar opens MyDataActivity with no extra added, whichever row was tapped.
				intent.setClass(v.getContext(), MyDataActivity.class);
				v.getContext().startActivity(intent);
			}
		});
		return convertView;
	}

}
