/*
 * Edits one child's contact and school details, taken from the logged-in account's children list
 * at the position given in the intent, and saves them together with the parent's QQ and email.
 * initView copies the child map, and its nested memberExtraInfo map, into the fields and the grade
 * spinner. The next button runs saveChildMessage, which writes the edits into the shared child map
 * first and then serializes the whole children list into the request. When there is no network or
 * the response fails, it restores the map from a shallow copy, so the login data keeps only edits
 * the server accepted.
 */
package com.zy.fmc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.zy.fmc.R;
import com.zy.fmc.framework.UserConfigManager;
import com.zy.fmc.framework.application.FrameworkApplication;
import com.zy.fmc.libraryviews.ClearEditText;
import com.zy.fmc.util.JsonUtil;
import com.zy.fmc.util.NetUtil;
import com.zy.fmc.util.ToastUtil;
import com.zy.fmc.util.asynctask.Callback;
import com.zy.fmc.util.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 孩子信息：显示登录数据中第 PARENT_CHILDREN 个孩子，可修改其 QQ、邮箱、学校、年级，
 * 连同家长的 QQ、邮箱(extras qq、email)由 111 保存。
 */
public class ChildrensMsgActivity extends BaseActivity implements
		View.OnClickListener {

	/** 年级选择，第 0 项表示未选 */
	private static final String[] GRADES = { "请选择", "一年级", "二年级", "三年级",
			"四年级", "五年级", "六年级", "初一", "初二", "初三", "高一", "高二", "高三" };

	private LinearLayout title_image_back;
	private LinearLayout title_image_next;

	private TextView children_msg_username;
	private TextView children_msg_bianhao;
	private TextView children_msg_phone;

	private ClearEditText edittext_qq_child;
	private ClearEditText edittext_youxiang_child;
	private ClearEditText edittext_school_child;

	private Spinner children_msg_spinner_grade;

	/**
	 * Backs the grade spinner: GRADES, plus a stored grade that GRADES lacks at index 1.
	 * saveChildMessage reads the chosen grade from this list by position.
	 */
	private List<String> gradeList;

	private UserConfigManager userConfigManager;

	/** 当前孩子的数据(登录数据中的同一个 Map) */
	private Map<String, Object> child;

	/** 家长的 QQ、邮箱 */
	private String parentQQ, parentEmail;

	/**
	 * Used inside the async callback, where this would name the Callback.
	 */
	private Activity self = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_layout_children_msg);

		userConfigManager = ((FrameworkApplication) getApplicationContext())
				.getUserConfigManager();
		int position = getIntent().getIntExtra(BasicPersonMsgActivity.PARENT_CHILDREN, 0);
		parentQQ = getIntent().getStringExtra("qq");
		parentEmail = getIntent().getStringExtra("email");
		// The position extra must be a valid index into the children list; 0 is used when the
		// extra is absent.
		child = userConfigManager.getUSER_ALL_CHILDREN_MAP().get(position);

		initView();
	}

	private void initView() {
		title_image_back = (LinearLayout) findViewById(R.id.title_image_back);
		title_image_next = (LinearLayout) findViewById(R.id.title_image_next);
		title_image_back.setOnClickListener(this);
		title_image_next.setOnClickListener(this);

		children_msg_username = (TextView) findViewById(R.id.children_msg_username);
		children_msg_bianhao = (TextView) findViewById(R.id.children_msg_bianhao);
		children_msg_phone = (TextView) findViewById(R.id.children_msg_phone);
		edittext_qq_child = (ClearEditText) findViewById(R.id.edittext_qq_child);
		edittext_youxiang_child = (ClearEditText) findViewById(R.id.edittext_youxiang_child);
		edittext_school_child = (ClearEditText) findViewById(R.id.edittext_school_child);
		children_msg_spinner_grade = (Spinner) findViewById(R.id.children_msg_spinner_grade);

		children_msg_username.setText(text(child.get("fullName")));
		children_msg_bianhao.setText(text(child.get("memberID")));
		children_msg_phone.setText(text(child.get("mainPhoneNum")));

		String grade = "";
		Object extra = child.get("memberExtraInfo");
		// Without a memberExtraInfo map, the three text fields and the grade stay empty, so the
		// spinner starts at the placeholder.
		if (extra instanceof Map) {
			Map extraMap = (Map) extra;
			edittext_qq_child.setText(text(extraMap.get("accQQ")));
			edittext_youxiang_child.setText(text(extraMap.get("email")));
			edittext_school_child.setText(text(extraMap.get("sourceSchool")));
			grade = text(extraMap.get("sourceGrade"));
		}

		gradeList = new ArrayList<String>(Arrays.asList(GRADES));
		// A stored grade outside GRADES is inserted at index 1 so it can still be shown and saved
		// back. For example, a stored value X gives the list 请选择, X, 一年级, ... and selection 1.
		if (!"".equals(grade) && !gradeList.contains(grade)) {
			gradeList.add(1, grade);
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, gradeList);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		children_msg_spinner_grade.setAdapter(adapter);
		// indexOf cannot return -1 here, because a non-empty grade is either in GRADES or was just
		// inserted.
		children_msg_spinner_grade.setSelection("".equals(grade) ? 0 : gradeList.indexOf(grade));
	}

	/** null 与 "null" 显示为空 */
	private static String text(Object value) {
		return value == null || "null".equals(value.toString()) ? "" : value.toString();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_image_back:
			onBackPressed();
			break;
		case R.id.title_image_next:
			saveChildMessage();
			break;
		}
	}

	/** 把修改写入孩子的数据，111 保存家长及所有孩子的信息 */
	private void saveChildMessage() {
		// Position 0 is the placeholder and -1 means nothing is selected; both save an empty
		// grade.
		int gradeIndex = children_msg_spinner_grade.getSelectedItemPosition();
		String grade = gradeIndex <= 0 ? "" : gradeList.get(gradeIndex);

		// Shallow copy used for rollback. It still points at the old memberExtraInfo map, which is
		// why that map is replaced by a copy below instead of being edited in place.
		final Map<String, Object> oldChild = new HashMap<String, Object>(child);
		Map<String, Object> extraMap;
		if (child.get("memberExtraInfo") instanceof Map) {
			extraMap = new HashMap<String, Object>((Map<String, Object>) child.get("memberExtraInfo"));
			child.put("memberExtraInfo", extraMap);
		} else {
			extraMap = new HashMap<String, Object>();
			child.put("memberExtraInfo", extraMap);
		}
		extraMap.put("accQQ", "" + edittext_qq_child.getText());
		extraMap.put("email", "" + edittext_youxiang_child.getText());
		extraMap.put("sourceSchool", "" + edittext_school_child.getText());
		extraMap.put("sourceGrade", grade);
		// The same values are also written at the top level of the child map, where the email key
		// is accEmail rather than email.
		child.put("accQQ", "" + edittext_qq_child.getText());
		child.put("accEmail", "" + edittext_youxiang_child.getText());
		child.put("sourceSchool", "" + edittext_school_child.getText());
		child.put("sourceGrade", grade);

		Map usermap = (Map) userConfigManager.getACCOUNT_USER_MAP().get("data");
		// Serialized after the edits, so the request carries the changed child along with all the
		// others.
		String childrenStr = JsonUtil.setListString(userConfigManager.getUSER_ALL_CHILDREN_MAP());
		final Bundle bundle = makeBundleParams("mobile", "" + usermap.get("mainPhoneNum"),
				"fullName", "" + usermap.get("fullName"),
				"memberId", "" + usermap.get("memberID"),
				"account", "" + usermap.get("accountID"),
				"qq", text(parentQQ), "email", text(parentEmail),
				"children", childrenStr);

		// A network state of 0 stops the save before any request. The toast is shown and the child
		// map is restored with clear and putAll, which keeps the same map object that the children
		// list holds.
		if (NetUtil.getNetworkState(this) == 0) {
			ToastUtil.showLong(this, R.string.sys_network_error);
			child.clear();
			child.putAll(oldChild);
			return;
		}
		showProgressDialog();
		super.doAsync(this, null, InterfaceCall.post(Config.URL_SAVE_PARENT_MESSAGE_STATE, bundle), new Callback<String>() {
			public void onCallback(String pCallbackValue) {
				if (basicProgressDialog != null && basicProgressDialog.isShowing()) {
					basicProgressDialog.dismiss();
				}
				// A non-null parsed result counts as success: the edits stay and the screen
				// closes. Otherwise they are rolled back as in the offline case.
				if (InterfaceCall.parseResult(self, pCallbackValue) != null) {
					ToastUtil.showShort(self, "保存成功");
					finish();
				} else {
					child.clear();
					child.putAll(oldChild);
				}
			}
		});
	}
}
