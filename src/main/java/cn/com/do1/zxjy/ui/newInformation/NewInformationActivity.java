/*
 * Lists the newest articles and, for logged-in users, offers a drop-down of followed columns that
 * retargets the list. onCreate gives the list fragment a UrlInfo for the new-article action and,
 * when logged in, sends request 0 for the user's columns. parseData turns data.informationList
 * into ProgaramInfo beans. onExecuteSuccess keeps the followed ones in asList and builds the
 * popup, and picking an entry reloads the fragment with that column's article action and sets the
 * title. The popup exists only after request 0 succeeds, so the follow button does nothing before
 * then.
 */
package cn.com.do1.zxjy.ui.newInformation;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.JsonUtil;
import cn.com.do1.component.util.ListenerHelper;
import cn.com.do1.component.util.ViewUtil;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.ProgaramInfo;
import cn.com.do1.zxjy.bean.UrlInfo;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.common.BaseListFragment;
import cn.com.do1.zxjy.common.Constants;
import cn.com.do1.zxjy.util.Tools;
import cn.com.do1.zxjy.widget.ColumnConcernWindow;
import cn.com.do1.zxjy.widget.HeadBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewInformationActivity extends BaseActivity {

	private HeadBuilder mHeadBuilder;
	private ColumnConcernWindow mPopWin;
	/**
	 * Created at field initialisation so it exists before onCreate bundles its URL and adds it.
	 */
	private BaseListFragment mListFragment = new NewInformationListFragment();
	private List<ProgaramInfo> list;
	private TextView title;
	private UrlInfo mUrlInfo;
	private String columnid;
	private String columnName;
	/**
	 * Backs the popup: the positions the popup reports index into this list.
	 */
	List<ProgaramInfo> asList = new ArrayList<ProgaramInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_message_listview);
		title = (TextView) findViewById(R.id.title);
		mUrlInfo = new UrlInfo();
		mUrlInfo.setUrl("http://203.0.113.10:28081/zyapp/wapinformation/wapinformationAction!ajaxListNewArticle.action");
		mUrlInfo.putParams("userid", getLoginUserId());
		mUrlInfo.putParams("userType", Constants.userType);
		// The initial URL and its userid and userType params are bundled into the fragment before
		// it is added to R.id.list1.
		mListFragment.createBundle(mUrlInfo);
		addFragment(R.id.list1, mListFragment, null);
		ListenerHelper.bindOnCLickListener(this, new int[] { R.id.btn_concern, R.id.imageView_back });
		// Only logged-in users get the follow button and the column request; otherwise mPopWin
		// stays null and onClick ignores the button.
		if (Constants.isLogin()) {
			ViewUtil.show(this, R.id.btn_concern);
			doRequest();
		}
	}

	private void doRequest() {
		try {
			// The body looks like {"page":{"pageNo":1,"pageSize":10},"userid":...,"userType":...},
			// so only the first page of ten columns is fetched.
			String body = new JSONObject().accumulate(
					"page",
					new JSONObject().accumulate("pageNo", 1).accumulate("pageSize", 10))
					.accumulate("userid", getLoginUserId())
					.accumulate("userType", Constants.userType).toString();
			doRequestBody(0,
					"http://203.0.113.10:28081/zyapp/wapinformation/wapinformationAction!ajaxListInformation.action",
					body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public ResultObject parseData(int requestId, String data) {
		ResultObject ro = new ResultObject();
		switch (requestId) {
		case 0:
			try {
				JSONObject bodyJson = new JSONObject(data);
				ro.setSuccess(Tools.isSuccess(bodyJson));
				ro.setDesc(bodyJson.getString("desc"));
				if (ro.isSuccess()) {
					JSONArray resultsJson = bodyJson.getJSONObject("data").getJSONArray(
							"informationList");
					List<ProgaramInfo> listData = new ArrayList<ProgaramInfo>();
					for (int i = 0; i < resultsJson.length(); i++) {
						JSONObject tmpJson = resultsJson.getJSONObject(i);
						ProgaramInfo progaramInfo = JsonUtil.json2Bean(tmpJson,
								ProgaramInfo.class);
						listData.add(progaramInfo);
					}
					ro.setListData(listData);
				}
			} catch (JSONException e) {
				ro.setSuccess(false);
				e.printStackTrace();
			} catch (Exception e) {
				ro.setSuccess(false);
				e.printStackTrace();
			}
			break;

		default:
			break;
		}
		return ro;
	}

	@Override
	public void onExecuteSuccess(int requestId, ResultObject ro) {
		switch (requestId) {
		case 0:
			list = ro.getListData();
			// Only columns whose isConcerns is "1" are kept; for example, flags "1","0","1" give
			// two popup entries.
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getIsConcerns().equals("1")) {
					asList.add(list.get(i));
				}
			}
			mPopWin = new ColumnConcernWindow(NewInformationActivity.this, asList);
			mPopWin.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> av, View v, int position, long arg3) {
					// position indexes asList, the same list the popup was built from.
					columnid = asList.get(position).getId();
					columnName = asList.get(position).getColumnName();
					// A new UrlInfo replaces the initial one, and doLoad reloads the fragment from
					// the followed-article action filtered by this column.
					mUrlInfo = new UrlInfo();
					mUrlInfo.setUrl("http://203.0.113.10:28081/zyapp/wapinformation/wapinformationAction!ajaxConcernsArticle.action");
					mUrlInfo.putParams("userid", getLoginUserId());
					mUrlInfo.putParams("columnid", columnid);
					mListFragment.doLoad(mUrlInfo);
					mPopWin.dismiss();
					title.setText(columnName);
				}
			});
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_concern:
			if (mPopWin != null) {
				// Drops the popup below the button, shifted 20 pixels down.
				mPopWin.showAsDropDown(v, 0, 20);
			}
			break;
		case R.id.imageView_back:
			finish();
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the rows each time the screen returns to the front, for example after coming
		// back from a detail page.
		mListFragment.notifyDataSetChanged();
	}
}
