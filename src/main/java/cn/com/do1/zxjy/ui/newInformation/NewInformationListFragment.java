/*
 * Supplies the article rows for the list screens. The base class fetches each page and hands the
 * JSON body to parseData, which turns data.articleList into InformationInfo beans with their topic
 * lists and reads maxPage as the page count. The base class then renders them through
 * NewInformationAdapter. Tapping a row opens DetailsOfColumnsActivity with that article's id,
 * column name and column id.
 */
package cn.com.do1.zxjy.ui.newInformation;

import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.JsonUtil;
import cn.com.do1.zxjy.bean.InformationInfo;
import cn.com.do1.zxjy.bean.TopicList;
import cn.com.do1.zxjy.common.BaseListFragment;
import cn.com.do1.zxjy.ui.adapter.NewInformationAdapter;
import cn.com.do1.zxjy.ui.nowTopic.DetailsOfColumnsActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewInformationListFragment extends BaseListFragment {
	@Override
	protected BaseAdapter initBaseAdapter(List list) {
		return new NewInformationAdapter(getActivity(), list);
	}

	@Override
	protected ResultObject parseData(int requestId, JSONObject bodyJson) {
		ResultObject ro = new ResultObject();
		try {
			// "data" is read before the success check, so a reply without it counts as failed
			// whatever its status.
			JSONObject dataJson = bodyJson.getJSONObject("data");
			ro.setSuccess(super.isSuccess(bodyJson));
			ro.setDesc(bodyJson.getString("desc"));
			if (ro.isSuccess()) {
				JSONArray resultsJson = dataJson.getJSONArray("articleList");
				List<InformationInfo> mlistData = new ArrayList<InformationInfo>();
				for (int i = 0; i < resultsJson.length(); i++) {
					JSONObject tmpJson = resultsJson.getJSONObject(i);
					InformationInfo informationInfo = JsonUtil.json2Bean(tmpJson,
							InformationInfo.class);
					List<TopicList> topicList = JsonUtil.jsonArray2Beans(
							tmpJson.getJSONArray("topicList"), TopicList.class);
					informationInfo.setTopicList(topicList);
					mlistData.add(informationInfo);
				}
				ro.setListData(mlistData);
				// maxPage becomes the total page count of the result.
				ro.setTotalPage(dataJson.getInt("maxPage"));
				return ro;
			}
		} catch (JSONException e) {
			ro.setSuccess(false);
			e.printStackTrace();
		} catch (Exception e) {
			ro.setSuccess(false);
			e.printStackTrace();
		}
		return ro;
	}

	@Override
	protected void onListItemClick(ListView l, List<?> listMap, View v, int position, long id) {
		// 跳转
		Intent intent = new Intent(getActivity(), DetailsOfColumnsActivity.class);
		// Subtracting one maps the clicked position to the data index, so position 1 opens item 0;
		// the row at position 0 is not an article.
		intent.putExtra("articleid", ((InformationInfo) listMap.get(position - 1)).getId());
		intent.putExtra("columnTitle", ((InformationInfo) listMap.get(position - 1)).getColumnName());
		intent.putExtra("columnid", ((InformationInfo) listMap.get(position - 1)).getColumnId());
		startActivity(intent);
	}
}
