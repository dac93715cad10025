/*
 * Lists the topics the user has joined inside the base list fragment. parseData turns a reply's
 * data.pageData array into HadAddTopicInfo beans and data.maxPage into the total page count.
 * initBaseAdapter wraps those rows in a HadAddTopicAdapter, and row clicks do nothing.
 */
package cn.com.do1.zxjy.ui.nowTopic;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.JsonUtil;
import cn.com.do1.zxjy.bean.HadAddTopicInfo;
import cn.com.do1.zxjy.common.BaseListFragment;
import cn.com.do1.zxjy.ui.adapter.HadAddTopicAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已加入话题列表
 */
public class HadAddTopicListFragment extends BaseListFragment
{

	@Override
	protected BaseAdapter initBaseAdapter(List listData)
	{
		return new HadAddTopicAdapter(getActivity(), listData);
	}

	@Override
	protected void onListItemClick(ListView listView, List<?> listMap, View view, int position, long id)
	{
	}

	@Override
	protected ResultObject parseData(int requestId, JSONObject bodyJson)
	{
		ResultObject ro = new ResultObject();
		try
		{
			// data is read before the success check, so a reply without it throws, is caught, and
			// ro comes back with no list data.
			JSONObject dataJson = bodyJson.getJSONObject("data");
			ro.setSuccess(super.isSuccess(bodyJson));
			ro.setDesc(bodyJson.getString("desc"));
			if (ro.isSuccess())
			{
				JSONArray resultsJson = dataJson.getJSONArray("pageData");
				List<HadAddTopicInfo> listData = new ArrayList<HadAddTopicInfo>();
				// An empty pageData array yields an empty list while success stays true. For
				// example, maxPage 3 sets a total of 3 pages regardless of how many rows this page
				// holds.
				for (int i = 0; i < resultsJson.length(); i++)
				{
					JSONObject tmpJson = resultsJson.getJSONObject(i);
					HadAddTopicInfo hadAddTopicInfo = JsonUtil.json2Bean(tmpJson, HadAddTopicInfo.class);
					listData.add(hadAddTopicInfo);
				}
				ro.setListData(listData);
				ro.setTotalPage(dataJson.getInt("maxPage"));
				return ro;
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return ro;
	}

}
