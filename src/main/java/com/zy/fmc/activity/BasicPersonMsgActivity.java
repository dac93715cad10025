/*
 * Shows the signed-in parent's account details and children, lets the user edit QQ and email, and
 * saves them together with the children list to the server. onCreate reads the account map and the
 * children list from the application's UserConfigManager and fills the views. It then queries the
 * server with the username and password stored in preferences, and the reply fills the QQ and
 * email fields. The confirm button writes the edits back into the account data and each child map,
 * serializes the children to JSON and posts everything through saveParentMessage. Both requests
 * run through doAsync and share one progressDialog, which each callback dismisses.
 */
package com.zy.fmc.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zy.fmc.R;
import com.zy.fmc.adapter.ParentChildrenAdapter;
import com.zy.fmc.framework.UserConfigManager;
import com.zy.fmc.framework.application.FrameworkApplication;
import com.zy.fmc.libraryviews.ClearEditText;
import com.zy.fmc.util.AppUtil;
import com.zy.fmc.util.HttpUtil;
import com.zy.fmc.util.JsonUtil;
import com.zy.fmc.util.L;
import com.zy.fmc.util.NetUtil;
import com.zy.fmc.util.PreferenceUtils;
import com.zy.fmc.util.ToastUtil;
import com.zy.fmc.util.asynctask.CallEarliest;
import com.zy.fmc.util.asynctask.Callable;
import com.zy.fmc.util.asynctask.Callback;
import com.zy.fmc.util.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BasicPersonMsgActivity extends BaseActivity implements
		OnClickListener {
	/** 标题 */
	private TextView title_text;

	/** 标题栏的后退 */
	private LinearLayout title_image_back;

	/** 标题栏的下页 */
	private LinearLayout title_image_next;

	/** 标题栏下页的文字 */
	private TextView title_next_textview;

	/** 修改密码的布局 */
	private LinearLayout person_password_change_layout;

	/** 当前activity */
	private Activity selfActivity;

	/** 登录后的用户数据 */
	private Map<String, Object> basicUserMessage;

	/** 用户的名字 */
	private TextView basic_message_username;

	/** 用户的手机号码 */
	private TextView basic_message_phone;

	/** 每个孩子列表的适配器 */
	private ParentChildrenAdapter arrayAdapter;

	/**
	 * Bundle key under which the tapped child's list position is passed to ChildrensMsgActivity.
	 */
	public static final String PARENT_CHILDREN = "PARENT_CHILDREN";

	/** 用户的孩子的列表的显示 */
	private ListView person_children_listView1;

	/** 孩子用户消息数据 */
	private List<Map<String, Object>> listMap = new ArrayList<Map<String, Object>>();
	
	/** 整个父布局  */
	private ScrollView scrollView;

	private UserConfigManager userConfigManager;
	
	/**QQ号码*/
	private ClearEditText edittext_qq;
	
	/**邮箱*/
	private ClearEditText edittext_youxiang;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView; Android throws if a window feature
		// is requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Assumes the application object is a FrameworkApplication; any other Application class
		// throws ClassCastException here.
		userConfigManager = ((FrameworkApplication) getApplicationContext())
				.getUserConfigManager();
		basicUserMessage = userConfigManager.getACCOUNT_USER_MAP();
		setContentView(R.layout.activity_layout_basic_person_msg_xml);
		initView();
	}

	/** * Initializes the views in the layout, when activity created */
	private void initView() {
		edittext_qq=(ClearEditText)findViewById(R.id.edittext_qq);
		edittext_youxiang=(ClearEditText)findViewById(R.id.edittext_youxiang);
		selfActivity = this;
		title_text = (TextView) findViewById(R.id.title_text);
		person_password_change_layout = (LinearLayout) findViewById(R.id.person_password_change_layout);
		title_next_textview = (TextView) findViewById(R.id.title_next_textview);
		title_next_textview.setText(R.string.personal_set_sure);
		title_image_back = (LinearLayout) findViewById(R.id.title_image_back);
		title_image_next = (LinearLayout) findViewById(R.id.title_image_next);

		title_text.setText(R.string.basic_msg);

		/** 修改密码、后退、确定的点击监听。 */
		person_password_change_layout.setOnClickListener(BasicPersonMsgActivity.this);
		title_image_back.setOnClickListener(BasicPersonMsgActivity.this);
		title_image_next.setOnClickListener(BasicPersonMsgActivity.this);

		basic_message_username = (TextView) findViewById(R.id.basic_message_username);
		basic_message_phone = (TextView) findViewById(R.id.basic_message_phone);

		// Account fields sit in the "data" map inside the account map, which must be present. A
		// null field shows as empty text, and any other value shows as its string form.
		basic_message_phone.setText(((Map) basicUserMessage.get("data"))
				.get("mainPhoneNum") == null ? "" : ""
				+ ((Map) basicUserMessage.get("data")).get("mainPhoneNum"));
		basic_message_username.setText(((Map) basicUserMessage.get("data"))
				.get("accountID") == null ? "" : ""
				+ ((Map) basicUserMessage.get("data")).get("accountID"));

		// 得到对应的ListView
		person_children_listView1 = (ListView) findViewById(R.id.person_children_listView1);
		// When no adapter is set or the list is empty, the ListView shows the no-children view
		// instead.
		person_children_listView1.setEmptyView(findViewById(R.id.person_no_children));
		
		// If the manager has no children list, no adapter, click listener or scroll reset is set
		// up, and listMap keeps its empty initial list.
		if (userConfigManager.getUSER_ALL_CHILDREN_MAP() != null) {
			listMap = userConfigManager.getUSER_ALL_CHILDREN_MAP();
			arrayAdapter = new ParentChildrenAdapter(this, listMap);
			person_children_listView1.setAdapter(arrayAdapter);
			AppUtil.setListViewHeightBasedOnChildren(person_children_listView1);

			person_children_listView1
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							// 点击的是哪个
							Bundle bundle = new Bundle();
							// position is the child's index in listMap, the list the adapter
							// displays. The current QQ and email text are passed along even though
							// they are not yet saved.
							bundle.putInt(PARENT_CHILDREN, position);
							
							bundle.putString("qq", ""+edittext_qq.getText());
							bundle.putString("email", ""+edittext_youxiang.getText());

							startActivity_ToClass(ChildrensMsgActivity.class,
									bundle);
						}
					});
			
			scrollView = (ScrollView) findViewById(R.id.basic_person_msg_scrollView);
			scrollView.scrollTo(0, 0);
		}
		
		// Missing preferences give empty strings, which are still sent as the username and
		// password.
		String account = PreferenceUtils.getPrefString(BasicPersonMsgActivity.this,
				"account",
				"");
		String pwd = PreferenceUtils.getPrefString(BasicPersonMsgActivity.this,
				"password", "");
		// 查询个人信息的请求参数。
		Bundle bundle = makeBundleParams("username", account, "password", pwd);
		queryParentMessage(bundle);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.person_password_change_layout: // 密码变更
			passwordChange();
			break;
		case R.id.title_image_back:
			onBackPressed();
			break;
		case R.id.title_image_next:
			// At least one of QQ or email must be filled in; if both are empty, a toast is shown
			// and nothing is sent. Concatenating with "" turns each Editable into a String.
			if(!TextUtils.isEmpty(""+edittext_qq.getText())||!TextUtils.isEmpty(""+edittext_youxiang.getText())){
				Object numberObject = userConfigManager.getUser_memberExtraInfo();
				
				// A JSON null may arrive as the text "null", so that text is treated like a
				// missing object. An existing map is edited in place; otherwise a new map is
				// stored under memberExtraInfo in the account data.
				if(numberObject!=null&&!numberObject.toString().equals("null")){
					Map numberObjectMap=(Map)numberObject;
					numberObjectMap.put("accQQ", ""+edittext_qq.getText());
					numberObjectMap.put("email", ""+edittext_youxiang.getText());
				}else{
					Map accqqMap=new HashMap();
					accqqMap.put("accQQ", ""+edittext_qq.getText());
					accqqMap.put("email", ""+edittext_youxiang.getText());
					if (userConfigManager != null) {
						((Map) userConfigManager.getACCOUNT_USER_MAP().get("data")).put("memberExtraInfo", accqqMap);
					}
				}
				
				// 数据传递
				Map usermap = (Map) basicUserMessage.get("data");
				List<Map<String, Object>> childrenMessageList = userConfigManager
						.getUSER_ALL_CHILDREN_MAP();
				if (childrenMessageList != null) {
					// Each child map is edited in place before serialization. When its
					// memberExtraInfo is present, its QQ, email, school and grade are copied to
					// top-level keys, with email renamed accEmail. birthday and deletedFlag are
					// cleared on every child either way.
					for (Map<String, Object> m : childrenMessageList) {
						if(m.get("memberExtraInfo")==null||
								"null".equals(m.get("memberExtraInfo")) || 
								"".equals(m.get("memberExtraInfo"))){
						}else{
							Map memberInfo=(Map)m.get("memberExtraInfo");
							m.put("accQQ", "".equals(""+memberInfo.get("accQQ"))?"":""+memberInfo.get("accQQ"));
							m.put("accEmail", "".equals(""+memberInfo.get("email"))?"":""+memberInfo.get("email"));
							m.put("sourceSchool", "".equals(""+memberInfo.get("sourceSchool"))?"":""+memberInfo.get("sourceSchool"));
							m.put("sourceGrade", ""+memberInfo.get("sourceGrade"));
						}
						m.put("birthday", "");
						m.put("deletedFlag", "");
					}
				}
				String childrenStr = JsonUtil
						.setListString(childrenMessageList);
				// Keys and values alternate as makeBundleParams expects. Concatenating with ""
				// turns a missing account field into the text "null"; for example, a map without
				// fullName sends fullName as "null".
				Bundle bundle = makeBundleParams("mobile",
						"" + usermap.get("mainPhoneNum"), "fullName", ""
								+ usermap.get("fullName"), "memberId", ""
								+ usermap.get("memberID"), "account", ""
								+ usermap.get("accountID"),"qq",TextChange(""+edittext_qq.getText()),"email",TextChange(""+edittext_youxiang.getText()),
								"children", childrenStr);
				saveParentMessage(bundle);
			}else{
				ToastUtil.showShort(this, "QQ和邮箱不能都为空");
			}
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * Returns "" for null or zero-length text and the text itself otherwise. Here it always
	 * receives a concatenated String, so only the empty case applies.
	 */
	public static String TextChange(CharSequence text){
		
		if (text==null||(text.length()==0))  
			return "";
		else 
			return text.toString(); 
	}
	

	/** 修改密码具体操作。 */
	private void passwordChange() {
		Intent intent = new Intent(BasicPersonMsgActivity.this,
				PasswordSubmitActivity.class);
		startActivity(intent);
	}

	private ProgressDialog progressDialog;

	/** 当前接口中，进行保存家长的信息记录。针对家长-学生而言 以及对应的儿童保存。 */
	private void saveParentMessage(final Bundle bundle) {
		// A network state of 0 counts as offline: a toast is shown and neither the dialog nor the
		// request is started.
		if (NetUtil.getNetworkState(this) == 0) {
			ToastUtil.showLong(this, R.string.sys_network_error);
			return;
		} else {
			// progressDialog is shared with queryParentMessage. It is created once by
			// ProgressDialog.show, which also displays it and lets the user cancel it, and it is
			// shown again here if an earlier callback dismissed it.
			if (progressDialog == null) {
				progressDialog = ProgressDialog.show(this, null, "正在处理...",
						true, true);
			}
			if (progressDialog != null && !progressDialog.isShowing()) {
				progressDialog.show();
			}
			// 异步提交个人信息。
			super.doAsync(BasicPersonMsgActivity.this, new CallEarliest<String>() {
				public void onCallEarliest() {
				}
			}, new Callable<String>() {
				public String call() throws Exception {
					long start = System.currentTimeMillis();
					// Runs inside doAsync, away from the UI thread; the returned reply string is
					// handed to onCallback.
					String resString = HttpUtil.post(
							getInterfaceUrl(Config.URL_SAVE_PARENT_MESSAGE_STATE), bundle);

					L.i(resString);
					L.i("访问接口消耗的时间==" + (System.currentTimeMillis() - start));
					return resString;
				}
			}, new Callback<String>() {
				@Override
				public void onCallback(String pCallbackValue) {
					// 关闭正在请求的进度条。
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					// Boolean.parseBoolean accepts only "true", ignoring case, so a false success,
					// a missing key (which concatenates to "null") or any other value reports
					// failure.
					ToastUtil.showShort(selfActivity, Boolean.parseBoolean("" + JsonUtil.toMap("" + pCallbackValue).get("success")) ? "保存成功" : "保存失败");
				}
			});
		}
	}

	/** 查询家长的个人信息。 */
	private void queryParentMessage(final Bundle bundle) {
		if (NetUtil.getNetworkState(this) == 0) {
			ToastUtil.showLong(this, R.string.sys_network_error);
			return;
		} else {
			// Unlike saveParentMessage, a dialog that already exists but was dismissed is not
			// shown again here; only its first creation displays it.
			if (progressDialog == null) {
				progressDialog = ProgressDialog.show(this, null, "正在处理...",
						true, true);
			}
			// 异步查询个人信息。
			super.doAsync(BasicPersonMsgActivity.this, new CallEarliest<String>() {
				public void onCallEarliest() {
				}
			}, new Callable<String>() {
				public String call() throws Exception {
					long start = System.currentTimeMillis();
					String resString = HttpUtil.post(
							getInterfaceUrl(Config.URL_USERMESSAGE_STATE), bundle);

					L.i(resString);
					L.i("访问接口消耗的时间==" + (System.currentTimeMillis() - start));
					return resString;
				}
			}, new Callback<String>() {
				@Override
				public void onCallback(String pCallbackValue) {
					// 关闭正在请求的进度条。
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					// 数据加载到界面中。
					if ("".equals(pCallbackValue)) {
						ToastUtil.showShort(selfActivity, "访问网络异常");
					} else if("NETWORK_EXC".equals(pCallbackValue)){
						ToastUtil.showShort(selfActivity, "访问网络异常http://api.parentapp.example");
					} else {// 得到对应的结果集。
						try {
							Map<String, Object> map = JsonUtil
									.toMap(pCallbackValue);
							// success is compared as text, so only the value false shows the
							// server's msg, and anything else counts as success. A missing success
							// or msg key throws and reaches the catch below.
							if ("false".equals(map.get("success").toString())) {
								ToastUtil.showShort(selfActivity, ""
										+ map.get("msg").toString());
							} else {
								Object numberObject = ((Map) map.get("data")).get("memberExtraInfo");
								
								if(numberObject!=null&&!numberObject.toString().equals("null")){
									Map numberObjectMap=(Map)numberObject;
									
									// A value that is null or the text "null" leaves the field
									// empty, because "" + null yields "null".
									edittext_qq.setText("null".equals(""+numberObjectMap.get("accQQ"))?"":""+numberObjectMap.get("accQQ"));
									edittext_youxiang.setText("null".equals(""+numberObjectMap.get("email"))?"":""+numberObjectMap.get("email"));
								}
							}
						} catch (Exception e) {
							// Any exception while parsing or reading the reply, such as data not
							// being a map, ends in this single toast.
							ToastUtil.showShort(selfActivity, "解析数据异常");
						}
					}
				}
			});
		}
	}

}
