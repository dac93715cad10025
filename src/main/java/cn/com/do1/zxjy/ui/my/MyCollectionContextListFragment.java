/*
 * Parses the saved-article list response into beans, each carrying its topic list, and opens an
 * article's detail screen when a row is tapped. These overrides plug into BaseListFragment:
 * parseData turns a response body into a ResultObject, and initBaseAdapter wraps the list in an
 * article adapter. The owning activity supplies the address and user through createBundle.
 */
package cn.com.do1.zxjy.ui.my;

import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.JsonUtil;
import cn.com.do1.zxjy.bean.MyCollectionContextaArticleInfo;
import cn.com.do1.zxjy.bean.TopicList;
import cn.com.do1.zxjy.common.BaseListFragment;
import cn.com.do1.zxjy.ui.adapter.MyCollectionArticleAdapter;
import cn.com.do1.zxjy.ui.nowTopic.DetailsOfColumnsActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//收藏资讯
public class MyCollectionContextListFragment extends BaseListFragment{

	@Override
	protected BaseAdapter initBaseAdapter(List list) {
		return new MyCollectionArticleAdapter(getActivity(), list);
	}
	@Override
	@SuppressWarnings("unchecked")
	protected ResultObject parseData(int requestId, JSONObject bodyJson) {
		ResultObject ro = new ResultObject();
		try {
			// "data" is read before the success flag is set, so a body without it jumps to the
			// catch, and the returned object carries neither success nor desc from this body.
			JSONObject dataJson = bodyJson.getJSONObject("data");
			ro.setSuccess(super.isSuccess(bodyJson));
			ro.setDesc(bodyJson.getString("desc"));
			if (ro.isSuccess()) {
				JSONArray resultsJson = dataJson.getJSONArray("articleList");
				List<MyCollectionContextaArticleInfo> listData = new ArrayList<MyCollectionContextaArticleInfo>();
				for (int i = 0; i < resultsJson.length(); i++) {
					JSONObject tmpJson = resultsJson.getJSONObject(i);
					MyCollectionContextaArticleInfo info = JsonUtil.json2Bean(tmpJson, MyCollectionContextaArticleInfo.class);
					// "topicList" is read with getJSONArray, so a single article without it throws
					// and the whole page's list data and page count are left unset.
					List<TopicList> topicList = JsonUtil.jsonArray2Beans(tmpJson.getJSONArray("topicList"), TopicList.class);
					info.setTopicList(topicList);
					listData.add(info);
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
	protected void onListItemClick(ListView l, List<?> listMap, View v,
			int position, long id) {
		Intent intent = new Intent(getActivity(), DetailsOfColumnsActivity.class);
		// The row position is shifted down by one to index listMap, so position 1 opens
		// listMap.get(0). The article id, column id and column name go to the detail screen.
		intent.putExtra("articleid", ((MyCollectionContextaArticleInfo)listMap.get(position-1)).getId());
		intent.putExtra("columnid",((MyCollectionContextaArticleInfo)listMap.get(position-1)).getColumnId());	
		intent.putExtra("columnName",((MyCollectionContextaArticleInfo)listMap.get(position-1)).getColumnName());
		startActivity(intent);
	}
}
