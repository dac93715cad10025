/*
 * Binds column rows with a follow toggle. A concerns flag of "1" shows the followed marker, and
 * tapping it unfollows under request id 1. Any other value shows the follow button, which follows
 * under request id 2. Both send to the same update endpoint through the hosting BaseActivity,
 * which handles the replies by id. Unfollow is gated by hasLoginSkip(0); follow is gated by
 * Constants.isLogin and shows a login toast otherwise.
 */
package cn.com.do1.zxjy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.do1.component.adapter.ViewHolder;
import cn.com.do1.component.util.ToastUtil;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.ColumnsRecommendInfo;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.common.Constants;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ColumnsRecommendAdapter extends BaseAdapter{
		private Context mContext;
		private List<ColumnsRecommendInfo> mListData;
		private LayoutInflater mInflater;
		public ColumnsRecommendAdapter(Context mContext, List<ColumnsRecommendInfo> mListData) {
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
			 
			// Every row reports id 0, so callers must use the position.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.programa_list_item, null);
			}

			TextView columnName=ViewHolder.get(convertView, R.id.textView_programa);
			TextView isConcerns=ViewHolder.get(convertView, R.id.textView_attention);
			TextView addConcerns=ViewHolder.get(convertView, R.id.button_programa);
			final ColumnsRecommendInfo info=mListData.get(position);
			columnName.setText(info.getColumnName());
			
			
			
			// Both visibilities are set on every bind because a recycled row keeps the state of
			// its last column.
			if("1".equals(info.getIsConcerns())){
				isConcerns.setVisibility(View.VISIBLE);
				addConcerns.setVisibility(View.GONE);
			}else{
				isConcerns.setVisibility(View.GONE);
				addConcerns.setVisibility(View.VISIBLE);
			}
			
			final BaseActivity mBase=(BaseActivity) mContext;
			// Runs on each row bind, not once per adapter.
			mBase.setProgressMode(0);
			
			isConcerns.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					try {
						if(mBase.hasLoginSkip(0))
						{
							// Builds a body like {"coulmnid":<id>,"userid":<user>,"concerns":"0"};
							// these keys are lower-case, unlike the "userId" used by the topic
							// requests.
							String body = new JSONObject()
							.accumulate("coulmnid",info.getId())
							.accumulate("userid", mBase.getUserInfo().getUserId())
							.accumulate("concerns", "0")
							.toString();
							// Request id 1 tells the host this reply is for an unfollow.
							mBase.doRequestBody(1,
							"http://203.0.113.10:28081/zyapp/wapinformation/wapinformationAction!ajaxUpdateConcerns.action",body);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		
			addConcerns.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					try {
						if(Constants.isLogin()){
							String body = new JSONObject()
							.accumulate("coulmnid",info.getId())
							.accumulate("userid", mBase.getUserInfo().getUserId())
							.accumulate("concerns", "1")
							.toString();
							// Request id 2 tells the host this reply is for a follow, using the
							// same endpoint as the unfollow.
							mBase.doRequestBody(2,
							"http://203.0.113.10:28081/zyapp/wapinformation/wapinformationAction!ajaxUpdateConcerns.action",body);
						}else {
                             ToastUtil.showLongMsg(mContext, "请先登录");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
			return convertView;
		}
}
