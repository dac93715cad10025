/*
 * Chat home screen with a three-page ViewPager whose pages inflate the message, friend and group
 * list layouts. It also has two ListViews from the activity layout, each filled with ten sample
 * rows. onCreate looks up the lists and builds the three tab fragments, then calls test, which
 * attaches the TabAdapter and the sample adapters. The fragments must exist before the pager asks
 * for them. The page-change callbacks are registered but do nothing.
 */
package cn.com.do1.zxjy.ui.chat;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.ChatFriendInfo;
import cn.com.do1.zxjy.bean.ChatMessageInfo;
import cn.com.do1.zxjy.ui.adapter.ChatFriendAdapter;
import cn.com.do1.zxjy.ui.adapter.ChatMessageAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeChatActivity extends FragmentActivity implements ViewPager.OnPageChangeListener {

    private ListView mListMsg;
    private ListView mListFriend;
    
    private ListView mListGroup;
    private ListView mListAddGroup;
    
    private ViewPager pager;
    private TabAdapter tabAdapter;
    
    /**
     * Prebuilt page fragments that TabAdapter.getItem hands out; they are set in onCreate before
     * test attaches the adapter.
     */
    private Tab1Fragment tab1;
    private Tab2Fragment tab2;
    private Tab3Fragment tab3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_listview);

        mListMsg = (ListView) findViewById(R.id.list_chat_message);
        mListFriend = (ListView) findViewById(R.id.listView_myfriend);
        mListGroup = (ListView) findViewById(R.id.listView_mygroup);
        mListAddGroup = (ListView) findViewById(R.id.listView_maybe_add_group);
        
        // On restore the FragmentManager brings back the pager's fragments by tag and asks getItem
        // only for ones it lacks, so the tab fields must hold a fragment for each of those.
        tab1 = new Tab1Fragment();
        tab2 = new Tab2Fragment();
        tab3 = new Tab3Fragment();

        test();
    }

    /**
     * Wires the pager to TabAdapter and to this activity as page listener, then gives the message
     * and friend lists ten identical sample rows each; the two group lists get no adapter here.
     */
    private void test() {
        pager = (ViewPager) findViewById(R.id.pager);
        tabAdapter = new TabAdapter(getSupportFragmentManager());
        pager.setAdapter(tabAdapter);
        pager.setOnPageChangeListener(this);
        
        List<ChatMessageInfo> listM = new ArrayList<ChatMessageInfo>();
        for (int i = 0; i < 10; i++) {
            ChatMessageInfo info = new ChatMessageInfo();
            info.setTitle("卓越小升初面试班");
            info.setSource("李妈妈：");
            info.setContent("明天见");
            info.setCreateTime("12：30");
            listM.add(info);
        }
        BaseAdapter mAdapter1 = new ChatMessageAdapter(this, listM);
        mListMsg.setAdapter(mAdapter1);
        
        List<ChatFriendInfo> listF = new ArrayList<ChatFriendInfo>();
        for (int i = 0; i < 10; i++) {
            ChatFriendInfo info = new ChatFriendInfo();
            info.setName("黄小明爸爸");
            listF.add(info);
        }
        BaseAdapter mAdapter2 = new ChatFriendAdapter(this, listF);
        mListFriend.setAdapter(mAdapter2);
    }


    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
    

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }


    /**
     * Selecting a page has no effect.
     */
    @Override
    public void onPageSelected(int arg0) {
    }
    
    /**
     * The page fragments are public static with a default constructor so the FragmentManager can
     * re-create them by class when the activity is restored.
     */
    public static class Tab1Fragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            return inflater.inflate(R.layout.chat_message_list, container, false);
        }
    }
    
    public static class Tab2Fragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            return inflater.inflate(R.layout.chat_my_friend_list, container, false);
        }
    }
    
    public static class Tab3Fragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            return inflater.inflate(R.layout.chat_group_list, container, false);
        }
    }

    /**
     * Kept as an inner class so that getItem can read the activity's tab fields.
     */
    class TabAdapter extends FragmentPagerAdapter {

        public TabAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Maps positions 0, 1 and 2 to tab1, tab2 and tab3, and any other position to null.
         * Because getCount returns 3, the pager never asks for another position.
         * FragmentPagerAdapter calls this only when no fragment is attached yet for a position.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = tab1;
                    break;
                case 1:
                    fragment = tab2;
                    break;
                case 2:
                    fragment =tab3;
                    break;
            }
            return fragment;
        }
        
        /**
         * Fixed at three to match the cases in getItem; raising it without adding a case would
         * hand the pager a null fragment.
         */
        @Override
        public int getCount() {
            return 3;
        }
    }
    
}
