/*
 * Lists a family-education topic's posts with their images and liking users, and opens a post's
 * comment screen when a row is tapped. It fills the same BaseListFragment hooks: initBaseAdapter
 * styles the list and builds the adapter, parseData turns the "pageData" array into topic beans
 * plus the page count, and onListItemClick starts DetailContentCommentActivity.
 */
package cn.com.do1.zxjy.ui.famliyEducation;

import android.content.Intent;
import android.graphics.Color;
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

/**
 * 家庭教育 话题 列表数据
 * 
 */
public class FamliyEducationTopicListFragment extends BaseListFragment {

	@Override
	protected BaseAdapter initBaseAdapter(List listData) {
		// The list is styled here because this hook has access to mListView: transparent dividers
		// with a height of 20 act as gaps between rows.
		mListView.setDivider(new ColorDrawable(Color.TRANSPARENT));
		mListView.setDividerHeight(20);
		return new FamliyEducationTopicAdapter(getActivity(), listData);
	}

	@Override
	protected ResultObject parseData(int requestId, JSONObject bodyJson) {
		ResultObject ro = new ResultObject();
		// Any JSON failure is only printed, and ro is returned with whatever was set before it.
		try {
			JSONObject dataJson = bodyJson.getJSONObject("data");
			ro.setSuccess(super.isSuccess(bodyJson));
			ro.setDesc(bodyJson.getString("desc"));
			if (ro.isSuccess()) {
				/**
				 * 话题列表
				 */
				JSONArray resultsJson = dataJson.getJSONArray("pageData");
				List<FamliyEducationTopicInfo> listData = new ArrayList<FamliyEducationTopicInfo>();
				for (int i = 0; i < resultsJson.length(); i++) {
					JSONObject tmpJson = resultsJson.getJSONObject(i);
					FamliyEducationTopicInfo nowTopicInfo = JsonUtil.json2Bean(tmpJson,
							FamliyEducationTopicInfo.class);
					// optJSONArray returns null instead of throwing when imgList or likeUserList
					// is absent, so a post without them does not abort the page.
					List<ImgList> imgList = JsonUtil.jsonArray2Beans(tmpJson.optJSONArray("imgList"), ImgList.class);
					nowTopicInfo.setImgList(imgList);
					List<LikeUserList> likeUserList = JsonUtil.jsonArray2Beans(
							tmpJson.optJSONArray("likeUserList"), LikeUserList.class);
					nowTopicInfo.setLikeUserList(likeUserList);
					listData.add(nowTopicInfo);
				}
				ro.setListData(listData);
				// maxPage is stored as the total page count.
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
		Intent intent = new Intent(getActivity(), DetailContentCommentActivity.class);
		// As in the article list, the tapped position is shifted down by one, so position 1 reads
		// element 0; the post id and comment count go to the comment screen.
		intent.putExtra("postsId", ((FamliyEducationTopicInfo) listMap.get(position - 1)).getPostsId());
		intent.putExtra("comNum", ((FamliyEducationTopicInfo) listMap.get(position - 1)).getCommentsCount());
		startActivity(intent);
	}
}
