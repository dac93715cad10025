/*
 * Fills rows of group_person_set_admin_list_item with group members, showing avatar, name,
 * identity description, a member-type label and an on/off selection marker. The label is shown
 * only for member types "1" and "2". The member whose userId equals groupMemId gets neither
 * marker. Every other row shows on when its userId is in selectUserIds and off otherwise. The
 * member list and selectUserIds are held by reference and checked on each bind.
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
import cn.com.do1.zxjy.bean.GroupMemberInfo;
import cn.com.do1.zxjy.common.BaseActivity;

import com.do1.minaim.parent.util.ImageViewTool;

import java.util.List;

public class GroupPersonAdminSetAdapter extends BaseAdapter {
	private BaseActivity mBase;
	private Context mContext;

	/**
	 * Casting the context to BaseActivity means only BaseActivity contexts are accepted.
	 * groupMemId must be non-null, since getView calls equals on it.
	 */
	public GroupPersonAdminSetAdapter(Context mContext,
			List<GroupMemberInfo> list, String groupMemId,
			List<String> selectUserIds) {
		super();
		this.mContext = mContext;
		mListData = list;
		mBase = (BaseActivity) mContext;
		this.groupMemId = groupMemId;
		this.selectUserIds = selectUserIds;
		mInflater = LayoutInflater.from(mContext);
	}

	private LayoutInflater mInflater;
	private List<GroupMemberInfo> mListData;
	private String groupMemId; // 需要隐去不显示的ID
	private List<String> selectUserIds;

	public int getCount() {
		return mListData != null ? mListData.size() : 0;
	}

	public Object getItem(int position) {
		return mListData != null ? mListData.get(position) : null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.group_person_set_admin_list_item, null);
		}
		TextView tvName = ViewHolder.get(convertView, R.id.name);
		TextView tvGroupPerson = ViewHolder.get(convertView, R.id.groupPerson);
		TextView tvDesc = ViewHolder.get(convertView, R.id.description);
		ImageView iv = ViewHolder.get(convertView, R.id.image_view);
		ImageView ivOn = ViewHolder.get(convertView, R.id.imageView_on);
		ImageView ivOff = ViewHolder.get(convertView, R.id.imageView_off);
		GroupMemberInfo info = mListData.get(position);
		ImageViewTool.getIndexAsyncImageBg(mBase.getUserLogoUrl(info
				.getUserId()), iv, 0, true, 8, false);
		tvName.setText(info.getMemberName());
		tvGroupPerson.setText(info.getMemberTypeDesc());
		// Each branch sets visibility explicitly, including GONE, so a recycled row from a type
		// "1" member does not keep its label when rebound to a member of another type.
		if ("1".equals(info.getMemberType())) {
			tvGroupPerson.setVisibility(View.VISIBLE);
		} else if ("2".equals(info.getMemberType())) {
			tvGroupPerson.setVisibility(View.VISIBLE);
		} else {
			tvGroupPerson.setVisibility(View.GONE);
		}
		// Both markers are hidden for the excluded member, so that row shows no selection state.
		// When a recycled view is rebound to another member, the else branch makes one marker
		// visible again.
		if (groupMemId.equals(info.getUserId())) {
			ivOn.setVisibility(View.GONE);
			ivOff.setVisibility(View.GONE);
		} else {
			if (selectUserIds.contains(info.getUserId())) {
				ivOn.setVisibility(View.VISIBLE);
				ivOff.setVisibility(View.GONE);
			} else {
				ivOn.setVisibility(View.GONE);
				ivOff.setVisibility(View.VISIBLE);
			}
		}
		tvDesc.setText(info.getIdentityDesc());
		return convertView;
	}

}
