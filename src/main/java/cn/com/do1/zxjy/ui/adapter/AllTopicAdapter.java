/*
 * Binds all-topic rows just as AdtopicAdapter does, and also sends the follow request itself
 * through the hosting activity. The Context must therefore be a BaseActivity whose Application is
 * Constants. On each bind the login user id is copied into a field that the click listener reads
 * when tapped.
 */
package cn.com.do1.zxjy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.do1.component.adapter.ViewHolder;
import cn.com.do1.component.annotator.Extra;
import cn.com.do1.component.util.ToastUtil;
import cn.com.do1.component.widget.RoundImageView;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.AllTopicInfo;
import cn.com.do1.zxjy.bean.UserInfo;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.common.Constants;

import com.squareup.picasso.Picasso;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AllTopicAdapter extends BaseAdapter {
	/**
	 * Shared by all rows and read only when a button is clicked; without a login it keeps its
	 * earlier value.
	 */
	@Extra
	private String id_2;
	private Context mContext;
	private LayoutInflater mInflater;
	private List<AllTopicInfo> mListData;
	public AllTopicAdapter(Context mContext, List<AllTopicInfo> mListData) {
        this.mContext = mContext;
        this.mListData = mListData;
        mInflater = LayoutInflater.from(mContext);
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
			convertView = mInflater
					.inflate(R.layout.all_topic_list_item, null);
		}
		RoundImageView image = ViewHolder.get(convertView,
				R.id.imageView_all_topic_person);
		TextView topicName = ViewHolder.get(convertView,
				R.id.textView_all_topic_title);
		TextView concernCount = ViewHolder.get(convertView,
				R.id.textView_person_count);
		TextView btnAdd = ViewHolder.get(convertView,
				R.id.button_all_topic);
		TextView btnHave = ViewHolder.get(convertView,
				R.id.textView_have_add);
		
		final AllTopicInfo info = mListData.get(position);
		// The app context must be the Constants Application, or this cast throws.
		Constants mApp= (Constants) mContext.getApplicationContext();
		if(Constants.isLogin()){
			UserInfo user= mApp.getLoginInfo();
			
			id_2=user.getUserId();
			
		}
		Picasso.with(mContext)
				.load(info.getCover())
				.placeholder(R.drawable.icon_user_new)
				.error(R.drawable.icon_user_new)
				.into(image);
		topicName.setText(info.getTopicName());
		concernCount.setText(info.getConcernCount());
		// The same rule as AdtopicAdapter: "1" shows the joined marker, and anything else shows
		// the add button.
		if("1".equals(info.getRecUser())){
			btnAdd.setVisibility(View.GONE);
			btnHave.setVisibility(View.VISIBLE);
		}else{
			btnAdd.setVisibility(View.VISIBLE);
			btnHave.setVisibility(View.GONE);
		}
		 

		// Throws ClassCastException if the adapter was built with a Context that is not a
		// BaseActivity.
		final BaseActivity mBase = (BaseActivity) mContext;
		View.OnClickListener mAddListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Constants.isLogin()) {
					try {
						String body = new JSONObject().accumulate("userId", id_2)
								.accumulate("topicId", info.getTopicId()).toString();
						// The reply goes to the hosting activity's parse and success handlers
						// under request id 3.
						mBase.doRequestBody(3, "http://203.0.113.10:28081/zyapp/Topic/WapTopicAction!addConcern.action", body);
					} catch (JSONException e) {
						e.printStackTrace();
					}

				} else {
					ToastUtil.showLongMsg(mContext, "请先登录");
				}
			}
		};
		// A new listener is set on each bind, replacing the old one on a recycled row, so a click
		// always uses the topic now shown.
		btnAdd.setOnClickListener(mAddListener);
		btnHave.setOnClickListener(mAddListener);
		return convertView;
	}

}
