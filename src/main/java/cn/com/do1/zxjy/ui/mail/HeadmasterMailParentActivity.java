/*
 * The parent's side of the headmaster mailbox. Two tabs switch one list between received replies
 * (state 0) and sent letters (state 1), and a third button opens the letter-writing screen.
 * showList picks the action for the chosen box, creates a new ReceiverMailListFragment for that
 * state, replaces the container with it and marks the matching tab. mListFragment always points to
 * the fragment shown last, which onRestart reloads when the user comes back, for example after
 * writing a letter.
 */
package cn.com.do1.zxjy.ui.mail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.do1.component.util.ListenerHelper;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.UrlInfo;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.common.BaseListFragment;
import cn.com.do1.zxjy.widget.HeadBuilder;

/**
 * 校长信箱（家长）：写信，收件箱（校长的回信，state 0）与发件箱（已发的信，state 1）。
 */
public class HeadmasterMailParentActivity extends BaseActivity {
	private static final String URL = "http://203.0.113.10:28081/zyapp/headmaxterbox/headmaxterboxAppAction!";
	private HeadBuilder mHeadBuilder;
	private TextView tabReceive;
	private TextView tabSend;
	private BaseListFragment mListFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.headmaster_mailbox_parent);
		mHeadBuilder = new HeadBuilder(this);
		mHeadBuilder.setTitle("校长信箱");
		tabReceive = (TextView) findViewById(R.id.textView1);
		tabSend = (TextView) findViewById(R.id.textView2);
		ListenerHelper.bindOnCLickListener(this, R.id.textView1, R.id.textView2, R.id.textView3);
		// The inbox is the tab shown first.
		showList(0);
	}

	/**
	 * 显示信件列表
	 * 
	 * @param state
	 *            0 收件箱，1 发件箱
	 */
	private void showList(int state) {
		UrlInfo mUrlInfo = new UrlInfo();
		// Any state other than 0 selects the sent-letters action.
		if (state == 0) {
			mUrlInfo.setUrl(URL + "ajaxSearchReplyByUser.action");
		} else {
			mUrlInfo.setUrl(URL + "ajaxSearchEmailByUser.action");
		}
		mUrlInfo.putParams("userId", getLoginUserId());
		// 行的样式在建 Adapter 时按 state 定，换箱时换一个新列表
		mListFragment = new ReceiverMailListFragment(state);
		mListFragment.createBundle(mUrlInfo);
		replaceFragment(R.id.list_receiver_mail, mListFragment, null);
		tabReceive.setSelected(state == 0);
		// Exactly one tab is marked. For state 1 that is tabSend.
		tabSend.setSelected(state != 0);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == R.id.textView1) {
			showList(0);
		} else if (id == R.id.textView2) {
			showList(1);
		} else if (id == R.id.textView3) {
			skip(WriterMailToHeadmasterActivity.class, false);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		mListFragment.doLoad();
	}
}
