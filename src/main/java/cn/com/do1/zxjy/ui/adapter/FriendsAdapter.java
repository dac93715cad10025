/*
 * Shows a list of friends, each given as a map with "userId" and "personName" entries. It looks up
 * the avatar URL through the hosting BaseActivity's getUserLogoUrl and loads it asynchronously
 * with ImageViewTool, then shows the person name.
 */
package cn.com.do1.zxjy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.do1.component.adapter.ViewHolder;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.common.BaseActivity;

import com.do1.minaim.parent.util.ImageViewTool;

import java.util.List;
import java.util.Map;

public class FriendsAdapter extends BaseAdapter {

	private List<Map<String, Object>> mListData;
	private Context mContext;
	private LayoutInflater mInflater;
	private BaseActivity mBase;

	public FriendsAdapter(Context context, List<Map<String, Object>> list) {
		super();
		this.mContext = context;
		this.mListData = list;
		// The context must be a BaseActivity, because the avatar URL is built by its
		// getUserLogoUrl.
		mBase = (BaseActivity) mContext;
		this.mInflater = LayoutInflater.from(context);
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
			convertView = mInflater.inflate(R.layout.friend_item, null);
		}

		ImageView iv = ViewHolder.get(convertView, R.id.image_view);
		TextView tvName = ViewHolder.get(convertView, R.id.name);

		Map<String, Object> map = mListData.get(position);
		// 加载用户头像
		String userId = map.get("userId").toString();
		String logoUrl = mBase.getUserLogoUrl(userId);
		ImageViewTool.getIndexAsyncImageBg(logoUrl, iv, 0, true, 8, false);
		tvName.setText(map.get("personName").toString());

		return convertView;
	}
}
