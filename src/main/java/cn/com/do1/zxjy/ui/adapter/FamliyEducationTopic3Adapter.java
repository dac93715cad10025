/*
 * Renders topic posts with avatar, nickname, emoji-converted HTML body, reply count, up to as many
 * images as the image row has children, and like, share and stick indicators. Each action view is
 * tagged with its post and routed through this adapter's onClick to onLove, onShare or onCollect.
 * Those send JSON bodies of userId and postsId through the hosting BaseActivity's doRequestBody,
 * using request codes 2 for report, 3 for shield, 4 for like, 5 for share, 9 for collect and 10
 * for uncollect. The share handle is fetched on a background thread in the constructor, and a
 * share tapped before that finishes only shows a toast.
 */
package cn.com.do1.zxjy.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.do1.component.adapter.ViewHolder;
import cn.com.do1.component.util.String2Utils;
import cn.com.do1.component.util.StringUtils;
import cn.com.do1.component.util.ToastUtil;
import cn.com.do1.component.widget.RoundImageView;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.FamliyEducationTopicInfo;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.common.Constants;
import cn.com.do1.zxjy.common.ShareHandle;
import cn.com.do1.zxjy.ui.my.MyDataActivity;
import cn.com.do1.zxjy.ui.my.PersonalDataActivity;
import cn.com.do1.zxjy.widget.dialog.OtherDialog;
import cn.com.do1.zxjy.widget.dialog.PromptDialog;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.do1.minaim.parent.util.EmojiUtil;
import com.squareup.picasso.Picasso;
import com.ywqc.show.sdk.StickerTextView;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FamliyEducationTopic3Adapter extends BaseAdapter implements View.OnClickListener {
	private Context mContext;
	private List<FamliyEducationTopicInfo> mListData;
	/**
	 * Created on the first collection tap and reused; its three buttons are rebound to the tapped
	 * post on every call.
	 */
	private OtherDialog mDialog;
	private PromptDialog mPrompt;
	private LayoutInflater mInflater;
	private BaseActivity mBase;
	/**
	 * Captured once at construction when logged in; otherwise it stays null and is never
	 * refreshed.
	 */
	private String userId;
	/**
	 * volatile because a background thread writes it and the UI thread reads it in onShare.
	 */
	private volatile ShareHandle mShare;
	/**
	 * One Intent instance serves every avatar tap; its target class is set again before each
	 * launch.
	 */
	private Intent intent = new Intent();
	
	public FamliyEducationTopic3Adapter(final Context context, List<FamliyEducationTopicInfo> listData) {
		this.mContext = context;
		this.mListData = listData;
		this.mInflater = LayoutInflater.from(mContext);
		this.mPrompt = new PromptDialog(mContext);
		// The context must be a BaseActivity; it supplies the user info and sends every request.
		mBase = (BaseActivity) mContext;
		if (Constants.isLogin()) {
			userId = mBase.getUserInfo().getUserId();
		}
		 //获取分享对象
        new Thread(){
    		public void run() {
    			mShare = ShareHandle.instance(context);
    		};
        }.start();
        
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
			convertView = mInflater.inflate(R.layout.famliy_education_topic_list_item, null);
		}
		TextView nickName = ViewHolder.get(convertView, R.id.textView_now); //昵称
		RoundImageView image = ViewHolder.get(convertView, R.id.imageView_now);//用户U头像
		TextView creTime = ViewHolder.get(convertView, R.id.textView_now_time); //帖子创建时间
		StickerTextView body = ViewHolder.get(convertView, R.id.textView_topic); //帖子内容
		TextView commentsCount = ViewHolder.get(convertView, R.id.textView_commentc); //回复的楼数
		TextView top = ViewHolder.get(convertView, R.id.textView_top);
		TextView view = ViewHolder.get(convertView, R.id.textView_delete);
		TextView tvTime = ViewHolder.get(convertView, R.id.textView_now_time);
		
		TextView love = ViewHolder.get(convertView, R.id.textView_love);
		TextView loveOff = ViewHolder.get(convertView, R.id.textView_love_off);
		TextView share = ViewHolder.get(convertView, R.id.textView_share);
		TextView shareon = ViewHolder.get(convertView, R.id.textView_share_on);
		
		ImageView collection = ViewHolder.get(convertView, R.id.icon_collection);
		LinearLayout mImageList = ViewHolder.get(convertView, R.id.image_list);//图片帖子的图片
		
		
		
		final FamliyEducationTopicInfo info = mListData.get(position);
		Picasso.with(mContext).load(info.getUserIcon()).into(image);
		// Tags are reset on every bind, so the shared onClick always gets the post currently shown
		// in a recycled row.
		love.setOnClickListener(this);
		love.setTag(info);
		loveOff.setOnClickListener(this);
		loveOff.setTag(info);
		share.setOnClickListener(this);
		share.setTag(info);
		shareon.setOnClickListener(this);
		shareon.setTag(info);
		
		collection.setOnClickListener(this);
		collection.setTag(info);
		
		// The image string is split on commas, for example "a.jpg,,b.jpg" gives child 0 a.jpg,
		// hides child 1 (empty entry), gives child 2 b.jpg and hides any later children; trailing
		// empty entries are dropped by split.
		String[] imgs = info.getPostsImg().split(",");
		for (int i=0; i < mImageList.getChildCount(); i++){
			// Every child of the image row is assumed to be an ImageView.
			ImageView iv = (ImageView) mImageList.getChildAt(i);
			if ( imgs.length > i && !StringUtils.isEmpty(imgs[i])) {
				Picasso.with(mContext).load(imgs[i]).into(iv);
				iv.setVisibility(View.VISIBLE);
			}else {
				iv.setVisibility(View.GONE);
			}
		}
		
		nickName.setText(info.getNickname());
		creTime.setText(info.getCreTime());
		// Emoji names in the body are swapped for image markup first, then the whole string is
		// parsed as HTML.
		body.setText(Html.fromHtml(EmojiUtil.nameExchangeImage(info.getBody())));
		commentsCount.setText(info.getCommentsCount());
		tvTime.setText(String2Utils.friendly_time(info.getCreTime()));
		// Own posts hide the collection icon; with no login userId is null, equals returns false
		// and the icon shows.
		if (info.getUserId().equals(userId)) {
			collection.setVisibility(View.GONE);
		} else {
			collection.setVisibility(View.VISIBLE);
		}

		// "1" shows the spent like view and "0" the active one; any other value leaves whatever
		// visibility the recycled row last had.
		if ("1".equals(info.getLikeCount())) {
			love.setVisibility(View.GONE);//点赞
			loveOff.setVisibility(View.VISIBLE);//点赞失效
		}else if ("0".equals(info.getLikeCount())){
			love.setVisibility(View.VISIBLE);
			loveOff.setVisibility(View.GONE);
		}
		
		// Any value other than "0" shows the shared state.
		if ("0".equals(info.getIsShare())) {
			share.setVisibility(View.VISIBLE);//分享
			shareon.setVisibility(View.GONE);//分享失效
		} else {
			share.setVisibility(View.GONE);
			shareon.setVisibility(View.VISIBLE);
		}
		//置顶
		if ("1".equals(info.getIsStick())) {
			top.setVisibility(View.VISIBLE);
		}else {
			top.setVisibility(View.GONE);
		}

		//查看用户信息
		image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping one's own avatar opens MyDataActivity; any other avatar opens
					// PersonalDataActivity with the author's id as the "userid" extra.
					if (userId != null && userId.equals(info.getUserId())) {
						intent.setClass(mContext, MyDataActivity.class);
						mContext.startActivity(intent);
					}else {
						intent.setClass(v.getContext(), PersonalDataActivity.class);
						intent.putExtra("userid", info.getUserId());
						v.getContext().startActivity(intent);
					}
				}
			});
		return convertView;
	}
	
	@Override
	public void onClick(View v) {
		final FamliyEducationTopicInfo info = (FamliyEducationTopicInfo) v.getTag();
		switch (v.getId()) {
		// The active and spent views of both share and like go to the same handlers, so the same
		// request is sent whichever view is showing.
		case R.id.textView_share:
			onShare(info);
			break;
		case R.id.textView_share_on:
			onShare(info);
			break;
		case R.id.textView_love:
			onLove(info);
			break;
		case R.id.textView_love_off:
			onLove(info);
			break;
		case R.id.icon_collection:
			onCollect(info);
			break;
		}
	}
	
	private void onCollect(final FamliyEducationTopicInfo info) {
		if (mDialog == null) {
			mDialog = new OtherDialog(mContext);
		}
		mDialog.setButton3(new View.OnClickListener() { //屏蔽
			
			@Override
			public void onClick(View v) {
				// Stuck posts ("1") only show a toast; shielding proceeds only when isStick is the
				// empty string, and any other value does nothing.
				if ("1".equals(info.getIsStick())) {
					ToastUtil.showShortMsg(mContext, "今日话题不能屏蔽");
				}else if ("".equals(info.getIsStick())) {
					try {
						mPrompt.setMessage("小主，你确定要屏蔽吗?屏蔽了就再也看不到这篇帖子哦!");
						// Confirming sends the shield request with code 3; the second button just
						// closes the prompt.
						mPrompt.setButton("果断屏蔽",  new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								try {
									String body = new JSONObject()
									.accumulate("userId", userId)
									.accumulate("postsId", info.getPostsId())
									.toString();
									mBase.doRequestBody(3, "http://203.0.113.10:28081/zyapp/Topic/WapTopicAction!insertShield.action", body);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
						mPrompt.setButton2("我点错了", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
						mPrompt.show();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
		mDialog.setButton2(new View.OnClickListener() { //举报
			@Override
			public void onClick(View v) {
				
				// Reporting follows the same stick rule as shielding but sends code 2 with no
				// confirmation.
				if ("1".equals(info.getIsStick())) {
					ToastUtil.showShortMsg(mContext, "今日话题不能举报");
				}else if ("".equals(info.getIsStick())) {
					try {
						String body = new JSONObject()
						.accumulate("userId", userId)
						.accumulate("postsId", info.getPostsId())
						.toString();
						mBase.doRequestBody(2, "http://203.0.113.10:28081/zyapp/Topic/WapTopicAction!insertReport.action", body);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
		mDialog.setButton(new View.OnClickListener() { //收藏
			@Override
			public void onClick(View v) {
				// "0" sends a collect request with code 9 and "1" sends an uncollect request with
				// code 10; other values send nothing.
				if ("0".equals(info.getIsCollect())) {
					//收藏
					try {
						String body = new JSONObject()
						.accumulate("userId", userId)
						.accumulate("postsId", info.getPostsId())
						.toString();
						mBase.doRequestBody(9, "http://203.0.113.10:28081/zyapp/Topic/WapTopicAction!insertCollecting.action", body);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else if ("1".equals(info.getIsCollect())) {
					//取消收藏
					try {
						String body = new JSONObject()
						.accumulate("userId", userId)
						.accumulate("postsId", info.getPostsId())
						.toString();
						mBase.doRequestBody(10, "http://203.0.113.10:28081/zyapp/Topic/WapTopicAction!cancelCollecting.action", body);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
		
		// Any value other than "0" puts the dialog in state 1.
		if (info.getIsCollect().equals("0")) { //未收藏的状态
			mDialog.toggle(mContext, 0);
		}else {
			mDialog.toggle(mContext, 1);
			
		}
		mDialog.show();
	}
	
	private void onShare(final FamliyEducationTopicInfo info) {
		if (mShare == null) {
			ToastUtil.showShortMsg(mContext, "请先初始化ShareHandle对象");
			return;
		}
		// Shares the raw body and the comma-split image list; the server hears about it only
		// through onComplete.
		mShare.shareContent(
				info.getBody(),
				info.getPostsImg().split(","),
				new PlatformActionListener() {
					@Override
					public void onError(Platform arg0, int arg1, Throwable arg2) {
						//分享失败
					}
					
					@Override
					public void onComplete(Platform arg0, int arg1,
							HashMap<String, Object> arg2) {
						//分享成功
						try {
							String body = new JSONObject()
							.accumulate("userId", userId)
							.accumulate("postsId", info.getPostsId())
							.toString();
							mBase.doRequestBody(5, "http://203.0.113.10:28081/zyapp/Topic/WapTopicAction!insertShare.action", body);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					@Override
					public void onCancel(Platform arg0, int arg1) {
						//取消分享
					}
				});
	}
	
	private void onLove(FamliyEducationTopicInfo info) {
		//点赞
		try {
			// The like request is the same for both like views, so the liked state is not checked
			// here.
			String body = new JSONObject()
			.accumulate("userId", userId)
			.accumulate("postsId", info.getPostsId())
			.toString();
			mBase.doRequestBody(4, "http://203.0.113.10:28081/zyapp/Topic/WapTopicAction!insertLike.action", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
