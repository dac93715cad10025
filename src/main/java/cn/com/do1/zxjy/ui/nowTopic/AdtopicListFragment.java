/*
 * Fills a paged list with advertisement-topic entries: the base list fragment hands each response
 * JSON to parseData, which turns each pageData element into an AdtopicInfo and records the page
 * count, and initBaseAdapter wraps the resulting list in an AdtopicAdapter. Taps on rows do
 * nothing.
 */
package cn.com.do1.zxjy.ui.nowTopic;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.JsonUtil;
import cn.com.do1.zxjy.bean.AdtopicInfo;
import cn.com.do1.zxjy.common.BaseListFragment;
import cn.com.do1.zxjy.ui.adapter.AdtopicAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdtopicListFragment extends BaseListFragment {
	@Override
	protected BaseAdapter initBaseAdapter(final List list01) {
		
		return  new AdtopicAdapter(getActivity(), list01);
	}

	@Override
	protected ResultObject parseData(int requestId, JSONObject bodyJson) {
		final ResultObject ro = new ResultObject();
		try {
			// The data object is read before the success check, so a response without it ends in
			// the catch blocks, and the result keeps only what was set before that point.
			final JSONObject dataJson = bodyJson.getJSONObject("data");
			ro.setSuccess(super.isSuccess(bodyJson));
			ro.setDesc(bodyJson.getString("desc"));
			if (ro.isSuccess()) {
				final JSONArray resultsJson = dataJson
						.getJSONArray("pageData");
				final List<AdtopicInfo> listData = new ArrayList<AdtopicInfo>();
				for (int i = 0; i < resultsJson.length(); i++) {
					final JSONObject tmpJson = resultsJson.getJSONObject(i);
					final AdtopicInfo Info = JsonUtil.json2Bean(tmpJson,
							AdtopicInfo.class);
					listData.add(Info);
				}
				ro.setListData(listData);
				// maxPage becomes the total page count, and it is set only when the response
				// reports success.
				ro.setTotalPage(dataJson.getInt("maxPage"));
			}
		} catch (final JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ro;
	}

	@Override
	protected void onListItemClick(ListView l, List<?> listMap, View v,
			int position, long id) {
		// 广告

	}
	
	
	
}
