/*
 * Shows the current user's message box in one container and lets a drop-down popup switch it
 * between four lists, each built as a fresh fragment carrying its own request URL and parameters.
 * A long press in either fragment type sends the tapped item back through one of two Handlers. The
 * Handler opens the shared confirm dialog, and confirming posts a delete request tagged 0 or 1.
 * onExecuteSuccess uses that tag to reload mListFragment or aListFragment. Each popup choice
 * reassigns those fields, so a reload always targets the fragment instance created most recently
 * for that kind.
 */
package cn.com.do1.zxjy.ui.newInformation;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.do1.component.annotator.Extra;
import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.ListenerHelper;
import cn.com.do1.component.util.ToastUtil;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.NewMessageCommentInfo;
import cn.com.do1.zxjy.bean.SendCommentsInfo;
import cn.com.do1.zxjy.bean.UrlInfo;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.common.Constants;
import cn.com.do1.zxjy.widget.MsgTypePopWindow;
import cn.com.do1.zxjy.widget.dialog.PromptDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 最新消息
 */
public class NewMessageCommentActivity extends BaseActivity{
	
	private ImageView back;
	
	/**
	 * User id sent as userId with every list and delete request; onCreate overwrites it with the
	 * logged-in user's id, otherwise it keeps its injected value.
	 */
	@Extra
	private String id_2;
	
	/**
	 * Replaced by popup buttons 1 to 3; onExecuteSuccess with request id 0 reloads whatever
	 * instance is stored here.
	 */
	private NewMessageCommentListFragment mListFragment = null;//消息列表Fragment
	/**
	 * Replaced by popup button 4; request id 1 reloads this one.
	 */
	private NewMessageSendCommentListFragment aListFragment = null;//发出的评论列表Fragment
	private MsgTypePopWindow mPopWin;//popwindow
	/**
	 * One dialog shared by both delete paths, so each path resets its message and both buttons
	 * before showing it.
	 */
	private PromptDialog mPrompt;//Dialog
	private TextView title;//标题TextView
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_message_comment_listview);
		if (Constants.isLogin()) 
		{
			id_2 = user.getUserId();//获取当前用户Id
		}
		mPrompt = new PromptDialog(NewMessageCommentActivity.this);
		mListFragment = new NewMessageCommentListFragment();
		// The fragment passes this handler to its adapter in initBaseAdapter, so it is stored
		// before the fragment is added.
		mListFragment.setHandler(handler);
		mPrompt = new PromptDialog(NewMessageCommentActivity.this);
		aListFragment = new NewMessageSendCommentListFragment();
		aListFragment.setHandler(handler1);//当listivew item长按时执行删除数据
		title = (TextView) findViewById(R.id.title);
		ListenerHelper.bindOnCLickListener(this, new int[] {R.id.btn_down,R.id.btn_back });
		//请求参数载体
		UrlInfo mUrlInfo = new UrlInfo();
		//请求地址
		mUrlInfo.setUrl("http://203.0.113.10:28081/zyapp/Topic/WapTopicAction!searchMessageBoxPage.action");
		// No messType is sent here, the same as popup button 1, so the first view matches the
		// "最新消息" choice.
		mUrlInfo.putParams("userId", id_2);//请求参数
		mListFragment.createBundle(mUrlInfo);//执行listivew适配器更新
		addFragment(R.id.list_comment, mListFragment, null);
		//点击标题更换数据以及标题显示的内容
		mPopWin = new MsgTypePopWindow(this);
		// Buttons 1 to 3 hit the same message-box action and differ only in messType: none, "1" or
		// "0"; each builds a new fragment instead of reloading the old one.
		mPopWin.setButton1(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				UrlInfo mUrlInfo = new UrlInfo();
				mUrlInfo.setUrl("http://203.0.113.10:28081/zyapp/Topic/WapTopicAction!searchMessageBoxPage.action");
				mUrlInfo.putParams("userId", id_2);
				mListFragment = new NewMessageCommentListFragment();
				mListFragment.setHandler(handler);
				mListFragment.createBundle(mUrlInfo);
				replaceFragment(R.id.list_comment, mListFragment,null);
				title.setText("最新消息");
			}
		});
		mPopWin.setButton2(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				UrlInfo mUrlInfo = new UrlInfo();
				mUrlInfo.setUrl("http://203.0.113.10:28081/zyapp/Topic/WapTopicAction!searchMessageBoxPage.action");
				mUrlInfo.putParams("userId", id_2);
				mUrlInfo.putParams("messType", "1");
				mListFragment = new NewMessageCommentListFragment();
				mListFragment.setHandler(handler);
				mListFragment.createBundle(mUrlInfo);
				replaceFragment(R.id.list_comment, mListFragment,null);
				title.setText("收到的喜欢");
			}
		});
		mPopWin.setButton3(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				UrlInfo mUrlInfo = new UrlInfo();
				mUrlInfo.setUrl("http://203.0.113.10:28081/zyapp/Topic/WapTopicAction!searchMessageBoxPage.action");
				mUrlInfo.putParams("userId", id_2);
				mUrlInfo.putParams("messType", "0");
				mListFragment = new NewMessageCommentListFragment();
				mListFragment.setHandler(handler);
				mListFragment.createBundle(mUrlInfo);
				replaceFragment(R.id.list_comment, mListFragment,null);
				title.setText("收到的评论");
			}
		});
		// Button 4 uses a different action and the other fragment type, wired to handler1 so its
		// deletes take the request id 1 path.
		mPopWin.setButton4(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				UrlInfo mUrlInfo = new UrlInfo();
				mUrlInfo.setUrl("http://203.0.113.10:28081/zyapp/Topic/WapTopicAction!searchUserCommentsPage.action");
				mUrlInfo.putParams("userId", id_2);
				aListFragment = new NewMessageSendCommentListFragment();
				aListFragment.setHandler(handler1);
				aListFragment.createBundle(mUrlInfo);
				replaceFragment(R.id.list_comment, aListFragment,null);
				title.setText("发出的评论");
			}
		});
	}
	
	
	/**
	 * Created as a field during activity construction, so messages are handled on the main thread,
	 * where showing the dialog is allowed.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			NewMessageCommentInfo newMessageCommentInfo = (NewMessageCommentInfo) msg.obj;
			// The nickname is passed along but the dialog text does not use it.
			doRequestDelMessage(newMessageCommentInfo.getNickname(),newMessageCommentInfo.getUserId(),newMessageCommentInfo.getLikeComId());//删除请求
		}
	};
	
	private Handler handler1 = new Handler() {
		public void handleMessage(Message msg) {
			SendCommentsInfo sendCommentsInfo = (SendCommentsInfo) msg.obj;
			doRequestDelMessage1(sendCommentsInfo.getUserBibi(),sendCommentsInfo.getUserId(),sendCommentsInfo.getCommentsId());//删除请求
		}
	};
	
	
	/**
	 * 弹出提示框，确定删除请求
	 */
	private void doRequestDelMessage(final String personName,final String clrUserId, final String likeComID) {
		try {
			mPrompt.setMessage("小主，你确定要抛弃我吗?");
			mPrompt.setButton("果断抛弃", new DialogInterface.OnClickListener() {//“确定”按钮
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();// 消除dialog
							try {
								// The delete body holds clrUserId and likeComID; request id 0
								// makes onExecuteSuccess reload mListFragment.
								String body = new JSONObject().accumulate("clrUserId", clrUserId)
										.accumulate("likeComID", likeComID).toString();
								doRequestSync(0,"http://203.0.113.10:28081/zyapp/Topic/WapTopicAction!delMessageBox.action", body);//删除请求
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
			mPrompt.setButton2("我点错了", new DialogInterface.OnClickListener() {//“取消”按钮
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();// 消除dialog
						}
					});
			mPrompt.show();// 必须show一下才能看到
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 弹出提示框，确定删除请求
	 */
	private void doRequestDelMessage1(final String personName,final String clrUserId, final String commentsId) {
		try {
			mPrompt.setMessage("小主，你确定要抛弃我吗?");
			mPrompt.setButton("果断抛弃", new DialogInterface.OnClickListener() {//“确定”按钮
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();// 消除dialog
							try {
								String body = new JSONObject().accumulate("clrUserId", clrUserId)
										.accumulate("likeComID", commentsId).toString();
								// Sends commentsId under the same likeComID key to the same delete
								// action; id 1 makes onExecuteSuccess reload aListFragment
								// instead.
								doRequestSync(1,"http://203.0.113.10:28081/zyapp/Topic/WapTopicAction!delMessageBox.action", body);//删除请求
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
			mPrompt.setButton2("我点错了", new DialogInterface.OnClickListener() {//“取消”按钮
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();// 消除dialog
						}
					});
			mPrompt.show();// 必须show一下才能看到
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**截获事件
	 */
	@Override
	public void onExecuteSuccess(int requestId, ResultObject resultObject) {
		// The request id set in doRequestSync picks which list to reload; any other id is ignored.
		switch (requestId) {
		case 0:
			mListFragment.doLoad();//刷新页面
			ToastUtil.showShortMsg(this, "删除成功");
			break;
		case 1:
			aListFragment.doLoad();//刷新页面
			ToastUtil.showShortMsg(this, "删除成功");
			break;
		default:
			break;
		}
	}
	
	
	/**响应点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_down:
			// The popup is anchored below the header view.
			mPopWin.showAsDropDown(findViewById(R.id.head));
			break;
		case R.id.btn_back:
			finish();
			break;
		default:
			break;
		}
	}
}
