/*
 * Shows the user's own profile screen: it inflates a layout, makes six views open profile-related
 * screens when tapped, and requests the first page of gadgets from the server. onViewCreated sets
 * id_2 before calling query(). If a user is logged in, id_2 becomes that user's id; otherwise it
 * keeps the value injected by AnnotationHelp.init. onClick passes id_2 to every screen it opens
 * except account activation. parseData turns the raw text of the _GADGETS response into a
 * ResultObject, and a successful return to this fragment reruns query.
 */
package cn.com.do1.zxjy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.do1.component.annotator.AnnotationHelp;
import cn.com.do1.component.annotator.Extra;
import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.JsonUtil;
import cn.com.do1.component.util.ListenerHelper;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.Gadgets;
import cn.com.do1.zxjy.bean.UserInfo;
import cn.com.do1.zxjy.common.BaseFragment;
import cn.com.do1.zxjy.common.Constants;
import cn.com.do1.zxjy.ui.my.ActivateAccountActivity;
import cn.com.do1.zxjy.ui.my.MyCollectionActivity;
import cn.com.do1.zxjy.ui.my.MyDataActivity;
import cn.com.do1.zxjy.ui.my.MyIntegralActivity;
import cn.com.do1.zxjy.ui.my.PersonalDataHadSendPostActivity;
import cn.com.do1.zxjy.util.Tools;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Request id shared by query, parseData and onExecuteSuccess, so all three recognise the
	 * gadgets request.
	 */
	public final static int _GADGETS = 0;
	private View rootView;
	private TextView position;
	/**
	 * Injected by AnnotationHelp.init, then replaced with the logged-in user's id when someone is
	 * logged in.
	 */
	@Extra
	private String id_2;
	private Constants mApp;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment's container adds the returned view itself.
		rootView = inflater.inflate(R.layout.my_relevance_num, container, false);
		ListenerHelper.bindOnCLickListener(rootView, this, R.id.textview_relevance, R.id.textView_love_num, R.id.textView_love_integral, R.id.textView_tiezi_num, R.id.username,
				R.id.head_photo);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs before the login check, so a logged-in user's id overrides any injected value.
		AnnotationHelp.init(MyFragment.this);
		Constants mApp = (Constants) getActivity().getApplication();
		if (Constants.isLogin()) {
			UserInfo user = mApp.getLoginInfo();
			id_2 = user.getUserId();
		}
		query();
	}

	public void query() {
		try {
			// For a visitor the body is {"page":{"pageNo":1,"pageSize":10},"status":"3"}; for
			// anyone else status is "2". Only the first ten items are asked for.
			String body = new JSONObject().accumulate("page", new JSONObject().accumulate("pageNo", 1).accumulate("pageSize", 10))
					.accumulate("status", Tools.isVisitor(getActivity()) ? "3" : "2").toString();
			doRequestBody(_GADGETS, "http://203.0.113.10:28081/zyapp/gadgetsmodel/gadgetsmodelAppAction!ajaxSearch.action", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected ResultObject parseData(int requestId, String data) {
		ResultObject ro = new ResultObject();
		switch (requestId) {
		case _GADGETS:
			try {
				JSONObject bodyJson = new JSONObject(data);
				ro.setSuccess(Tools.isSuccess(bodyJson));
				// A missing "desc" throws a JSONException, which the catch below absorbs. ro then
				// keeps the success flag already set and carries no list.
				ro.setDesc(bodyJson.getString("desc"));
				if (ro.isSuccess()) {
					JSONObject dataJson = bodyJson.getJSONObject("data");
					// "pageData" is optional; when it is absent the list data is left unset even
					// on success.
					if (dataJson.has("pageData")) {
						List<Gadgets> gadgetsList = JsonUtil.jsonArray2Beans(dataJson.getJSONArray("pageData"), Gadgets.class);
						ro.setListData(gadgetsList);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			// Any other request id falls back to the base class parser.
			ro = super.parseData(requestId, data);
		}
		return ro;
	}

	@Override
	public void onExecuteSuccess(int requestId, ResultObject ro) {
		switch (requestId) {
		case _GADGETS:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Stays null for an unrecognised view id, so nothing is started.
		Intent intent = null;
		if (id == R.id.textview_relevance) {
			// Uses request code 1 so onActivityResult can refresh the data. The early return means
			// no "userid" extra is sent to this screen.
			startActivityForResult(new Intent(getActivity(), ActivateAccountActivity.class), 1);
			return;
		} else if (id == R.id.textView_love_num) {
			intent = new Intent(getActivity(), MyCollectionActivity.class);
		} else if (id == R.id.textView_tiezi_num) {
			intent = new Intent(getActivity(), PersonalDataHadSendPostActivity.class);
		} else if (id == R.id.textView_love_integral) {
			intent = new Intent(getActivity(), MyIntegralActivity.class);
		} else if (id == R.id.username || id == R.id.head_photo) {
			intent = new Intent(getActivity(), MyDataActivity.class);
		}
		if (intent != null) {
			intent.putExtra("userid", id_2);
			startActivity(intent);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 equals Activity.RESULT_OK. Request code 0 or 1 with that result reruns query.
		if (0 == requestCode && -1 == resultCode) {
			query();
		} else if (1 == requestCode && -1 == resultCode) {
			query();
		}
	}
}
