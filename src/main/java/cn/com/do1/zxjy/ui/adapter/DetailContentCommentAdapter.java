/*
 * Renders comments with avatar, name, body and relative time, and marks comments written by the
 * user whose id is passed to the constructor. Each comment's replies go into a nested
 * non-scrolling list with its own inline adapter. Tapping a row sends that comment to a handler
 * set through setHandler. Tapping the avatar opens the author's profile, but only while logged in.
 * onItemClick is empty, so the listeners set in getView handle all taps.
 */
package cn.com.do1.zxjy.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.do1.component.adapter.ViewHolder;
import cn.com.do1.component.util.String2Utils;
import cn.com.do1.component.widget.NoScrollListView;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.PageData;
import cn.com.do1.zxjy.bean.ReplyList;
import cn.com.do1.zxjy.common.Constants;
import cn.com.do1.zxjy.util.Tools;

import com.loopj.android.image.SmartImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DetailContentCommentAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	/**
	 * Optional; while it is null, row taps do nothing, and it may be set before or after rows are
	 * bound.
	 */
	private Handler handler;
	public void setHandler(Handler handler){
		this.handler = handler;
	}
	private Context mContext;
	private List<PageData> mListData;
	private LayoutInflater mInflater;
	/**
	 * Compared with each comment's user id to show the floor marker; equals is called on it, so it
	 * must not be null.
	 */
	private String userid1;

	public DetailContentCommentAdapter(String userid, Context context, List<PageData> listData) {
		this.userid1 = userid;
		this.mContext = context;
		this.mListData = listData;
		this.mInflater = LayoutInflater.from(mContext);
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
			convertView = mInflater.inflate(R.layout.detail_content_comment_list_item, null);
		}
		SmartImageView image = ViewHolder.get(convertView, R.id.image_view);
		TextView name = ViewHolder.get(convertView, R.id.name);
		TextView content = ViewHolder.get(convertView, R.id.cmmt);
		TextView time = ViewHolder.get(convertView, R.id.time);
		TextView floor = ViewHolder.get(convertView, R.id.floor);
		NoScrollListView list = ViewHolder.get(convertView, R.id.list);
		// FIT_XY stretches the avatar to fill the view, ignoring its aspect ratio.
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		final PageData info = mListData.get(position);
		name.setText(info.getUserBibi());
		content.setText(info.getCommentsBody());
		// friendly_time turns the raw creation time into relative text.
		time.setText(String2Utils.friendly_time(info.getCreTime()));
		Picasso.with(mContext).load(info.getUserIcon()).into(image);
		// The marker shows only for comments whose author id equals the id given at construction.
		if (userid1.equals(info.getUserId())) { //楼主
			floor.setVisibility(View.VISIBLE);
		}else {
			floor.setVisibility(View.GONE);
		}
		final List<ReplyList> replyList = info.getReplyList();
		// A null or empty reply list hides the nested list.
		if (replyList == null || replyList.size() == 0 ) {
			list.setVisibility(View.GONE);
		}else {
			/*设置list回复布局*/
			list.setVisibility(View.VISIBLE);
			// A fresh adapter is built on every bind and captures this comment's reply list, so a
			// recycled row never shows the previous comment's replies.
			list.setAdapter(new BaseAdapter() {
				@Override
				public View getView(int position, View cv, ViewGroup parent) {
					if (cv == null) {
						cv = mInflater.inflate(R.layout.detail_content_list_reply_item, null);
					}
					TextView who = ViewHolder.get(cv, R.id.name);
					TextView whoContent = ViewHolder.get(cv, R.id.cmmt);
					// The replier's nickname is shown with an "@" prefix, followed by the reply
					// text.
					who.setText("@"+replyList.get(position).getNickname());
					whoContent.setText(replyList.get(position).getReplyBody());
					return cv;
				}
				@Override
				public long getItemId(int position) {
					return 0;
				}
				@Override
				public Object getItem(int position) {
					return replyList.get(position);
				}
				@Override
				public int getCount() {
					return replyList == null ? 0 : replyList.size();
				}
			});
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The message's what stays at its default 0; only obj carries the tapped PageData.
				if (handler != null) {
					Message msg = new Message();
					// The listener is replaced on each bind, so position always refers to the
					// comment currently shown in this row.
					msg.obj = mListData.get(position);
					handler.sendMessage(msg);
				}
			}
		});
		image.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Avatar taps are ignored when nobody is logged in.
				if (Constants.isLogin()) {
					Tools.OpenPersonalDataActivity(mContext, info.getUserId());
				}
			}
		});
		
		return convertView;
	}


	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		
	}
}
