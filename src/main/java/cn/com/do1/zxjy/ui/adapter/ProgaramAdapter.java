/*
 * Lists information columns with a follow or unfollow control for each row. getView shows the
 * "followed" label or the "+follow" button depending on each column's concerns flag. Either
 * control posts the column id, the user id and the new concerns value through the hosting
 * BaseActivity.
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
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.ProgaramInfo;
import cn.com.do1.zxjy.bean.UserInfo;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.common.Constants;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**资讯频道添加adapter
 *
 */
public class ProgaramAdapter extends BaseAdapter{

	private Context mContext;
	private List<ProgaramInfo> mListData;
	private LayoutInflater mInflater;
	/**
	 * A single field shared by every row; getView sets it only while logged in, otherwise it keeps
	 * its last value.
	 */
	@Extra
	private String id_2;

	public ProgaramAdapter(Context context,List<ProgaramInfo> data){
		mContext = context;
		mListData = data;
		mInflater = LayoutInflater.from(context);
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
			convertView = mInflater.inflate(R.layout.programa_list_item, null);
		}
		TextView tvName = ViewHolder.get(convertView, R.id.textView_programa);
		TextView textView_attention = ViewHolder.get(convertView, R.id.textView_attention);
		TextView button_programa = ViewHolder.get(convertView, R.id.button_programa);
		
		final ProgaramInfo info = mListData.get(position);
		tvName.setText(info.getColumnName());
		// "1" means already followed: the label is shown and the follow button hidden; any other
		// value shows the button.
		if("1".equals(info.getIsConcerns())){
			textView_attention.setVisibility(View.VISIBLE);
			button_programa.setVisibility(View.GONE);
		}else{
			textView_attention.setVisibility(View.GONE);
			button_programa.setVisibility(View.VISIBLE);
		}
		
		// The context must be a BaseActivity and its application a Constants; otherwise these
		// casts throw.
		final BaseActivity mBase=(BaseActivity) mContext;
		final Constants mApp=(Constants) mContext.getApplicationContext();
		// The user id is re-read on every getView call, so a login after construction is picked up
		// on the next bind.
		if(Constants.isLogin()){
			UserInfo user=mApp.getLoginInfo();
			id_2=user.getUserId();
		}
		
		// 已关注
		textView_attention.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					// Tapping the followed label sends concerns "0" as request 1; the key
					// "coulmnid" is sent exactly as written.
					String body = new JSONObject().accumulate(
							"coulmnid", info.getId()).accumulate(
							"userid", id_2)
							.accumulate("concerns", "0").toString();
					mBase.doRequestBody(1, "http://203.0.113.10:28081/zyapp/wapinformation/wapinformationAction!ajaxUpdateConcerns.action",
							body);
				
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		// +关注
		button_programa.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					// Tapping "+follow" sends concerns "1" to the same endpoint, but as request 2.
					String body = new JSONObject().accumulate(
							"coulmnid", info.getId()).accumulate(
							"userid", id_2)
							.accumulate("concerns", "1").toString();
					mBase.doRequestBody(2, "http://203.0.113.10:28081/zyapp/wapinformation/wapinformationAction!ajaxUpdateConcerns.action",
							body);
				
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		return convertView;
	}
}
