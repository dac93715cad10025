/*
 * Turns a paged posts response into topic beans, supplies the adapter that shows them, and opens a
 * post's detail screen when a row is tapped. The base fragment fetches each page and passes the
 * JSON to parseData. It builds its adapter through initBaseAdapter from the returned list, and it
 * calls onListItemClick with that same list.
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
import cn.com.do1.zxjy.ui.adapter.FamliyEducationTopicMyCollectAdapter;
import cn.com.do1.zxjy.ui.nowTopic.DetailContentCommentActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalDataHadSendPost2ListFragment extends BaseListFragment {

	@Override
	protected BaseAdapter initBaseAdapter(List listMapInfo) {
		// A ColorDrawable of 0 is fully transparent, so the 20-pixel gap between rows shows as
		// empty space, not a line.
		mListView.setDivider(new ColorDrawable(0));	//设置Divider
		mListView.setDividerHeight(20);
		return new FamliyEducationTopicMyCollectAdapter(getActivity(), listMapInfo);
	}


	@Override 
	protected ResultObject parseData(int requestId,JSONObject obj) {
		
		ResultObject ro = new ResultObject();
		
		try {
			// "data" is read before success is set, so a response without it throws here and the
			// caller gets a result with default success and no list.
			JSONObject jsonResult = obj.getJSONObject("data");
			ro.setSuccess(super.isSuccess(obj));
			ro.setDesc(obj.getString("desc"));
			
			// When success is true but postsList is absent, list data and total page stay unset
			// and no exception is thrown.
			if(ro.isSuccess() && jsonResult.has("postsList")){
				JSONArray resultsJson = jsonResult.getJSONArray("postsList" );
				
				List<FamliyEducationTopicInfo> listData = new ArrayList<FamliyEducationTopicInfo>();
				for (int i = 0; i < resultsJson.length(); i++) {
					JSONObject tmpJson = resultsJson.getJSONObject(i);
					FamliyEducationTopicInfo nowTopicInfo = JsonUtil.json2Bean(tmpJson,FamliyEducationTopicInfo.class);
					
					// optJSONArray yields null when imgList is missing or is not an array, and
					// that value goes straight into jsonArray2Beans.
					List<ImgList> imgList = 
						JsonUtil.jsonArray2Beans(tmpJson.optJSONArray("imgList"),ImgList.class);
					nowTopicInfo.setImgList(imgList);
					
					List<LikeUserList> likeUserList = 
							JsonUtil.jsonArray2Beans(tmpJson.optJSONArray("likeUserList"),LikeUserList.class);
					nowTopicInfo.setLikeUserList(likeUserList);

					listData.add(nowTopicInfo);
				}
				ro.setListData(listData);
				ro.setTotalPage(jsonResult.getInt("maxPage"));
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return ro;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onListItemClick(ListView l,List<?> listMap, View v, int position, long id) {
		Intent intent = new Intent(getActivity(),DetailContentCommentActivity.class);
		// The click position is one ahead of the list index: a tap at position 1 reads element 0
		// of listMap.
		intent.putExtra("postsId", ((FamliyEducationTopicInfo)listMap.get(position-1)).getPostsId());
		startActivity(intent);
	}

}
