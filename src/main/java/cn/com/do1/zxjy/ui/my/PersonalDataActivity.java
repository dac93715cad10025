/*
 * Shows another user's profile and, when they have posts, a list of them. onCreate binds the views
 * and sends request 1, and parseData turns the reply into a UserInfo. onExecuteSuccess then shows
 * or hides the posts area, phone row and friend buttons. It decides by the post count, the user
 * type, the friend flag and whether the viewed id equals userId. Taps lead to the dialer or to
 * FriendsAddActivity, and IM replies to a friend application arrive through response.
 */
package cn.com.do1.zxjy.ui.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.do1.component.annotator.Extra;
import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.JsonUtil;
import cn.com.do1.component.util.ListenerHelper;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.UrlInfo;
import cn.com.do1.zxjy.bean.UserInfo;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.common.BaseListFragment;
import cn.com.do1.zxjy.common.Constants;
import cn.com.do1.zxjy.ui.chat.FriendsAddActivity;
import cn.com.do1.zxjy.util.Tools;
import cn.com.do1.zxjy.widget.HeadBuilder;

import com.do1.minaim.activity.contact.util.StaticUtil;
import com.do1.minaim.parent.util.ToastUtil;
import com.do1.minaim.session.ReceiviType;
import com.loopj.android.image.SmartImageView;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalDataActivity extends BaseActivity {
	
	/**
	 * Request code passed to FriendsAddActivity in applyToFriend.
	 */
	public static final int _ADD_FRIENDS = 0X01;
	private TextView add;
	
	private TextView address;
	
	private TextView hadAdd;
	
	private ImageView imageZ;
	
	private ImageView imageZ2;
	
	private SmartImageView icon;
	private TextView name;
	/**
	 * Text shown in place of the post list when the post count is "0".
	 */
	private TextView never;
	
	private TextView parent;
	
	private TextView phone;
	
	private TextView phone2;
	
	/**
	 * Container that receives mListFragment once loadPosts runs.
	 */
	private FrameLayout posts;
	
	@Extra
	private String topicId;
	
	private HeadBuilder mHeadBuilder;
	/**
	 * Configured and attached only by loadPosts; cases 2 to 10 of onExecuteSuccess reload it with
	 * doLoad.
	 */
	private BaseListFragment mListFragment = new PersonalDataHadSendPost3ListFragment();
	
	@Extra
	private String userId;
	
	@Extra
	private String userid;
	
	private UserInfo userInfo;
	
	private String userType;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_data_had_send_post);
		mHeadBuilder = new HeadBuilder(this);
		mHeadBuilder.setTitle("个人资料");
		name = (TextView) findViewById(R.id.textView_name);
		address = (TextView) findViewById(R.id.textView_address);
		parent = (TextView) findViewById(R.id.textView_parent);
		icon = (SmartImageView) findViewById(R.id.imageView_member);
		never = (TextView) findViewById(R.id.textView1);
		posts = (FrameLayout) findViewById(R.id.list_education_topic_personal);
		imageZ = (ImageView) findViewById(R.id.imageView_z);
		imageZ2 = (ImageView) findViewById(R.id.imageView_z2);
		phone2 = (TextView) findViewById(R.id.textView_phone2);
		phone = (TextView) findViewById(R.id.textView_phone);
		hadAdd = (TextView) findViewById(R.id.textView_had_add_friend);
		add = (TextView) findViewById(R.id.textView_add_friend);
		// Uses the userid field as it stands at this point; later steps read the "userid" extra
		// from the Intent again.
		quest();
		ListenerHelper.bindOnCLickListener(this, new int[] {
			R.id.textView_add_friend, R.id.textView_phone
		});
	}
	
	private void loadPosts() {
		UrlInfo mUrlInfo = new UrlInfo();
		mUrlInfo.setUrl("http://203.0.113.1:28081/zyapp/Topic/WapTopicAction!searchMyPosts.action");
		// viewUserId is the profile owner and loginUserId the viewer; the bundle is built before
		// the fragment is attached to the posts container.
		userid = getIntent().getStringExtra("userid");
		mUrlInfo.putParams("viewUserId", userid);
		mUrlInfo.putParams("loginUserId", this.getLoginUserId());
		mListFragment.createBundle(mUrlInfo);
		addFragment(R.id.list_education_topic_personal, mListFragment, null);
	}
	
	private void quest() {
		try {
			// Sends request 1 with the viewed userId and the viewer's id as memId.
			JSONObject postData = new JSONObject().accumulate("userId", userid).accumulate("memId", this.getLoginUserId());
			doRequestBody(1, "http://203.0.113.1:28081/zyapp/usermgr/wapUserAction!viewUserInfo.action", postData.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Parses only request 1, taking data.userInfo as a UserInfo; other ids use the base parser. A
	 * missing field or bad JSON marks the result failed with no data object.
	 */
	public ResultObject parseData(int requestId, String data) {
		ResultObject ro = new ResultObject();
		switch (requestId) {
			case 1:
				try {
					JSONObject bodyJson = new JSONObject(data);
					ro.setSuccess(Tools.isSuccess(bodyJson));
					ro.setDesc(bodyJson.getString("desc"));
					if (ro.isSuccess()) {
						JSONObject tmpJson = bodyJson.getJSONObject("data").getJSONObject("userInfo");
						UserInfo userInfo = JsonUtil.json2Bean(tmpJson, UserInfo.class);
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
				ro = super.parseData(requestId, data);
				break;
		}
		return ro;
	}
	
	public void onExecuteSuccess(int requestId, ResultObject ro) {
		super.onExecuteSuccess(requestId, ro);
		switch (requestId) {
			case 1:
				userInfo = (UserInfo) ro.getDataObj();
				// The post count is compared as the string "0"; any other value, including null,
				// shows the post area and attaches the post list.
				if ("0".equals(userInfo.getPostsCount())) {
					posts.setVisibility(View.GONE);
					never.setVisibility(View.VISIBLE);
					imageZ.setVisibility(View.GONE);
					imageZ2.setVisibility(View.GONE);
					
				} else {
					posts.setVisibility(View.VISIBLE);
					never.setVisibility(View.GONE);
					loadPosts();
				}
				if (Constants.isLogin()) {
					userType = user.getUserType();
					userId = user.getUserId();
				}
				// Type "1" shows the phone row with the owner's number, and "2" hides it. Any
				// other type leaves the layout's default visibility.
				if ("1".equals(userType)) {
					phone.setVisibility(View.VISIBLE);
					phone2.setVisibility(View.VISIBLE);
					phone2.setText(userInfo.getPhoneNo());
				} else if ("2".equals(userType)) {
					phone.setVisibility(View.GONE);
					phone2.setVisibility(View.GONE);
				}
				
				// Friend flag "1" shows the already-added label and "0" shows the add button; any
				// other value changes neither.
				if ("1".equals(userInfo.getFriendFlag())) {
					hadAdd.setVisibility(View.VISIBLE);
					add.setVisibility(View.GONE);
				} else if ("0".equals(userInfo.getFriendFlag())) {
					hadAdd.setVisibility(View.GONE);
					add.setVisibility(View.VISIBLE);
				}
				// Requires the "userid" extra to be present, since equals is called on it. When it
				// matches userId, both friend buttons are hidden whatever the flag said.
				userid = getIntent().getStringExtra("userid");
				if (userid.equals(userId)) {
					hadAdd.setVisibility(View.GONE);
					add.setVisibility(View.GONE);
				}
				name.setText(userInfo.getNickname());
				// A trailing "/" is appended, so location "X" shows as "X/".
				address.setText(userInfo.getLocation() + "/");
				parent.setText(userInfo.getIdentityDesc());
				Picasso.with(this).load(userInfo.getIcon()).into(icon);
				break;
			// Requests 2 to 10 each show a toast and then reload the post list. Requests 2 and 4
			// show the server's desc; the others show fixed text.
			case 2:
				ToastUtil.showShortMsg(this, ro.getDesc());
				mListFragment.doLoad();
				break;
			case 3:
				ToastUtil.showShortMsg(this, "屏蔽帖子成功");
				mListFragment.doLoad();
				break;
			case 4:
				ToastUtil.showShortMsg(this, ro.getDesc());
				mListFragment.doLoad();
				break;
			case 5:
				ToastUtil.showShortMsg(this, "分享帖子成功");
				mListFragment.doLoad();
				break;
			case 6:
				ToastUtil.showShortMsg(this, "取消喜欢成功");
				mListFragment.doLoad();
				break;
			case 9:
				ToastUtil.showShortMsg(this, "收藏帖子成功");
				mListFragment.doLoad();
				break;
			case 10:
				ToastUtil.showShortMsg(this, "已取消收藏");
				mListFragment.doLoad();
				break;
		}
	}
	
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.textView_add_friend) {
			applyToFriend();
		} else if (viewId == R.id.textView_phone) {
			phoneToParent();
		}
	}
	
	private void phoneToParent() {
		// ACTION_DIAL opens the dialer with the number filled in but does not place the call;
		// userInfo must already be loaded by request 1.
		Intent intent = new Intent(Intent.ACTION_DIAL);
		String phone = userInfo.getPhoneNo();
		Uri data = Uri.parse("tel:" + phone);
		intent.setData(data);
		startActivity(intent);
	}
	
	public void applyToFriend() {
		// Continues only when hasLoginSkip(0) returns true; the profile owner's id goes to
		// FriendsAddActivity under the same "userid" key.
		if (super.hasLoginSkip(0)) {
			Intent i = new Intent(this, FriendsAddActivity.class);
			i.putExtra("userid", userid);
			this.startActivityForResult(i, _ADD_FRIENDS);
		}
	}
	
	/**
	 * IM callback that calls dismiss first. On success it acts only on APPLY_ROSTER, setting the
	 * friend-list refresh flag and showing the server's message; on failure it shows the desc
	 * whatever the command type.
	 */
	public void response(int requestId, com.do1.minaim.parent.callback.ResultObject result) {
		super.dismiss();
		if (result.isSuccess()) {
			if (ReceiviType.APPLY_ROSTER.equals(result.getCmdType())) {
				if (result.isSuccess()) {
					StaticUtil.isNeedRefleshFriends = true;
					ToastUtil.showShortMsg(this, result.getDesc());
				} else {
					ToastUtil.showShortMsg(this, result.getDesc());
				}
			}
		} else {
			ToastUtil.showShortMsg(this, result.getDesc());
		}
	}
}
