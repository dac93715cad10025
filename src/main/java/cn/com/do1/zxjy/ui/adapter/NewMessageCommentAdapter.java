/*
 * Lists incoming notices about the user's posts. Each row shows the sender's avatar and nickname,
 * a friendly time and the post body; comment notices also show the comment body, and both bodies
 * are parsed as HTML. messType "0" marks a comment and "1" a like. Tapping the avatar opens the
 * user's own profile screen when the sender is the logged-in user, and another person's profile
 * otherwise.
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
import cn.com.do1.zxjy.bean.NewMessageCommentInfo;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.common.Constants;
import cn.com.do1.zxjy.ui.my.MyDataActivity;
import cn.com.do1.zxjy.ui.my.PersonalDataActivity;

import com.squareup.picasso.Picasso;

import java.util.List;

public class NewMessageCommentAdapter extends BaseAdapter{
	private Context mContext;
	private BaseActivity mBase;
	private List<NewMessageCommentInfo> mListData;
	private LayoutInflater mInflater;
	private String userId;
	private Intent intent = new Intent();
	private Handler handler;

	/**
	 * The context must be a BaseActivity. userId is captured once here from the logged-in user
	 * info, so a login after construction is not reflected.
	 */
	public NewMessageCommentAdapter(Context mContext,
			List<NewMessageCommentInfo> mListData) {
		super();
		this.mContext = mContext;
		this.mListData = mListData;
		mInflater = LayoutInflater.from(mContext);
		mBase = (BaseActivity) mContext;
		if(Constants.isLogin()){
			userId = mBase.getUserInfo().getUserId();
		}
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
		TextView tvLove = ViewHolder.get(convertView,
				R.id.textView_love);
		TextView time = ViewHolder.get(convertView,
				R.id.textView_time);
		TextView content = ViewHolder.get(convertView,
				R.id.textView_xianqing);
		TextView comment = ViewHolder.get(convertView,
				R.id.textView_content_comment);
		// Declared final so the click listener below can capture this row's info.
		final NewMessageCommentInfo info = mListData.get(position);
		Picasso.with(mContext).load(info.getUserIcon()).into(image);
		tvName.setText(info.getNickname());
		time.setText(String2Utils.friendly_time(info.getCreTime()));
		content.setText(Html.fromHtml(info.getCommentsBody()));
		comment.setText(Html.fromHtml(info.getPostsBody()));
		// Other messType values change neither the label nor the body's visibility, so a recycled
		// row keeps what it last showed.
		if("0".equals(info.getMessType())){
			tvLove.setText("评论了你的帖子");
			content.setVisibility(View.VISIBLE);
		}else if("1".equals(info.getMessType())){
			tvLove.setText("喜欢了你的帖子");
			content.setVisibility(View.GONE);
		}
		// A new listener on each bind ties the click to the row's current info, not to the row the
		// recycled view first showed.
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// userId is only set when logged in
				if(userId != null && userId.equals(info.getUserId())){
					intent.setClass(mContext, MyDataActivity.class);
					mContext.startActivity(intent);
				}else{
					// Other users are opened by id through the userid extra; the own-profile
					// branch adds no extra.
					intent.setClass(v.getContext(), PersonalDataActivity.class);
					intent.putExtra("userid", info.getUserId());
					v.getContext().startActivity(intent);
				}
			}
		});
		return convertView;
	}

}
