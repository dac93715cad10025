/*
 * Binds "today's topic" posts to list rows and turns row taps into server requests made through
 * the hosting BaseActivity. getView fills each recycled row from a NowTopicInfo and stores that
 * info as the tag of the like, share and collect views. The shared onClick reads the tag back and
 * sends it to onLove, onShare or onCollect. Each of these builds a JSON body of userId and postsId
 * and posts it with its own request number. The share helper is created on a background thread, so
 * sharing works only once that thread has stored it.
 */
package cn.com.do1.zxjy.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.do1.component.adapter.ViewHolder;
import cn.com.do1.component.util.String2Utils;
import cn.com.do1.component.util.StringUtils;
import cn.com.do1.component.util.ToastUtil;
import cn.com.do1.component.widget.RoundImageView;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.NowTopicInfo;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.common.Constants;
import cn.com.do1.zxjy.common.ShareHandle;
import cn.com.do1.zxjy.ui.my.MyDataActivity;
import cn.com.do1.zxjy.ui.my.PersonalDataActivity;
import cn.com.do1.zxjy.widget.dialog.OtherDialog;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.loopj.android.image.SmartImageView;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 今日话题adapter
 *
 */
public class NowTopicAdapter extends BaseAdapter implements View.OnClickListener {
	private Context mContext;
	private List<NowTopicInfo> mListData;
	private LayoutInflater mInflater;
	/**
	 * One Intent is reused for every avatar tap, so its class and extras are overwritten on each
	 * tap.
	 */
	private Intent intent = new Intent();
	/**
	 * Created on the first collect tap and reused afterwards; its button listeners are replaced on
	 * every tap.
	 */
	private OtherDialog mDialog;
	/**
	 * Written by the constructor's background thread and read on the UI thread in onShare, hence
	 * volatile.
	 */
	private volatile ShareHandle mShare;
	/**
	 * Captured once, at construction; it stays null if nobody was logged in then.
	 */
	private String userId;
	private BaseActivity mBase;
	private static final int INIT_SDK = 1;// 初始化sdk
	/**
	 * The context is cast to BaseActivity, so this adapter can only be built from such an
	 * activity.
	 */
	public NowTopicAdapter(Context context, List<NowTopicInfo> data) {
		mContext = context;
		mListData = data;
		mInflater = LayoutInflater.from(context);
		mBase = (BaseActivity) context;
		if (Constants.isLogin()) {
			userId = mBase.getUserInfo().getUserId();
		}
		// ShareHandle.instance runs off the UI thread; until it returns, mShare is null and
		// onShare shows a toast instead of sharing.
		new Thread(){
			public void run() {
				mShare = ShareHandle.instance(mContext);
			}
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
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.today_topic_list_item,
					null);
		}

		final RoundImageView image = ViewHolder.get(convertView,
				R.id.imageView_now);
		TextView nickName = ViewHolder
				.get(convertView, R.id.textView_now);
		TextView creTime = ViewHolder.get(convertView,
				R.id.textView_now_time);
		TextView body = ViewHolder.get(convertView, R.id.textView_topic);
		TextView commentsCount = ViewHolder.get(convertView,
				R.id.textView_commentc);

		// Same view id as creTime, so the friendly time set further down replaces the raw creation
		// time written to that view.
		TextView tvTime = ViewHolder.get(convertView, R.id.textView_now_time);

		final TextView love = ViewHolder.get(convertView, R.id.textView_love);
		TextView loveOff = ViewHolder.get(convertView, R.id.textView_love_off);
		final TextView share = ViewHolder.get(convertView, R.id.textView_share);
		TextView shareon = ViewHolder.get(convertView, R.id.textView_share_on);
		final TextView collection = ViewHolder.get(convertView, R.id.icon_collection);
		TextView textViewTiezi = ViewHolder.get(convertView, R.id.textView_tiezi);

		LinearLayout mImageList = ViewHolder.get(convertView, R.id.image_list);
		// A recycled row still holds the previous post's images; without clearing, images from
		// several posts would pile up in one row.
		mImageList.removeAllViews();

		final NowTopicInfo info = mListData.get(position);
		// For admin posts ("1") the avatar is the built-in user icon and the nickname is left
		// blank.
		if (!"1".equals(info.getIsAdmin())) {
			Picasso.with(mContext).load(info.getUserIcon()).into(image);
		} else {
			Picasso.with(mContext).load(R.drawable.icon_user_new).into(image);
		}
		// The post is stored as each view's tag so the single onClick handler can tell which post
		// was tapped.
		love.setOnClickListener(this);
		love.setTag(info);
		loveOff.setOnClickListener(this);
		loveOff.setTag(info);
		share.setOnClickListener(this);
		share.setTag(info);
		shareon.setOnClickListener(this);
		shareon.setTag(info);
		collection.setOnClickListener(this);
		collection .setTag(info);
		image.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Tapping your own avatar opens your profile; another user's avatar opens their
				// profile by userid; an admin avatar does nothing.
				if (userId != null && userId.equals(info.getUserId())) {
					intent.setClass(mContext, MyDataActivity.class);
					mContext.startActivity(intent);
				}else{
					if (!"1".equals(info.getIsAdmin())) {
						intent.setClass(v.getContext(),
								PersonalDataActivity.class);
						intent.putExtra("userid", info.getUserId());
						v.getContext().startActivity(intent);
					}
				}
			}
		});
		
		// postsImg holds comma-separated image URLs; each one becomes its own image view, e.g.
		// "a.jpg,b.jpg" adds two views.
		if (!StringUtils.isEmpty(info.getPostsImg())) {
			String[] imgs = info.getPostsImg().split(",");
			for (int i = 0; i < imgs.length; i++) {
				SmartImageView iv = (SmartImageView) View.inflate(mContext,
						R.layout.topic_image_item, null);
				Picasso.with(mContext).load(imgs[i]).into(iv);
				mImageList.addView(iv);
			}
		}

		if (!"1".equals(info.getIsAdmin())) {
			nickName.setText(info.getNickname());
		} else {
			nickName.setText("");
		}
		creTime.setText(info.getCreTime());
		body.setText(Html.fromHtml(info.getBody()));
		commentsCount.setText(info.getCommentsCount());

		tvTime.setText(String2Utils.friendly_time(info.getCreTime()));

		if ("1".equals(info.getIsStick())) {// 置顶
			textViewTiezi.setVisibility(View.VISIBLE);
		} else {
			textViewTiezi.setVisibility(View.GONE);
		}
		// Only "1" and "0" switch the like views; any other value leaves them as the recycled row
		// had them.
		if ("1".equals(info.getLikeCount())) {// 喜欢
			love.setVisibility(View.GONE);
			loveOff.setVisibility(View.VISIBLE);
		} else if ("0".equals(info.getLikeCount())) {
			love.setVisibility(View.VISIBLE);
			loveOff.setVisibility(View.GONE);
		}
		// "0" shows the plain share view; any other value shows the shared-state view.
		if ("0".equals(info.getIsShare())) {// 分享
			share.setVisibility(View.VISIBLE);
			shareon.setVisibility(View.GONE);
		} else {
			share.setVisibility(View.GONE);
			shareon.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	@Override
	public void onClick(View v) {
		 // Both views of a pair (love/love_off, share/share_on) lead to the same action, whichever
		 // state is showing.
		 final NowTopicInfo info=(NowTopicInfo) v.getTag();
		 switch (v.getId()) {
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

		default:
			break;
		}
	}

	/**收藏,举报,屏蔽
	 * @param info
	 */
	private void onCollect(final NowTopicInfo info) {
		if (mDialog == null) {
			mDialog = new OtherDialog(mContext);
		}
		// Block and report only show a toast saying topic posts cannot be blocked or reported.
		mDialog.setButton3(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ToastUtil.showLongMsg(mContext, "今日话题帖子不能屏蔽");
			}
		});
		mDialog.setButton2(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ToastUtil.showLongMsg(mContext, "今日话题帖子不能举报");
			}
		});
		mDialog.setButton(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// "0" means not yet collected and sends an insert (request 1); "1" sends a cancel
				// (request 10).
				if ("0".equals(info.getIsCollect())) {
					// 未收藏
					try {
						String body = new JSONObject().accumulate("userId",
								userId).accumulate("postsId",
								info.getPostsId()).toString();
						mBase.doRequestBody(1, "http://203.0.113.10:28081/zyapp/Topic/WapTopicAction!insertCollecting.action", body);
					} catch (JSONException e) {
						e.printStackTrace();
					}									
				} else if ("1".equals(info.getIsCollect())) {
					// 已收藏
					try {
						String body = new JSONObject().accumulate("userId",
								userId).accumulate("postsId",
								info.getPostsId()).toString();
						mBase.doRequestBody(10, "http://203.0.113.10:28081/zyapp/Topic/WapTopicAction!cancelCollecting.action", body);
					}catch(JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
		
		// The dialog's toggle state follows the collect flag: 0 when not collected, 1 otherwise.
		if (info.getIsCollect().equals("0")) {
			mDialog.toggle(mContext, 0);
		}else{
			mDialog.toggle(mContext, 1);
		}
		mDialog.show();
	
	}

	// 话题分享
	private void onShare(final NowTopicInfo info) {
		if (mShare == null) {
			ToastUtil.showShortMsg(mContext, "请先初始化ShareHandle对象");
			return;
		}
		// Body text and image URLs go to the share helper; when postsImg is empty, the array holds
		// that single empty value.
		mShare.shareContent(info.getBody(),
				StringUtils.isEmpty(info.getPostsImg()) ? new String[] { info.getPostsImg() }
						: info.getPostsImg().split(","), new PlatformActionListener() {
			
			@Override
			public void onError(Platform arg0, int arg1, Throwable arg2) {
			}
			
			@Override
			public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
				// The share is reported to the server (request 5) only when the platform reports
				// completion; errors and cancels send nothing.
				try {
					String body = new JSONObject().accumulate(
							"userId", userId).accumulate(
							"postsId", info.getPostsId())
							.toString();
					mBase.doRequestBody(5,
							"http://203.0.113.10:28081/zyapp/Topic/WapTopicAction!insertShare.action",
							body);
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onCancel(Platform arg0, int arg1) {
			}
		});
	}
	
	/**喜欢
	 */
	private void onLove(NowTopicInfo info) {
		// Love and love_off both send the same like request (number 4) with userId and postsId.
		try {
			String body = new JSONObject().accumulate("userId",
					userId).accumulate("postsId",
					info.getPostsId()).toString();
			mBase.doRequestBody(4, "http://203.0.113.10:28081/zyapp/Topic/WapTopicAction!insertLike.action", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
