/*
 * Shows letters received by the logged-in user by hosting a ReceiverMailParentListFragment in
 * R.id.list_receiver_mail. onCreate gives the fragment its request URL, with a userId parameter,
 * through createBundle and then adds it. onRestart calls doLoad so the list is fetched again each
 * time the activity comes back to the front.
 */
package cn.com.do1.zxjy.ui.mail;

import android.os.Bundle;
import android.widget.ListView;

import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.UrlInfo;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.common.BaseListFragment;
import cn.com.do1.zxjy.widget.HeadBuilder;

public class ReceiverMailParentActivity extends BaseActivity {
    private ListView mail;
    private BaseListFragment mListFragment = new ReceiverMailParentListFragment();
    private HeadBuilder mHeadBuilder;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.receiver_mail_listview);
        mHeadBuilder = new HeadBuilder(this);
		mHeadBuilder.setTitle("收到的信件");
	    UrlInfo mUrlInfo = new UrlInfo();
	    mUrlInfo.setUrl("http://203.0.113.10:28081/zyapp/headmaxterbox/headmaxterboxAppAction!ajaxSearchEmailByMaster.action");
	    // The user id comes from the user field provided by BaseActivity.
	    mUrlInfo.putParams("userId" , user.getUserId());
	    mListFragment.createBundle(mUrlInfo);
	    addFragment(R.id.list_receiver_mail , mListFragment,null);
    }
	@Override
	protected void onRestart() {
		super.onRestart();
		mListFragment.doLoad();
	}
}
