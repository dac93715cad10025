/*
 * Shows the posts of one topic and lets the user join the topic, leave it, or publish a post.
 * onCreate reads the topic from the intent, points the embedded list fragment at the topic's page
 * URL, and builds the join dialog. Clicks and the dialog send requests tagged with ids 7, 8 and 9.
 * onExecuteSuccess matches on those ids, updates the toasts and the joined/not-joined buttons, and
 * reloads the list. Returning to the screen, or coming back from a successful publish, also calls
 * doLoad.
 */
package cn.com.do1.zxjy.ui.famliyEducation;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.do1.component.annotator.Extra;
import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.ListenerHelper;
import cn.com.do1.component.util.ToastUtil;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.UrlInfo;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.common.BaseListFragment;
import cn.com.do1.zxjy.common.Constants;
import cn.com.do1.zxjy.ui.nowTopic.PostMessageActivity;
import cn.com.do1.zxjy.widget.HeadBuilder;
import cn.com.do1.zxjy.widget.dialog.AddTopicDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class FamliyEducationTopicActivity extends BaseActivity {
	private HeadBuilder mHeadBuilder;
	/**
	 * Created with the activity, configured once in onCreate through createBundle before it is
	 * added, and reloaded through doLoad by the other methods.
	 */
	private BaseListFragment mListFragment = new FamliyEducationTopicListFragment();
	@Extra
	private String topicId;
	@Extra
	private String topicName;
	private TextView title;
	private ImageView back;
	private Button add;
	// 加入话题对话框
	private AddTopicDialog mResultDialog;
	/**
	 * The logged-in user's id, sent as userId with every request this activity makes.
	 */
	private String userid;

	@Extra
	private String recUser;
	private Button sendoff;
	private Button sendon;
	/**
	 * Request code for PostMessageActivity, checked again in onActivityResult.
	 */
	public static final int _PUBLISH = 1;
	private Button hint;
	private TextView hadAddCon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.famliy_education_topic_listview);

		topicName = getIntent().getStringExtra("topicName");
		userid = super.getLoginUserId();

		title = (TextView) findViewById(R.id.title);
		back = (ImageView) findViewById(R.id.back);
		add = (Button) findViewById(R.id.button_add);
		hint = (Button) findViewById(R.id.textView_hint);
		hadAddCon = (TextView) findViewById(R.id.textView_more);
		title.setText(topicName);

		// 动态改变的四个button
		sendoff = (Button) findViewById(R.id.btn_off);
		sendon = (Button) findViewById(R.id.btn);
		ListenerHelper.bindOnCLickListener(this, new int[] { R.id.btn, R.id.btn_off, R.id.back, R.id.button_add,
				R.id.textView_more });

		topicId = getIntent().getStringExtra("topicId");

		// The URL and parameters are handed to the fragment before addFragment, so its first load
		// already has userId and topicId.
		UrlInfo mUrlInfo = new UrlInfo();
		mUrlInfo.setUrl("http://203.0.113.10:28081/zyapp/Topic/WapTopicAction!searchTopicPage.action");
		mUrlInfo.putParams("userId", userid);
		mUrlInfo.putParams("topicId", topicId);
		mListFragment.createBundle(mUrlInfo);
		addFragment(R.id.list_education_topic, mListFragment, null);

		/**
		 * 加入话题对话框
		 */

		mResultDialog = new AddTopicDialog(this);
		mResultDialog.setButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mResultDialog.cancel();
			}
		});
		// "加入" sends the join request as id 7 only when logged in; otherwise it shows a "please
		// log in" toast and sends nothing.
		mResultDialog.setButton2("加入", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				try {
					if (Constants.isLogin()) {
						String body = new JSONObject().accumulate("userId", userid).accumulate("topicId", topicId)
								.toString();
						doRequestBody(7, "http://203.0.113.10:28081/zyapp/Topic/WapTopicAction!addConcern.action", body);
					} else {
						ToastUtil.showLongMsg(getApplicationContext(), "请先登录");
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

		// recUser 为 0 或空时显示未加入话题时的按钮
		recUser = getIntent().getStringExtra("recUser");
		// Only "0" or "" switches to the not-joined buttons. null matches neither test, so any
		// other value, null included, keeps the layout's default visibility.
		if ("0".equals(recUser) || "".equals(recUser)) {
			sendoff.setVisibility(View.VISIBLE);
			sendon.setVisibility(View.GONE);
			add.setVisibility(View.VISIBLE);
			hadAddCon.setVisibility(View.GONE);
		}
	}

	/**
	 * 返回页面时刷新列表
	 */
	protected void onRestart() {
		super.onRestart();
		mListFragment.doLoad();
	}

	@Override
	public void onExecuteSuccess(int requestId, ResultObject resultObject) {
		// Every listed case shows a toast and calls doLoad. Cases 2 and 4 show the server's desc,
		// the others show fixed text, and unknown ids do nothing.
		switch (requestId) {
		/**
		 * 收藏帖子
		 */
		case 1:
			mListFragment.doLoad();
			ToastUtil.showShortMsg(FamliyEducationTopicActivity.this, "收藏帖子成功");
			break;

		case 2: {
			ToastUtil.showShortMsg(FamliyEducationTopicActivity.this, resultObject.getDesc());
			mListFragment.doLoad();
			break;
		}

		/**
		 * 屏蔽帖子
		 */
		case 3: {
			ToastUtil.showShortMsg(FamliyEducationTopicActivity.this, "屏蔽帖子成功");
			mListFragment.doLoad();
			break;
		}

		case 4: {
			ToastUtil.showShortMsg(FamliyEducationTopicActivity.this, resultObject.getDesc());
			mListFragment.doLoad();
			break;
		}

		/**
		 * 取消喜欢帖子
		 */
		case 6: {
			ToastUtil.showShortMsg(FamliyEducationTopicActivity.this, "取消喜欢成功");
			mListFragment.doLoad();
			break;
		}
		/**
		 * 分享帖子
		 */
		case 5: {
			ToastUtil.showShortMsg(FamliyEducationTopicActivity.this, "分享帖子成功");
			mListFragment.doLoad();
			break;
		}

		/**
		 * 添加关注
		 */
		case 7:
			// Cases 7 and 8 do the same UI change; they differ only in which control sent the
			// request, the dialog (7) or the title button (8).
			ToastUtil.showShortMsg(FamliyEducationTopicActivity.this, "加入话题成功");

			// 点击关注后按钮的显示与隐藏
			hadAddCon.setVisibility(View.VISIBLE);
			add.setVisibility(View.GONE);
			sendon.setVisibility(View.VISIBLE);
			sendoff.setVisibility(View.GONE);
			mListFragment.doLoad();

			// 加入成功后显示提示，7 秒后隐藏
			hint.setVisibility(View.VISIBLE);
			// The Handler is created on the UI thread, so the Runnable hides the hint there 7000
			// ms later.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					hint.setVisibility(View.GONE);
				}
			}, 7000);

			break;
		/**
		 * title上的button点击加入
		 */
		case 8:
			ToastUtil.showShortMsg(FamliyEducationTopicActivity.this, "加入话题成功");

			// 点击关注后按钮的显示与隐藏
			hadAddCon.setVisibility(View.VISIBLE);
			add.setVisibility(View.GONE);
			sendon.setVisibility(View.VISIBLE);
			sendoff.setVisibility(View.GONE);
			mListFragment.doLoad();
			// 加入成功后显示提示，7 秒后隐藏
			hint.setVisibility(View.VISIBLE);
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					hint.setVisibility(View.GONE);
				}
			}, 7000);

			break;
		/**
		 * 取消关注
		 */
		case 9:
			// Switches back to the not-joined state, the reverse of cases 7 and 8.
			ToastUtil.showShortMsg(FamliyEducationTopicActivity.this, "已取消关注");

			// 点击取消关键后按钮的显示与隐藏
			hadAddCon.setVisibility(View.GONE);
			add.setVisibility(View.VISIBLE);
			sendon.setVisibility(View.GONE);
			sendoff.setVisibility(View.VISIBLE);
			mListFragment.doLoad();
			break;

		/**
		 * 取消收藏
		 */
		case 10:
			ToastUtil.showShortMsg(FamliyEducationTopicActivity.this, "已取消收藏");
			mListFragment.doLoad();
			break;

		default:
			break;
		}
	}

	@Override
	public void onExecuteFail(int requestId, ResultObject resultObject) {
		// The base handling runs first; only id 2 then also shows the server's desc.
		super.onExecuteFail(requestId, resultObject);
		switch (requestId) {
		case 2: {
			ToastUtil.showShortMsg(FamliyEducationTopicActivity.this, resultObject.getDesc());
			break;
		}
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		/**
		 * 发布话题
		 */
		case R.id.btn:
			Intent intent = (new Intent(FamliyEducationTopicActivity.this, PostMessageActivity.class));
			intent.putExtra("topicId", topicId);
			intent.putExtra("userid", userid);
			startActivityForResult(intent, _PUBLISH);
			break;
		case R.id.btn_off:
			mResultDialog.show();
			break;
		case R.id.back:
			finish();
			break;
		/**
		 * title上按钮加入话题
		 */
		case R.id.button_add:
			try {
				if (Constants.isLogin()) {
					String body = new JSONObject().accumulate("userId", userid).accumulate("topicId", topicId)
							.toString();
					doRequestBody(8, "http://203.0.113.10:28081/zyapp/Topic/WapTopicAction!addConcern.action", body);
				} else {
					ToastUtil.showLongMsg(FamliyEducationTopicActivity.this, "请先登录");
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		/**
		 * 取消关注
		 */
		case R.id.textView_more:
			// Sends request 9 with the same userId/topicId body, without a login check.
			try {
				String body = new JSONObject().accumulate("userId", userid).accumulate("topicId", topicId).toString();
				doRequestBody(9, "http://203.0.113.10:28081/zyapp/Topic/WapTopicAction!addConcern.action", body);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// The list is reloaded only when the editor returns RESULT_OK; any other request code or
		// result is ignored.
		case _PUBLISH:
			if (Activity.RESULT_OK == resultCode) {
				mListFragment.doLoad();
			}
			break;
		}
	}
}
