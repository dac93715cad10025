/*
 * Backs the "发出的评论" list, showing comments the user has sent. parseData builds a SendCommentsInfo
 * for each "pageData" entry and attaches its nested "replyList" array as ReplyList beans. It also
 * reads the page count from "maxPage". A tap opens the post detail screen, and a long press passes
 * the row to the activity's second Handler for a confirmed delete.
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
import cn.com.do1.zxjy.bean.ReplyList;
import cn.com.do1.zxjy.bean.SendCommentsInfo;
import cn.com.do1.zxjy.common.BaseListFragment;
import cn.com.do1.zxjy.ui.adapter.NewMessageSendCommentAdapter;
import cn.com.do1.zxjy.ui.nowTopic.DetailContentCommentActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 最新消息“发出的评论”页面显示的listview容器 
 */
public class NewMessageSendCommentListFragment extends BaseListFragment {
	
	
	private Handler handler;//听筒
	
	public void setHandler(Handler handler) {
		this.handler = handler;
	}
	

	@Override
	protected BaseAdapter initBaseAdapter(List list) {
		NewMessageSendCommentAdapter newMessageSendCommentAdapter = new NewMessageSendCommentAdapter(getActivity(), list);
		// The adapter shares the handler so its own long-press detection reaches the activity as
		// well.
		newMessageSendCommentAdapter.setHandler(handler);//长按监听
		return newMessageSendCommentAdapter;
	}
	
	
	@Override
	protected ResultObject parseData(int requestId, JSONObject bodyJson) {
		ResultObject ro = new ResultObject();
		try {
			// A reply missing "data" throws before success is checked, leaving ro without list
			// data.
			JSONObject dataJson = bodyJson.getJSONObject("data");
			ro.setSuccess(super.isSuccess(bodyJson));
			ro.setDesc(bodyJson.getString("desc"));
			if (ro.isSuccess()) 
			{
				JSONArray resultsJson = dataJson.getJSONArray("pageData");//外层数据
				List<SendCommentsInfo> mlistData = new ArrayList<SendCommentsInfo>();
				for (int i = 0; i < resultsJson.length(); i++) 
				{
					JSONObject tmpJson = resultsJson.getJSONObject(i);
					SendCommentsInfo sendCommentsInfo = JsonUtil.json2Bean(tmpJson,SendCommentsInfo.class);//JSON一层解析
					// Every entry must carry a "replyList" array; if one lacks it, the
					// JSONException drops the whole page, not just that row.
					List<ReplyList> replyList = JsonUtil.jsonArray2Beans(tmpJson.getJSONArray("replyList"), ReplyList.class);//JSON解析二层
					sendCommentsInfo.setReplyList(replyList);
					mlistData.add(sendCommentsInfo);
				}
				ro.setListData(mlistData);
				// Total page count comes from "maxPage" for the base class's paging.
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
	 * Index position - 1 maps list position 1 to the first row of listMap.
	 */
	@Override
	protected void onListItemClick(ListView l, List<?> listMap, View v,
			int position, long id) 
	{
		SendCommentsInfo sendCommentsInfo = (SendCommentsInfo) listMap.get(position - 1);
		//listview点击响应事件，跳转到帖子显示界面
		Intent intent = new Intent(getActivity(), DetailContentCommentActivity.class);
		intent.putExtra("postsId", sendCommentsInfo.getPostsId());
		startActivity(intent);
	}
	
	@Override
	protected void onListItemLongClick(ListView l, List<?> listMap, View v,
			int position, long id) 
	{
		// 长按显示是否删除
		SendCommentsInfo sendCommentsInfo = (SendCommentsInfo) listMap.get(position - 1);
		Message msg = new Message();
		msg.obj = sendCommentsInfo;
		// The row goes to handler1 in the activity, whose delete uses request id 1 so this list
		// reloads afterwards.
		handler.sendMessage(msg);
	}
}
