/*
 * Shows today's topics in a list and reports the outcome of actions on posts. onCreate reads the
 * logged-in user id, builds the list request with that id and hands it to the list fragment before
 * attaching the fragment to R.id.list_topic.
 */
package cn.com.do1.zxjy.ui.nowTopic;

import android.os.Bundle;

import cn.com.do1.component.annotator.Extra;
import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.ToastUtil;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.UrlInfo;
import cn.com.do1.zxjy.bean.UserInfo;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.common.BaseListFragment;
import cn.com.do1.zxjy.common.Constants;
import cn.com.do1.zxjy.widget.HeadBuilder;
import cn.com.do1.zxjy.widget.dialog.OtherDialog;

public class NowTopicActivity extends BaseActivity
{

    /**
     * Created together with the activity; onExecuteSuccess reloads it after each handled action.
     */
    private BaseListFragment mListFragment = new NowTopicListFragment();

    private HeadBuilder mHeadBuilder;

    public OtherDialog mDialog;

    @Extra
    private String topicId;

    @Extra
    private String userid;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.today_topic_listview);
        mHeadBuilder = new HeadBuilder(this);
        mHeadBuilder.setTitle("今日话题");
        // If nobody is logged in, userid keeps whatever the launching intent supplied through
        // @Extra, which may be null.
        Constants mApp = (Constants) getActivity().getApplication();
        if (Constants.isLogin())
        {
            UserInfo user = mApp.getLoginInfo();
            userid = user.getUserId();
        }
        UrlInfo mUrlInfo = new UrlInfo();
        mUrlInfo.setUrl("http://203.0.113.10:28081/zyapp/Topic/WapTopicAction!searchToDayTopic.action");
        mUrlInfo.putParams("userId", userid);
        // createBundle runs before addFragment so the fragment has its URL and params when it
        // first loads.
        mListFragment.createBundle(mUrlInfo);
        addFragment(R.id.list_topic, mListFragment, null);

    };

    @Override
    public void onExecuteSuccess(int requestId, ResultObject resultObject)
    {

        // Ids 1 to 6 and 10 each show a short message and call doLoad to refresh the list from the
        // server; any other id is ignored.
        switch (requestId)
        {
            case 1:
                ToastUtil.showShortMsg(this, "收藏帖子成功");
                mListFragment.doLoad();
                break;
            case 2:
                ToastUtil.showShortMsg(this, "举报帖子成功");
                mListFragment.doLoad();
                break;
            case 3:
                ToastUtil.showShortMsg(this, "屏蔽帖子成功");
                mListFragment.doLoad();
                break;
            case 4:
                ToastUtil.showShortMsg(this, "喜欢成功");
                mListFragment.doLoad();
                break;
            case 5:
                ToastUtil.showShortMsg(this, "分享帖子成功");
                mListFragment.doLoad();
                break;
            case 6:
                ToastUtil.showShortMsg(this, "取消喜欢");
                mListFragment.doLoad();
                break;
            case 10:
                ToastUtil.showShortMsg(this, "已取消收藏");
                mListFragment.doLoad();
                break;
            default:
                break;
        }

    }
}
