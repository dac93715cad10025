/*
 * The headmaster's mailbox: a link to received letters, with the letters already replied to listed
 * below it. onCreate fills a UrlInfo with the reply-by-master action and the login userId, hands
 * it to a ReceiverMailListFragment built with state 2, and adds that fragment to the list
 * container. Tapping textView1 opens ReceiverMailParentActivity. onRestart reloads the fragment,
 * so replies sent in the meantime appear.
 */
package cn.com.do1.zxjy.ui.mail;

import android.os.Bundle;
import android.view.View;

import cn.com.do1.component.util.ListenerHelper;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.UrlInfo;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.common.BaseListFragment;
import cn.com.do1.zxjy.widget.HeadBuilder;

/**
 * 校长信箱（教师）：收到的信件入口，下方为已回复的信件（state 2）。
 */
public class HeadmasterMailActivity extends BaseActivity {
	private HeadBuilder mHeadBuilder;
	/**
	 * Created together with the field, so onRestart always reloads the same fragment.
	 */
	private BaseListFragment mListFragment = new ReceiverMailListFragment(2);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.headmaster_mailbox);
		mHeadBuilder = new HeadBuilder(this);
		mHeadBuilder.setTitle("校长信箱");
		ListenerHelper.bindOnCLickListener(this, R.id.textView1);
		// 已回复的信件
		UrlInfo mUrlInfo = new UrlInfo();
		mUrlInfo.setUrl("http://203.0.113.10:28081/zyapp/headmaxterbox/headmaxterboxAppAction!ajaxSearchReplyByMaster.action");
		mUrlInfo.putParams("userId", getLoginUserId());
		mListFragment.createBundle(mUrlInfo);
		addFragment(R.id.list_receiver_mail, mListFragment, null);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.textView1) {
			skip(ReceiverMailParentActivity.class, false);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		mListFragment.doLoad();
	}
}
