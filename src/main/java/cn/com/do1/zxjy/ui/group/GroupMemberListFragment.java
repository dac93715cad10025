/*
 * Shows a group's member list. parseData turns the data.memberList array of a response body into
 * GroupMemberInfo beans and reads the page count from data.maxPage. initBaseAdapter wraps the
 * parsed list in a GroupMemberAdapter, and tapping a row does nothing.
 */
package cn.com.do1.zxjy.ui.group;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.JsonUtil;
import cn.com.do1.zxjy.bean.GroupMemberInfo;
import cn.com.do1.zxjy.common.BaseListFragment;
import cn.com.do1.zxjy.ui.adapter.GroupMemberAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群成员列表Fragment
 */
public class GroupMemberListFragment extends BaseListFragment {

	@Override
	protected BaseAdapter initBaseAdapter(List list) {
		return new GroupMemberAdapter(getActivity(), list);
	}
	
	@Override
	protected void onListItemClick(ListView l, List<?> listMap, View v, int position, long id) {
	}
	
	/**
	 * 解析JSONObject
	 */
	@Override
	protected ResultObject parseData(int requestId, JSONObject bodyJson) {
		ResultObject ro = new ResultObject();
		try{
			// data is read before success is checked, so a body without a data object throws here
			// and ro is returned without this body's success or desc.
			JSONObject dataJson = bodyJson.getJSONObject("data");
			ro.setSuccess(super.isSuccess(bodyJson));
			ro.setDesc(bodyJson.getString("desc"));
			// A failed response keeps its desc but gets no list or page count.
			if(ro.isSuccess()){
				JSONArray resultsJson = dataJson.getJSONArray("memberList");
				List<GroupMemberInfo> listData = new ArrayList<GroupMemberInfo>();
				// Each array entry becomes one bean in order, so a memberList of 2 objects gives a
				// listData of size 2.
				for(int i = 0; i < resultsJson.length(); i++){
					JSONObject tmpJson = resultsJson.getJSONObject(i);
					GroupMemberInfo groupMemberInfo = JsonUtil.json2Bean(tmpJson, GroupMemberInfo.class);
					listData.add(groupMemberInfo);
				}
				ro.setListData(listData);
				// maxPage is stored as the total page count, so a value of 5 gives totalPage 5.
				ro.setTotalPage(dataJson.getInt("maxPage"));
				return ro;
			}
		}catch(JSONException e){
			e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}
		// Reached on failure or after an exception, with whatever fields were set before the
		// failing read.
		return ro;
	}
}
