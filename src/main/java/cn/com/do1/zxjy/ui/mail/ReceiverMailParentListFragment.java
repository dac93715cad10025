/*
 * Lists received letters using the same paging and parsing scheme as ReceiverMailListFragment, but
 * with ReceiverMailParentInfo beans and no state. A tap always opens MailDetailsParentActivity
 * with the item's mastermessage id.
 */
package cn.com.do1.zxjy.ui.mail;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.JsonUtil;
import cn.com.do1.zxjy.bean.ReceiverMailParentInfo;
import cn.com.do1.zxjy.common.BaseListFragment;
import cn.com.do1.zxjy.ui.adapter.ReceiverMailParentAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReceiverMailParentListFragment extends BaseListFragment {
	@Override
	protected BaseAdapter initBaseAdapter(List list) {
		// Transparent divider of height 20, which acts as a blank gap between rows.
		mListView.setDivider(new ColorDrawable(0));
		mListView.setDividerHeight(20);
		return new ReceiverMailParentAdapter(getActivity(), list);
	}

	@Override
	protected ResultObject parseData(int requestId, JSONObject bodyJson) {
		ResultObject ro = new ResultObject();
		try {
			// Success comes from the base class; desc is required, and a missing desc is caught
			// below and leaves only the success flag set.
			ro.setSuccess(super.isSuccess(bodyJson));
			ro.setDesc(bodyJson.getString("desc"));
			if (ro.isSuccess()) {
				JSONObject dataJson = bodyJson.getJSONObject("data");
				// Each element of pageData becomes one bean, in order; an empty array gives an
				// empty list that is still marked successful.
				JSONArray resultsJson = dataJson.getJSONArray("pageData");
				List<ReceiverMailParentInfo> listData = new ArrayList<ReceiverMailParentInfo>();
				for (int i = 0; i < resultsJson.length(); i++) {
					JSONObject tmpJson = resultsJson.getJSONObject(i);
					ReceiverMailParentInfo receiverMailParentInfo = JsonUtil.json2Bean(tmpJson, ReceiverMailParentInfo.class);
					listData.add(receiverMailParentInfo);
				}
				ro.setListData(listData);
                ro.setTotalPage(dataJson.getInt("maxPage"));
				return ro;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ro;
	}

	@Override
	protected void onListItemClick(ListView l, List<?> listMap, View v, int position, long id) {
		Intent intent = new Intent(getActivity(),MailDetailsParentActivity.class);
		// The item is read at position - 1, so position 1 maps to the first element of listMap.
		intent.putExtra("id" , ((ReceiverMailParentInfo)listMap.get(position-1)).getMastermessageId());
		startActivity(intent);
	}
}
