/*
 * Shows and edits the logged-in user's profile. Each onResume sends request 0 to fetch the
 * profile. parseData turns the reply into a UserInfo with its child list, and onExecuteSuccess
 * fills the views from it. Nickname edits go out as request 1 and location edits as request 2. The
 * new value is first kept in nName or nLocation, so the matching onExecuteSuccess branch can show
 * it once the server accepts. The avatar button opens ResetPersonIconActivity for a result, and
 * onActivityResult then reloads the icon while skipping Picasso's caches.
 */
package cn.com.do1.zxjy.ui.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.do1.component.annotator.Extra;
import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.JsonUtil;
import cn.com.do1.component.util.ListenerHelper;
import cn.com.do1.component.util.ToastUtil;
import cn.com.do1.component.util.ViewUtil;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.ChildList;
import cn.com.do1.zxjy.bean.UserInfo;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.common.Constants;
import cn.com.do1.zxjy.ui.adapter.MyDataAdapter;
import cn.com.do1.zxjy.ui.register.ModificationPasswordActivity;
import cn.com.do1.zxjy.util.Tools;
import cn.com.do1.zxjy.widget.HeadBuilder;
import cn.com.do1.zxjy.widget.UpdateNickNameDialog;
import cn.com.do1.zxjy.widget.city.CityDialog;
import cn.com.do1.zxjy.widget.dialog.PressedClickListener;
import cn.com.do1.zxjy.widget.dialog.UpdateLocationDialog;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyDataActivity extends BaseActivity {
	
	/** 更新头像 */
	public static final int _UPDATE_HEAD = 1;
	private EditText editText;
	private ImageView iconImage;
	private HeadBuilder mHeadBuilder;
	private RelativeLayout modificationPwd;
	private TextView nickname;
	private TextView phone;
	private Button resetIconButton;
	private TextView userName;
	private TextView location;
	private TextView textView7;
	private ImageView line;
	private ListView listView;
	
	/**
	 * Nickname editor; its confirm button posts request 1.
	 */
	private UpdateNickNameDialog mResultDialog;
	/**
	 * Text-entry location editor whose confirm button posts request 2 with the entered text as it
	 * is.
	 */
	private UpdateLocationDialog mResultDialog2;
	
	/**
	 * Pending nickname: set before request 1 is sent and shown by onExecuteSuccess when that
	 * request succeeds.
	 */
	private String nName;
	/**
	 * Profile from the last successful request 0; onActivityResult reads its icon URL, so request
	 * 0 must have succeeded before the avatar screen returns.
	 */
	private UserInfo userInfo;
	@Extra
	private String userid;
	/**
	 * Pending location: set before request 2 is sent, by either the handler or the location
	 * editor, and shown by onExecuteSuccess case 2.
	 */
	private String nLocation;
	/**
	 * Receives the CityDialog's pick as msg.obj and posts it as request 2.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				// Keeps only the first two '/'-separated parts, joined with no separator, so
				// "A/B/C" gives "AB". A value with no '/' throws ArrayIndexOutOfBoundsException,
				// which the catch below prints, and no request is sent.
				String[] str = msg.obj.toString().split("/");
				nLocation = str[0] + str[1];
				JSONObject postData = new JSONObject().accumulate("userId", userid).accumulate("location", nLocation);
				doRequestBody(2, "http://203.0.113.1:28081/zyapp/usermgr/wapUserAction!updateLocation.action", postData.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		};
	};
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_personal_data);
		mHeadBuilder = new HeadBuilder(this);
		mHeadBuilder.setTitle("个人资料");
		resetIconButton = (Button) findViewById(R.id.button_reset_person_icon);
		modificationPwd = (RelativeLayout) findViewById(R.id.modification_pwd);
		phone = (TextView) findViewById(R.id.phone);
		userName = (TextView) findViewById(R.id.person);
		nickname = (TextView) findViewById(R.id.nickname);
		location = (TextView) findViewById(R.id.location);
		editText = (EditText) findViewById(R.id.editText);
		iconImage = (ImageView) findViewById(R.id.icon);
		textView7 = (TextView) findViewById(R.id.textView7);
		line = (ImageView) findViewById(R.id.line);
		listView = (ListView) findViewById(R.id.listView_new_group);
		// When logged in, the login id replaces the userid extra; otherwise userid keeps the value
		// it already holds. Every request body below uses this field.
		Constants mApp = (Constants) getActivity().getApplication();
		if (Constants.isLogin()) {
			UserInfo user = mApp.getLoginInfo();
			userid = user.getUserId();
		}
		// Routes taps on these six views to onClick below; R.id.location and R.id.location1 lead
		// to the same branch.
		ListenerHelper.bindOnCLickListener(this, new int[] { R.id.button_reset_person_icon, R.id.modification_pwd, R.id.nickname, R.id.icon, R.id.location, R.id.location1 });
		mResultDialog = new UpdateNickNameDialog(this);
		mResultDialog.setTitle("用户名");
		mResultDialog.setButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				mResultDialog.cancel();
			}
		});
		mResultDialog.setButton2("确定", new PressedClickListener() {
			@Override
			public void onPressed(Object[] args) {
				// args[0] is the entered nickname; it is stored before posting so case 1 of
				// onExecuteSuccess can show it.
				nName = (String) args[0];
				try {
					JSONObject postData = new JSONObject().accumulate("userId", userid).accumulate("nickname", args[0]);
					doRequestBody(MyDataActivity._UPDATE_HEAD, "http://203.0.113.1:28081/zyapp/usermgr/wapUserAction!updateNickname.action", postData.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		mResultDialog2 = new UpdateLocationDialog(this);
		mResultDialog2.setTitle("地址");
		mResultDialog2.setButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				mResultDialog2.cancel();
			}
		});
		mResultDialog2.setButton2("确定", new PressedClickListener() {
			@Override
			public void onPressed(Object[] args) {
				nLocation = (String) args[0];
				try {
					JSONObject postData = new JSONObject().accumulate("userId", userid).accumulate("location", args[0]);
					doRequestBody(2, "http://203.0.113.1:28081/zyapp/usermgr/wapUserAction!updateLocation.action", postData.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Refetching on every resume also refreshes the profile after returning from the avatar or
		// password screens.
		quest();
	}
	
	private void quest() {
		try {
			JSONObject postData = new JSONObject().accumulate("userId", userid);
			doRequestBody(0, "http://203.0.113.1:28081/zyapp/usermgr/wapUserAction!viewUserInfo.action", postData.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Only request 0 is parsed here; ids 1 and 2 use the base parser. Any exception, including a
	 * missing "desc", "data" or "childList", marks the result failed and leaves no data object.
	 */
	public ResultObject parseData(int requestId, String data) {
		ResultObject ro = new ResultObject();
		switch (requestId) {
			case 0:
				try {
					JSONObject bodyJson = new JSONObject(data);
					ro.setSuccess(Tools.isSuccess(bodyJson));
					ro.setDesc(bodyJson.getString("desc"));
					if (ro.isSuccess()) {
						JSONObject tmpJson = bodyJson.getJSONObject("data");
						UserInfo userInfo = JsonUtil.json2Bean(tmpJson.getJSONObject("userInfo"), UserInfo.class);
						// The child list is read from inside data.userInfo and converted entry by
						// entry with json2Bean, then attached to the bean.
						JSONArray resultsJson = tmpJson.getJSONObject("userInfo").getJSONArray("childList");
						List<ChildList> pdList = new ArrayList<ChildList>();
						for (int i = 0; i < resultsJson.length(); i++) {
							JSONObject tmpJson2 = resultsJson.getJSONObject(i);
							ChildList pageData = JsonUtil.json2Bean(tmpJson2, ChildList.class);
							pdList.add(pageData);
						}
						userInfo.setChildList(pdList);
						ro.setDataObj(userInfo);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					ro.setSuccess(false);
				} catch (Exception e) {
					e.printStackTrace();
					ro.setSuccess(false);
				}
				break;
			default:
				ro = super.parseData(requestId, data);
				break;
		}
		return ro;
	}
	
	public void onExecuteSuccess(int requestId, ResultObject ro) {
		switch (requestId) {
			case 0:
				userInfo = (UserInfo) ro.getDataObj();
				// The icon is scaled and centre-cropped to 50x50 pixels; onActivityResult repeats
				// the same transform.
				Picasso.with(this).load(userInfo.getIcon()).resize(50, 50).centerCrop().into(iconImage);
				ViewUtil.setText(this, R.id.phone, userInfo.getPhoneNo());
				ViewUtil.setText(this, R.id.person, userInfo.getUserName());
				ViewUtil.setText(this, R.id.nickname, userInfo.getNickname());
				ViewUtil.setText(this, R.id.location, userInfo.getLocation());
				// Identity "5" shows textView7 and its divider line; any other value, including
				// null, hides both.
				if ("5".equals(user.getIdentity())) {
					textView7.setVisibility(View.VISIBLE);
					line.setVisibility(View.VISIBLE);
				} else {
					textView7.setVisibility(View.GONE);
					line.setVisibility(View.GONE);
				}
				List<ChildList> childList = userInfo.getChildList();
				// The adapter wraps the whole child list and is set once per entry. Two children
				// therefore set it twice with the same result, and an empty list leaves the
				// ListView's adapter unchanged.
				for (int i = 0; i < childList.size(); i++) {
					ChildList list = childList.get(i);
					MyDataAdapter adapter = new MyDataAdapter(this, userInfo.getChildList());
					listView.setAdapter(adapter);
				}
				break;
			case 1:
				// nName and nLocation hold what was sent, not anything read back from the server.
				ViewUtil.setText(this, R.id.nickname, nName);
				ToastUtil.showShortMsg(this, "修改昵称成功");
				break;
			case 2:
				ViewUtil.setText(this, R.id.location, nLocation);
				ToastUtil.showShortMsg(this, "修改地址成功");
				break;
		}
	}
	
	public void onClick(View v) {
		int viewId = v.getId();
		// Only this path passes _UPDATE_HEAD as a request code, so only this path triggers the
		// reload in onActivityResult. The icon tap below opens the same screen with no request
		// code.
		if (viewId == R.id.button_reset_person_icon) {
			Intent intent = new Intent(this, ResetPersonIconActivity.class);
			this.startActivityForResult(intent, MyDataActivity._UPDATE_HEAD);
		} else if (viewId == R.id.icon) {
			skip(ResetPersonIconActivity.class, false);
		} else if (viewId == R.id.modification_pwd) {
			skip(ModificationPasswordActivity.class, false);
		} else if (viewId == R.id.nickname) {
			mResultDialog.show();
		} else if (viewId == R.id.location || viewId == R.id.location1) {
			CityDialog dialog = new CityDialog(MyDataActivity.this, handler);
			dialog.show();
		}
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads the same URL with memory and network caches skipped, so a new image stored under
		// an unchanged URL still shows.
		if (MyDataActivity._UPDATE_HEAD == requestCode && resultCode == RESULT_OK) {
			Picasso.with(this).load(userInfo.getIcon()).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).resize(50, 50).centerCrop().noFade().into(iconImage);
		}
	}
}
