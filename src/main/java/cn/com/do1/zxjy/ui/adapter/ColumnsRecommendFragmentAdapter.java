/*
 * Shows a list of columns, each row with a name and either a "followed" label or a follow button,
 * picked by the column's isConcerns flag. Tapping either control calls the fragment's show and
 * then posts a JSON body of column id, user id and concerns flag through fragment.doRequestBody.
 * The user id is read from the application's login info during each getView call. It is kept in a
 * field that both click listeners read only when they fire.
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
import cn.com.do1.zxjy.bean.ColumnsRecommendInfo;
import cn.com.do1.zxjy.bean.UserInfo;
import cn.com.do1.zxjy.common.BaseFragment;
import cn.com.do1.zxjy.common.Constants;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ColumnsRecommendFragmentAdapter extends BaseAdapter{

	private Context mContext;
	private List<ColumnsRecommendInfo> mListData;
	private LayoutInflater mInflater;
	/**
	 * Overwritten on every getView while logged in and read later by the listeners, so every row's
	 * taps send whatever value was stored last.
	 */
	@Extra private String id_2;
	
	private BaseFragment fragment;
	public ColumnsRecommendFragmentAdapter(BaseFragment fragment, List<ColumnsRecommendInfo> listData) {
		this.fragment = fragment;
		// The context is the fragment's activity, which the inflater and the application cast both
		// rely on, so the fragment must be attached when the adapter is built.
		this.mContext = fragment.getActivity();
		this.mListData = listData;
		this.mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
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
			// Rows are recycled, so inflation happens only when no old view is offered;
			// ViewHolder.get finds the children in either case.
			convertView = mInflater.inflate(R.layout.programa_list_item, null);
		}
		TextView columnName = ViewHolder.get(convertView, R.id.textView_programa);
		final TextView isConcerns = ViewHolder.get(convertView, R.id.textView_attention);
		TextView addConcerns = ViewHolder.get(convertView, R.id.button_programa);
		final ColumnsRecommendInfo info = mListData.get(position);
		columnName.setText(info.getColumnName());
		// Only "1" means followed; any other value, including null, shows the follow button, and
		// "1".equals keeps null from throwing.
		if ("1".equals(info.getIsConcerns())) {
			isConcerns.setVisibility(View.VISIBLE);
			addConcerns.setVisibility(View.GONE);
		}else {
			isConcerns.setVisibility(View.GONE);
			addConcerns.setVisibility(View.VISIBLE);
		}
		// The application object must be a Constants instance or this cast throws.
		final Constants mApp = (Constants) mContext.getApplicationContext();
		if (Constants.isLogin()) {
			UserInfo user = mApp.getLoginInfo();
			id_2 = user.getUserId();
		}
		//我关注的
		isConcerns.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					fragment.show();
					// A concerns value of "0" asks to drop the follow; both listeners use request
					// code 1 and differ only in this flag.
					String body = new JSONObject()
					.accumulate("coulmnid", info.getId())
					.accumulate("userid", id_2)
					.accumulate("concerns", "0")
					.toString();
					fragment.doRequestBody(1, "http://203.0.113.10:28081/zyapp/wapinformation/wapinformationAction!ajaxUpdateConcerns.action", body);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		
		//关注
		addConcerns.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					fragment.show();
					String body = new JSONObject()
					.accumulate("coulmnid", info.getId())
					.accumulate("userid", id_2)
					.accumulate("concerns", "1")
					.toString();
					fragment.doRequestBody(1, "http://203.0.113.10:28081/zyapp/wapinformation/wapinformationAction!ajaxUpdateConcerns.action", body);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		return convertView;
	}
}
