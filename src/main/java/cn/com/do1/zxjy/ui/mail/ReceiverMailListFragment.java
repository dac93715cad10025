/*
 * Shows a paged list of received mail whose behaviour depends on an int state, set through a
 * constructor or setState and kept across recreation in the saved-instance bundle. The state goes
 * to ReceiverMailAdapter and also decides which id, and whether a state extra, is sent to
 * MailDetailsActivity when a row is tapped. parseData turns the response's data.pageData array
 * into ReceiverMailInfo beans and takes the page count from data.maxPage.
 */
package cn.com.do1.zxjy.ui.mail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.JsonUtil;
import cn.com.do1.zxjy.bean.ReceiverMailInfo;
import cn.com.do1.zxjy.common.BaseListFragment;
import cn.com.do1.zxjy.ui.adapter.ReceiverMailAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class ReceiverMailListFragment extends BaseListFragment {
	/**
	 * Selects the mode: 2 and 1 each send their own state extra with a different id field; any
	 * other value sends only an id.
	 */
	private int state;
	public  ReceiverMailListFragment(int i){
		state = i;
	}
	/**
	 * Leaves state at 0 unless onCreate restores it from the bundle or setState is called.
	 */
	public ReceiverMailListFragment(){}
    public void setState(int i){
	    state =i;
    }
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// The current state is the default, so a bundle without the key leaves the value from
			// the constructor or setState in place.
			state = savedInstanceState.getInt("state", state);
		}
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("state", state);
	}
	@Override
	protected BaseAdapter initBaseAdapter(List list) {
		// A fully transparent divider with height 20 gives a blank 20-pixel gap between rows
		// instead of a line.
		mListView.setDivider(new ColorDrawable(0));
		mListView.setDividerHeight(20);
		return new ReceiverMailAdapter(getActivity(), list  ,state);
	}

	@Override
	protected ResultObject parseData(int requestId, JSONObject bodyJson) {
		ResultObject ro = new ResultObject();
		try {
			// The base class decides success; desc is read either way, so a body without desc
			// throws and ro comes back with only the success flag set.
			ro.setSuccess(super.isSuccess(bodyJson));
			ro.setDesc(bodyJson.getString("desc"));
			// On failure no list data or page count is set; the caller gets just success and desc.
			if (ro.isSuccess()) {
				JSONObject dataJson = bodyJson.getJSONObject("data");
				JSONArray resultsJson = dataJson.getJSONArray("pageData");
				List<ReceiverMailInfo> listData = new ArrayList<ReceiverMailInfo>();
				for (int i = 0; i < resultsJson.length(); i++) {
					JSONObject tmpJson = resultsJson.getJSONObject(i);
					ReceiverMailInfo receiverMailInfo = JsonUtil.json2Bean(tmpJson, ReceiverMailInfo.class);
					listData.add(receiverMailInfo);
				}
				ro.setListData(listData);
                // If maxPage is missing the exception is caught after the list is already set, so
                // ro keeps its items but has no page count.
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
	protected void onListItemClick(ListView l, List<?> listMap, View v, int position, long id) {
		Intent intent = new Intent(getActivity(),MailDetailsActivity.class);
		// Item lookup uses position - 1, so a tap at position 1 reads the first element of
		// listMap. State 2 sends the mastermessage id, while state 1 and the default send the
		// mailbox id.
		if(state == 2){
			intent.putExtra("state", 2);
		intent.putExtra("id" , ((ReceiverMailInfo)listMap.get(position-1)).getMastermessageId());
		}else if(state ==1) {
			intent.putExtra("state", 1);
			intent.putExtra("id" , ((ReceiverMailInfo)listMap.get(position-1)).getMailboxId());
		}else {
			intent.putExtra("id" , ((ReceiverMailInfo)listMap.get(position-1)).getMailboxId());
		}
		startActivity(intent);
	}
}
