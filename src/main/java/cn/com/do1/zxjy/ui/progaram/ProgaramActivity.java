/*
 * Lists every information column and lets the user follow or unfollow each one. onCreate resolves
 * the user id and starts request 0. The custom parseData turns its answer into ProgaramInfo beans,
 * and onExecuteSuccess puts them into the list shared with the adapter. Follow and unfollow
 * answers arrive as requests 1 and 2; each shows the server's message and then reloads the whole
 * list, so the shown state always comes from the server.
 */
package cn.com.do1.zxjy.ui.progaram;

import android.os.Bundle;
import android.widget.ListView;

import cn.com.do1.component.annotator.Extra;
import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.JsonUtil;
import cn.com.do1.component.util.StringUtils;
import cn.com.do1.component.util.ToastUtil;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.ProgaramInfo;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.common.Constants;
import cn.com.do1.zxjy.ui.adapter.ProgaramAdapter;
import cn.com.do1.zxjy.util.Tools;
import cn.com.do1.zxjy.widget.HeadBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯栏目：全部栏目，逐个关注或取消关注（ProgaramAdapter 发出请求 1 取消、2 关注）。
 */
public class ProgaramActivity extends BaseActivity {
	private HeadBuilder mHeadBuilder;
	/**
	 * Set from the launching intent; when it is missing or empty, the logged-in user's id is used
	 * instead.
	 */
	@Extra
	private String userid;
	private ListView mListView;
	private List<ProgaramInfo> mListData = new ArrayList<ProgaramInfo>();
	private ProgaramAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.progaram_listview);
		mHeadBuilder = new HeadBuilder(this);
		mHeadBuilder.setTitle("栏目");
		if (StringUtils.isEmpty(userid)) {
			userid = getLoginUserId();
		}
		mListView = (ListView) findViewById(R.id.list_progaram);
		// The adapter holds mListData itself, so the data is changed in place and announced with
		// notifyDataSetChanged instead of being replaced.
		mAdapter = new ProgaramAdapter(this, mListData);
		mListView.setAdapter(mAdapter);
		doLoad();
	}

	private void doLoad() {
		try {
			// 栏目一页取完
			String body = new JSONObject()
					.accumulate("page", new JSONObject().accumulate("pageNo", 1).accumulate("pageSize", 100))
					.accumulate("userid", userid)
					.accumulate("userType", Constants.userType).toString();
			// Only the first 100 columns are asked for, in one page; any further columns are never
			// loaded.
			doRequestBody(0, "http://203.0.113.10:28081/zyapp/wapinformation/wapinformationAction!ajaxListInformation.action", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public ResultObject parseData(int requestId, String data) {
		// Only request 0 has the column-list shape; the follow and unfollow answers use the
		// default parsing.
		if (requestId != 0) {
			return super.parseData(requestId, data);
		}
		ResultObject ro = new ResultObject();
		try {
			JSONObject bodyJson = new JSONObject(data);
			ro.setSuccess(Tools.isSuccess(bodyJson));
			// getString throws when "desc" is missing, which lands in the catch and marks the
			// result failed even if the code said success.
			ro.setDesc(bodyJson.getString("desc"));
			if (ro.isSuccess()) {
				// A successful answer without data.informationList also throws and turns into a
				// failure.
				JSONArray resultsJson = bodyJson.getJSONObject("data").getJSONArray("informationList");
				ro.setListData(JsonUtil.jsonArray2Beans(resultsJson, ProgaramInfo.class));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ro.setSuccess(false);
		}
		return ro;
	}

	@Override
	public void onExecuteSuccess(int requestId, ResultObject ro) {
		super.onExecuteSuccess(requestId, ro);
		switch (requestId) {
		case 0:
			// The list is cleared and then refilled, so each reload replaces the rows instead of
			// adding to them.
			mListData.clear();
			mListData.addAll(ro.getListData());
			mAdapter.notifyDataSetChanged();
			break;
		case 1: // 取消关注
		case 2: // 关注
			ToastUtil.showShortMsg(this, ro.getDesc());
			// After a follow change the full list is fetched again so the adapter shows the
			// server's new state.
			doLoad();
			break;
		}
	}
}
