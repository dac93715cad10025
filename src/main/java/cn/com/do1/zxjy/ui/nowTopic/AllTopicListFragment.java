/*
 * Loads all topics page by page and opens a topic's detail screen on tap. parseData maps each
 * pageData element of a successful response to an AllTopicInfo and stores the list and maxPage in
 * the ResultObject. initBaseAdapter shows that list through an AllTopicAdapter, and
 * onListItemClick reads the tapped AllTopicInfo and passes its fields on.
 */
package cn.com.do1.zxjy.ui.nowTopic;

import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.JsonUtil;
import cn.com.do1.zxjy.bean.AllTopicInfo;
import cn.com.do1.zxjy.common.BaseListFragment;
import cn.com.do1.zxjy.ui.adapter.AllTopicAdapter;
import cn.com.do1.zxjy.ui.famliyEducation.FamliyEducationTopicActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllTopicListFragment extends BaseListFragment {

	@Override
	protected BaseAdapter initBaseAdapter(final List list01) {
		return new AllTopicAdapter(getActivity(), list01);
	}

	@Override
	protected ResultObject parseData(int requestId, JSONObject bodyJson) {
		final ResultObject ro = new ResultObject();
		try {
			// A missing data or desc field throws inside the try, so the exception is printed and
			// a partly filled result is returned instead of the error propagating.
			final JSONObject dataJson = bodyJson.getJSONObject("data");
			ro.setSuccess(super.isSuccess(bodyJson));
			ro.setDesc(bodyJson.getString("desc"));
			if (ro.isSuccess()) {
				final JSONArray resultsJson = dataJson
						.getJSONArray("pageData");
				
				final List<AllTopicInfo> listData = new ArrayList<AllTopicInfo>();
				for (int i = 0; i < resultsJson.length(); i++) {
					final JSONObject tmpJson = resultsJson.getJSONObject(i);
					final AllTopicInfo Info = JsonUtil.json2Bean(tmpJson,
							AllTopicInfo.class);
					listData.add(Info);
				}
				ro.setListData(listData);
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
	protected void onListItemClick(ListView l, List<?> listMap01, View v,
			int position01, long id) {	
			//点击跳转到相应的话题详情
			Intent intent = new Intent(getActivity(),
					FamliyEducationTopicActivity.class);
									
			// The tapped position is shifted down by one before indexing, so position 1 reads the
			// first element. The topic id, name and recUser are passed as extras to
			// FamliyEducationTopicActivity.
			intent.putExtra("topicId",((AllTopicInfo)listMap01.get(position01-1)).getTopicId());
			intent.putExtra("topicName",((AllTopicInfo)listMap01.get(position01-1)).getTopicName());
			intent.putExtra("recUser",((AllTopicInfo)listMap01.get(position01-1)).getRecUser());
			startActivity(intent);
		
		
	}

}
