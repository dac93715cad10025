/*
 * Shows the logged-in user's profile and a grid of gadgets. Each onStart calls doRequest, which,
 * only when logged in, shows progress and asks for the user's info. parseData maps that reply into
 * a UserInfo with its child list, and onExecuteSuccess fills the header views, rebuilds the child
 * rows, saves the info back to the application and only then calls query for the gadgets. The
 * gadgets reply fills the grid and dismisses, closing the progress opened at the start of the
 * chain. Taps open profile subscreens, and two of them return results that reload the profile or
 * switch the parent tab.
 */
package cn.com.do1.zxjy.ui;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.JsonUtil;
import cn.com.do1.component.util.ListUtils;
import cn.com.do1.component.util.ListenerHelper;
import cn.com.do1.component.util.ViewUtil;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.ChildList;
import cn.com.do1.zxjy.bean.Gadgets;
import cn.com.do1.zxjy.bean.UserInfo;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.common.Constants;
import cn.com.do1.zxjy.ui.adapter.Gadgets2Adapter;
import cn.com.do1.zxjy.ui.my.ActivateAccountActivity;
import cn.com.do1.zxjy.ui.my.MyCollectionActivity;
import cn.com.do1.zxjy.ui.my.MyDataActivity;
import cn.com.do1.zxjy.ui.my.PersonalDataHadSendPostActivity;
import cn.com.do1.zxjy.util.GadgetsItemClientListener;
import cn.com.do1.zxjy.util.Tools;

import com.loopj.android.image.SmartImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的
 */
public class MyActivity extends BaseActivity {

	/**
	 * Request ids for doRequestBody and parseData; _REQ_SETTING is an activity request code, and
	 * the literal 2 used for ActivateAccountActivity is a separate request code that only shares
	 * its number with _PUBLISH.
	 */
	public static final int _GADGETS = 0;
	public static final int _PUBLISH = 2;
	public static final int _REQ_SETTING = 1;

	private String userid;
	private Intent intent = null;

	private GridView mGrid;
	private SmartImageView mImageHead;
	private LinearLayout layout2;
	private UserInfo userInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.my1);
		mGrid = (GridView) findViewById(R.id.gridview2);
		mImageHead = (SmartImageView) findViewById(R.id.head_photo);
		layout2 = (LinearLayout) findViewById(R.id.l2);
		
		ListenerHelper.bindOnCLickListener(this, R.id.textView_love_num,
				R.id.textView_tiezi_num, R.id.username, R.id.head_photo,
				R.id.btn_setting, R.id.textview_relevance);
	
	}

	public void query() {
		try {
			// status comes from Tools.getUserType, not from the visitor check used by the home
			// fragment.
			String body = new JSONObject().accumulate(
					"page",
					new JSONObject().accumulate("pageNo", 1).accumulate(
							"pageSize", 10)).accumulate("status", Tools.getUserType(this)).toString();

			doRequestBody(_GADGETS,
					"http://203.0.113.10:28081/zyapp/gadgetsmodel/gadgetsmodelAppAction!ajaxSearch.action",
					body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every return to this screen, so the profile is fetched again after any subscreen
		// changes it.
		doRequest();
	}
	
	private void doRequest(){
		if (Constants.isLogin()) {
			user = ((Constants) getApplication()).getLoginInfo();
			// Paired with the dismiss in the _GADGETS branch of onExecuteSuccess, which is reached
			// only after the profile reply triggers query.
			super.show();
			try {
				String body = new JSONObject().accumulate("userId",
						getLoginUserId()).toString();
				doRequestBody(
						_PUBLISH,
						"http://203.0.113.10:28081/zyapp/usermgr/wapUserAction!viewUserInfo.action",
						body);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public ResultObject parseData(int requestId, String data) {
		ResultObject ro = new ResultObject();
		switch (requestId) {
		case _GADGETS:
			try {
				JSONObject bodyJson = new JSONObject(data);
				ro.setSuccess(Tools.isSuccess(bodyJson));
				ro.setDesc(bodyJson.getString("desc"));
				if (ro.isSuccess()) {
					JSONObject dataJson = bodyJson.getJSONObject("data");
					// Without pageData the result keeps its success flag but no list is set.
					if (dataJson.has("pageData")) {
						List<Gadgets> gadgetsList = JsonUtil.jsonArray2Beans(
								dataJson.getJSONArray("pageData"),
								Gadgets.class);
						ro.setListData(gadgetsList);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case _PUBLISH:
			try {
				JSONObject bodyJson = new JSONObject(data);
				ro.setSuccess(Tools.isSuccess(bodyJson));
				ro.setDesc(bodyJson.getString("desc"));
				if (ro.isSuccess()) {
					JSONObject dataJson = bodyJson.getJSONObject("data");
					UserInfo userInfo = JsonUtil.json2Bean(dataJson.getJSONObject("userInfo"), UserInfo.class);
					// childList is read from the same userInfo object and set on the bean
					// explicitly; a missing childList throws and marks the result failed, so a
					// successful result carries a list.
					JSONArray dataJson2 = dataJson.getJSONObject("userInfo").getJSONArray("childList");
					List<ChildList> pdList = new ArrayList<ChildList>();
					for (int i = 0; i < dataJson2.length(); i++) {
						JSONObject tmpJson2 = dataJson2.getJSONObject(i);
						ChildList pageData = JsonUtil.json2Bean(tmpJson2, ChildList.class);
						pdList.add(pageData);
					}
					userInfo.setChildList(pdList);
					ro.setDataObj(userInfo);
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
			return super.parseData(requestId, data);
		}
		return ro;
	}

	@Override
	public void onExecuteSuccess(int requestId, ResultObject ro) {
		switch (requestId) {
		case _GADGETS:
			if (!ListUtils.isEmpty(ro.getListData())) {
				mGrid.setAdapter(new Gadgets2Adapter(getActivity(), ro
						.getListData()));
				mGrid.setOnItemClickListener(new GadgetsItemClientListener(
						getActivity(), ro.getListData()));
			}
			// Dismissed even when the grid is left unchanged, closing the progress opened in
			// doRequest.
			super.dismiss();
			break;
		case _PUBLISH:
			userInfo = (UserInfo) ro.getDataObj();
			Picasso.with(this).load(userInfo.getIcon()).into(mImageHead);
			ViewUtil.setText(this, R.id.textView_position, userInfo.getLocation());
			ViewUtil.setText(this, R.id.textView_tiezi_num, userInfo.getPostsCount());
			ViewUtil.setText(this, R.id.textView_love_num, userInfo.getCollectNum());
			ViewUtil.setText(this, R.id.grade, userInfo.getChildGradeDesc());
			ViewUtil.setText(this, R.id.username, userInfo.getNickname());
			// Identity "6" shows the relevance link and l1 and hides l2, "5" does the reverse, and
			// any other value leaves visibility as it was.
			if("6".equals(userInfo.getIdentity())){
				ViewUtil.show(this, R.id.textview_relevance, R.id.l1);
				ViewUtil.hide(this, R.id.l2);
			}else if("5".equals(userInfo.getIdentity())){
				ViewUtil.hide(this, R.id.textview_relevance, R.id.l1);
				ViewUtil.show(this, R.id.l2);
			}
			List<ChildList> childList = userInfo.getChildList();
			// Cleared first because this runs again on every onStart; without it, child rows would
			// pile up. Each row reads childName/campusName, e.g. child A at campus B gives "A/B".
			layout2.removeAllViews();
			for(int i = 0;i < childList.size(); i++){
				ChildList child = childList.get(i);
				TextView tvChild = (TextView) View.inflate(this, R.layout.child_item, null);
				tvChild.setText(child.getChildName()+"/"+child.getCampusName());
				layout2.addView(tvChild);
			}
			((Constants)getApplication()).saveLoginInfo(userInfo);
			query();
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.textview_relevance) {
			intent = new Intent(getActivity(), ActivateAccountActivity.class);
			// Request code 2 is answered in onActivityResult, which reloads the profile on
			// RESULT_OK.
			startActivityForResult(intent, 2);
		} else if (viewId == R.id.textView_love_num) {
			intent = new Intent(getActivity(), MyCollectionActivity.class);
			intent.putExtra("userid", getLoginUserId());
			startActivity(intent);
		} else if (viewId == R.id.textView_tiezi_num) {
			intent = new Intent(getActivity(), PersonalDataHadSendPostActivity.class);
			intent.putExtra("userid", getLoginUserId());
			startActivity(intent);
		} else if (viewId == R.id.username) {
			intent = new Intent(getActivity(), MyDataActivity.class);
			intent.putExtra("userid", getLoginUserId());
			startActivity(intent);
		} else if (viewId == R.id.head_photo) {
			intent = new Intent(getActivity(), MyDataActivity.class);
			intent.putExtra("userid", getLoginUserId());
			startActivity(intent);
		} else if (viewId == R.id.btn_setting) {
			intent = new Intent(getActivity(), SettingActivity.class);
			startActivityForResult(intent, _REQ_SETTING);
		}

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 2:
			if (RESULT_OK == resultCode) {
				doRequest();
			}
			break;
		case _REQ_SETTING:
			// On RESULT_OK, the settings screen's "index" extra (default 0) picks the tab of the
			// parent TabActivity, so this screen must be running inside a TabActivity.
			if (RESULT_OK == resultCode) {
				((TabActivity) getParent()).getTabHost().setCurrentTab(data.getIntExtra("index", 0));
			}
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back is handed to exit() without calling super, so the default finish does not run.
		exit();
	}

}
