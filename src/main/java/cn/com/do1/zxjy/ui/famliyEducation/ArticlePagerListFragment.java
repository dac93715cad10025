/*
 * Shows a paged list of articles, each carrying its own list of topics, and opens an article's
 * detail screen when a row is tapped. It overrides three hooks of BaseListFragment: one builds the
 * adapter, one turns a server response into a ResultObject, and one handles row clicks. parseData
 * builds the rows and the page count that the adapter then shows.
 */
package cn.com.do1.zxjy.ui.famliyEducation;

import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.JsonUtil;
import cn.com.do1.zxjy.bean.ArticlePagerInfo;
import cn.com.do1.zxjy.bean.TopicList;
import cn.com.do1.zxjy.common.BaseListFragment;
import cn.com.do1.zxjy.ui.adapter.ArticlePagerAdapter;
import cn.com.do1.zxjy.ui.nowTopic.DetailsOfColumnsActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticlePagerListFragment extends BaseListFragment {

	@Override
	protected BaseAdapter initBaseAdapter(List listData) {
		return new ArticlePagerAdapter(getActivity(), listData);
	}

	@Override
	protected ResultObject parseData(int requestId, JSONObject bodyJson) {
		// If any JSON read below throws, the catch blocks swallow the error and this object is
		// returned with only the fields set before the failure.
		ResultObject ro = new ResultObject();
		try {
			// "data" is read before the success flag, so a response without it fails at once and
			// nothing is set on ro.
			JSONObject dataJson = bodyJson.getJSONObject("data");
			ro.setSuccess(super.isSuccess(bodyJson));
			ro.setDesc(bodyJson.getString("desc"));
			if (ro.isSuccess()) {
				/**
				 * 文章列表
				 */
				JSONArray resultsJson = dataJson.getJSONArray("articleList");
				List<ArticlePagerInfo> listData = new ArrayList<ArticlePagerInfo>();
				for (int i = 0; i < resultsJson.length(); i++) {
					JSONObject tmpJson = resultsJson.getJSONObject(i);
					ArticlePagerInfo articlePagerInfo = JsonUtil.json2Bean(tmpJson, ArticlePagerInfo.class);
					// topicList is read with getJSONArray, so one article without it throws and
					// aborts the whole page, leaving no list data.
					List<TopicList> topicList = JsonUtil.jsonArray2Beans(tmpJson.getJSONArray("topicList"),
							TopicList.class);
					articlePagerInfo.setTopicList(topicList);
					listData.add(articlePagerInfo);
				}
				ro.setListData(listData);
				// maxPage becomes the total page count.
				int totalPage = dataJson.getInt("maxPage");
				ro.setTotalPage(totalPage);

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
		Intent intent = new Intent(getActivity(), DetailsOfColumnsActivity.class);
		// The tapped position is shifted down by one before indexing, so position 1 reads element
		// 0.
		intent.putExtra("articleid", ((ArticlePagerInfo) listMap.get(position - 1)).getId());
		intent.putExtra("columnid", ((ArticlePagerInfo) listMap.get(position - 1)).getColumnId());
		intent.putExtra("columnName", ((ArticlePagerInfo) listMap.get(position - 1)).getColumnName());
		startActivity(intent);
	}

}
