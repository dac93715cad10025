/*
 * Parses the saved-post list response into beans with their images and likers, and opens a post's
 * comment detail screen when a row is tapped. As BaseListFragment overrides, parseData builds the
 * ResultObject from a response body, and initBaseAdapter styles the list view and wraps the data
 * in the topic adapter.
 */
package cn.com.do1.zxjy.ui.my;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.JsonUtil;
import cn.com.do1.zxjy.bean.FamliyEducationTopicInfo;
import cn.com.do1.zxjy.bean.ImgList;
import cn.com.do1.zxjy.bean.LikeUserList;
import cn.com.do1.zxjy.common.BaseListFragment;
import cn.com.do1.zxjy.ui.adapter.FamliyEducationTopicAdapter;
import cn.com.do1.zxjy.ui.nowTopic.DetailContentCommentActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//我的收藏 --帖子 页面 fgt
public class MyCollectionListFragment extends BaseListFragment{

	@Override
	protected BaseAdapter initBaseAdapter(List list) {
		// 0x000000 has zero alpha, so the divider is transparent and the 20-pixel height only adds
		// spacing between rows.
		mListView.setDivider(new ColorDrawable(0x000000));//设置分割线的颜色
		mListView.setDividerHeight(20);
		return new FamliyEducationTopicAdapter(getActivity(), list);
	}
	@Override
	@SuppressWarnings("unchecked")
	protected ResultObject parseData(int requestId, JSONObject bodyJson) {
		ResultObject ro = new ResultObject();
		try {
			// As in the article list, a body without "data" goes to the catch before success and
			// desc are set.
			JSONObject dataJson = bodyJson.getJSONObject("data");
			ro.setSuccess(super.isSuccess(bodyJson));
			ro.setDesc(bodyJson.getString("desc"));
			if (ro.isSuccess()) {
				JSONArray  resultsJson = dataJson.getJSONArray("pageData");
				List<FamliyEducationTopicInfo> listData = new ArrayList<FamliyEducationTopicInfo>();
				for (int i = 0; i < resultsJson.length(); i++) {
					JSONObject tmpJson = resultsJson.getJSONObject(i);
					FamliyEducationTopicInfo famliyEducationTopicInfo = JsonUtil.json2Bean(tmpJson, FamliyEducationTopicInfo.class);
					/*-----图片遍历----*/
					List<ImgList> imgList = JsonUtil.jsonArray2Beans(tmpJson.optJSONArray("imgList"),ImgList.class);
					famliyEducationTopicInfo.setImgList(imgList);
					/*-----点赞遍历----*/
					List<LikeUserList> likeUserList = JsonUtil.jsonArray2Beans(tmpJson.optJSONArray("likeUserList"), LikeUserList.class);
					famliyEducationTopicInfo.setLikeUserList(likeUserList);
					listData.add(famliyEducationTopicInfo);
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
		Intent intent = new Intent(getActivity(), DetailContentCommentActivity.class);
		// As in the article list, position 1 maps to listMap.get(0); only the post's id is passed
		// to the comment screen.
		intent.putExtra("postsId", ((FamliyEducationTopicInfo)listMap.get(position-1)).getPostsId());
		startActivity(intent);
	}
}
