/*
 * Backs the received-likes-and-comments list for the message activity. parseData turns each
 * "pageData" entry into a NewMessageCommentInfo row and reads the page count from "maxPage". A tap
 * opens the post's detail screen. A long press hands the row to the Handler supplied by the
 * activity, which asks for confirmation before deleting.
 */
package cn.com.do1.zxjy.ui.newInformation;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.JsonUtil;
import cn.com.do1.zxjy.bean.NewMessageCommentInfo;
import cn.com.do1.zxjy.common.BaseListFragment;
import cn.com.do1.zxjy.ui.adapter.NewMessageCommentAdapter;
import cn.com.do1.zxjy.ui.nowTopic.DetailContentCommentActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 最新消息“收到的赞或者评论”页面显示的listview容器 
 */
public class NewMessageCommentListFragment extends BaseListFragment {
	
	private Handler handler;//听筒
	
	public void setHandler(Handler handler) {
		this.handler = handler;
	}
	
	@Override
	protected BaseAdapter initBaseAdapter(List list) {
		NewMessageCommentAdapter newMessageCommentAdapter = new NewMessageCommentAdapter(getActivity(), list);
		// The adapter gets the same handler, so long presses it detects reach the activity too.
		newMessageCommentAdapter.setHandler(handler);//长按监听
		return newMessageCommentAdapter;
	}

	@Override
	protected ResultObject parseData(int requestId, JSONObject bodyJson) {
		ResultObject ro = new ResultObject();
		try {
			// "data" is read before the success check, so a reply without it throws and returns ro
			// with no list set.
			JSONObject dataJson = bodyJson.getJSONObject("data");
			ro.setSuccess(super.isSuccess(bodyJson));
			ro.setDesc(bodyJson.getString("desc"));
			if (ro.isSuccess()) {
				JSONArray resultsJson = dataJson.getJSONArray("pageData");
				List<NewMessageCommentInfo> mlistData = new ArrayList<NewMessageCommentInfo>();
				for (int i = 0; i < resultsJson.length(); i++) 
				{
					JSONObject tmpJson = resultsJson.getJSONObject(i);
					NewMessageCommentInfo newMessageCommentInfo = JsonUtil.json2Bean(tmpJson,NewMessageCommentInfo.class);//JSON解析
					mlistData.add(newMessageCommentInfo);
				}
				ro.setListData(mlistData);
				// "maxPage" is stored as the total page count for paging.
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
	
	
	/**
	 * Rows are looked up at position - 1, so list position 1 maps to index 0 of listMap.
	 */
	@Override
	protected void onListItemClick(ListView l, List<?> listMap, View v,
			int position, long id) 
	{
		//listview点击响应事件，跳转到帖子显示界面
		NewMessageCommentInfo newMessageCommentInfo = (NewMessageCommentInfo) listMap.get(position - 1);
		Intent intent = new Intent(getActivity(), DetailContentCommentActivity.class);
		intent.putExtra("postsId", newMessageCommentInfo.getPostsId());
		startActivity(intent);
	}
	
	@Override
	protected void onListItemLongClick(ListView l, List<?> listMap, View v,
			int position, long id) 
	{
		// 长按显示是否删除
		NewMessageCommentInfo newMessageCommentInfo = (NewMessageCommentInfo) listMap.get(position - 1);
		Message msg = new Message();
		msg.obj = newMessageCommentInfo;
		// setHandler must have been called first, because the row goes straight to the activity's
		// delete-confirm handler.
		handler.sendMessage(msg);
	}
}
