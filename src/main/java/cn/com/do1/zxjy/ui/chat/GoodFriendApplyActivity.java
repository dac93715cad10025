/*
 * Shows the friend-request list under a header titled 好友申请. test fills the list with sample
 * entries; no server reply is involved.
 */
package cn.com.do1.zxjy.ui.chat;

import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.GoodFriendApplyInfo;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.ui.adapter.GoodFriendApplyAdapter;
import cn.com.do1.zxjy.widget.HeadBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友申请
 */
public class GoodFriendApplyActivity extends BaseActivity {

    private ListView mListFriend;
    private HeadBuilder mHeadBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.good_friend_apply_listview);
        // The ListView can only be found after setContentView has inflated the layout.
        mListFriend = (ListView) findViewById(R.id.list_good_friend_apply);

        mHeadBuilder = new HeadBuilder(this);
        mHeadBuilder.setTitle("好友申请");

        test();
    }
    /**
     * Builds four identical entries with the same name and request text and binds them through
     * GoodFriendApplyAdapter, so the list always shows exactly four rows.
     */
    private void test() {
        List<GoodFriendApplyInfo> list = new ArrayList<GoodFriendApplyInfo>();
        for (int i = 0; i < 4; i++) {
            GoodFriendApplyInfo info = new GoodFriendApplyInfo();
            info.setName("奥利妈妈");
            info.setContent("对方请求添加你为好友");
            list.add(info);
        }
        BaseAdapter mAdapter = new GoodFriendApplyAdapter(this, list);
        mListFriend.setAdapter(mAdapter);
    }

}
