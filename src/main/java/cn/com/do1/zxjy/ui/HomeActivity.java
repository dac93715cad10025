/*
 * Hosts the main screen as a ViewPager of up to four fragments (index, topic, chat and "my") with
 * a tab bar kept in step. Page changes reported by FragmentViewPagerAdapter recolour the tabs and
 * set the title bar's text and buttons, while tab clicks move the pager. The "my" page is present
 * only while logged in. It is added at creation or after an OK login result, and it is removed
 * after an OK settings result; the adapter is notified each time the list changes.
 */
package cn.com.do1.zxjy.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.do1.component.util.ViewUtil;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.common.Constants;
import cn.com.do1.zxjy.ui.adapter.FragmentViewPagerAdapter;
import cn.com.do1.zxjy.ui.newInformation.NewMessageCommentActivity;
import cn.com.do1.zxjy.ui.nowTopic.AllTopicActivity;
import cn.com.do1.zxjy.util.Tools;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseActivity {

	/**
	 * Request codes that let onActivityResult tell settings results from login results.
	 */
	public static final int REQ_SETTING = 0;
	public static final int REQ_LOGIN = 1;

	private ViewPager mViewPager;
	private FragmentViewPagerAdapter adapter;
	/**
	 * Both fragments are kept in fields so results can be forwarded and the "my" page can be
	 * re-added and asked to query.
	 */
	private IndexFragment mIndexFragment;
	private MyFragment mMyFragment;
	// 首页、话题、聊天、我的
	private TextView tvIndex, tvTopic, tvChat, tvMy, tvTitle, tvSetting;

	/**
	 * Insertion order fixes pager positions 0 to 3, which toggleTab(int) and the page switch below
	 * rely on.
	 */
	private List<Fragment> fragmentList = new ArrayList<Fragment>();

	public Handler handler = new Handler();

	private RelativeLayout mLayoutAdverts;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		mViewPager = (ViewPager) findViewById(R.id.viewpager);
		tvIndex = (TextView) findViewById(R.id.btn_index);
		tvTopic = (TextView) findViewById(R.id.btn_topic);
		tvChat = (TextView) findViewById(R.id.btn_chat);
		tvMy = (TextView) findViewById(R.id.btn_my);
		tvTitle = (TextView) findViewById(R.id.title);
		tvSetting = (Button) findViewById(R.id.btn_setting);
		mLayoutAdverts = (RelativeLayout) findViewById(R.id.layout_adverts);
		mIndexFragment = new IndexFragment();
		mMyFragment = new MyFragment();
		fragmentList.add(mIndexFragment);
		fragmentList.add(new TopicFragment());
		fragmentList.add(new ChatFragment());
		// A logged-out user gets only three pages; onTabClick keeps them from reaching position 3.
		if (Constants.isLogin()) {
			fragmentList.add(mMyFragment);
		}
		adapter = new FragmentViewPagerAdapter(
				this.getSupportFragmentManager(), mViewPager, fragmentList);
		adapter.setOnExtraPageChangeListener(new FragmentViewPagerAdapter.OnExtraPageChangeListener() {
			@Override
			public void onExtraPageSelected(int arg0) {
				toggleTab(arg0);
				// Every selection first hides the message box, search and settings buttons, then
				// each case shows what its page needs. For example, page 1 shows the message box
				// and search, and page 3 shows settings and refreshes mMyFragment.
				ViewUtil.hide(getActivity(),R.id.msg_box,R.id.imageView_search,R.id.btn_setting);
				switch (arg0) {
				case 0:
					ViewUtil.show(getActivity(),R.id.title);
					tvTitle.setText("卓越教育");
					break;
				case 1:
					ViewUtil.show(getActivity(),R.id.title);
					tvTitle.setText("话题");
					ViewUtil.show(getActivity(),R.id.msg_box,R.id.imageView_search);
					break;
				case 2:
					ViewUtil.show(getActivity(),R.id.title);
					tvTitle.setText("聊天");
					break;
				case 3:
					ViewUtil.show(getActivity(),R.id.title);
					tvTitle.setText("我的");
					tvSetting.setVisibility(View.VISIBLE);
					mMyFragment.query();
					break;
				}
			}
		});
		
		// The "index" extra picks the starting page, 0 if absent.
		int item = this.getIntent().getIntExtra("index", 0);
		mViewPager.setCurrentItem(item);
	}

	public void onSetting(View v){
		skip(SettingActivity.class, REQ_SETTING);
	}

	/**
	 * 通过标签点击事件控制页面滑动
	 * 
	 * @param v
	 */
	public void onTabClick(View v) {
		final int id = v.getId();
		if (id == R.id.btn_index) {
			mViewPager.setCurrentItem(0);
		} else if (id == R.id.btn_topic) {
			mViewPager.setCurrentItem(1);
		} else if (id == R.id.btn_chat) {
			mViewPager.setCurrentItem(2);
		} else if (id == R.id.btn_my) {
			if (!Constants.isLogin()) {
				// Logged out: the login screen opens with REQ_LOGIN and the method returns before
				// any tab is highlighted.
				Tools.skipLogin(this, REQ_LOGIN);
				return;
			}
			mViewPager.setCurrentItem(3);
		}else if (id == R.id.msg_box) {
			skip(NewMessageCommentActivity.class,false);
		}else if (id == R.id.imageView_search) {
			skip(AllTopicActivity.class	,false);
		}

		// Clicked TextViews are highlighted here directly as well as through the page-change
		// callback.
		if (v instanceof TextView) {
			toggleTab((TextView) v);
		}
	}

	public void setCurrentItem(int position) {
		// The null check allows callers to ask for a page before onCreate has set up the pager.
		if (mViewPager != null) {
			mViewPager.setCurrentItem(position);
		}
	}

	/**
	 * index must be 0 to 3, matching pager positions, or the array access throws.
	 */
	private void toggleTab(int index) {
		TextView[] tvs = { tvIndex, tvTopic, tvChat, tvMy };
		toggleTab(tvs[index]);
	}

	@SuppressLint("ResourceAsColor")
	private void toggleTab(TextView v) {

		// 先将所有textView字体色调为默认色
		setTextViewColor(R.color.black_1, tvIndex, tvTopic, tvChat, tvMy);

		// 将当前点击的textView字体变为选中色
		setTextViewColor(R.color.blue_2,v);

		// All icons are reset to their plain versions first, so only the tab whose id matches
		// below gets its highlighted icon.
		setTextDrawableTop(tvIndex, R.drawable.icon_home);
		setTextDrawableTop(tvTopic, R.drawable.icon_topic);
		setTextDrawableTop(tvChat, R.drawable.icon_chat);
		setTextDrawableTop(tvMy, R.drawable.icon_my);
		final int id = v.getId();
		if (id == R.id.btn_index) {
			setTextDrawableTop(v, R.drawable.icon_home_on);
		} else if (id == R.id.btn_topic) {
			setTextDrawableTop(v, R.drawable.icon_topic_on);
		} else if (id == R.id.btn_chat) {
			setTextDrawableTop(v, R.drawable.icon_chat_on);

		} else if (id == R.id.btn_my) {
			setTextDrawableTop(v, R.drawable.icon_my_on);
		}
	}

	private void setTextViewColor(int colorId, TextView... textViews) {
		for (TextView v : textViews) {
			v.setTextColor(getResources().getColor(colorId));
		}
	}

	private void setTextDrawableTop(TextView tv, int id) {
		Drawable drawable = getResources().getDrawable(id);
		// setCompoundDrawables draws nothing without bounds, so the drawable's minimum size is
		// used.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		tv.setCompoundDrawables(null, drawable, null, null);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (REQ_SETTING==requestCode&&RESULT_OK==resultCode) {
			// The pager moves to page 0 before page 3 is dropped, so it is not left on a page that
			// is being removed.
			mViewPager.setCurrentItem(0);
			mIndexFragment.onActivityResult(requestCode, resultCode, data);
			if (fragmentList.size() == 4) {
				fragmentList.remove(3);
				adapter.notifyDataSetChanged();
			}
		}else if (REQ_LOGIN == requestCode && RESULT_OK == resultCode) {
			// The size check keeps repeated login results from adding mMyFragment twice.
			if (Constants.isLogin() && fragmentList.size() < 4) {
				fragmentList.add(mMyFragment);
				adapter.notifyDataSetChanged();
			}
			mIndexFragment.onActivityResult(requestCode, resultCode, data);
		}
	}
}
