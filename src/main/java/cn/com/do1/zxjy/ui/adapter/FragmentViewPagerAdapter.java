package cn.com.do1.zxjy.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Shows a list of fragments as the pages of a ViewPager. The adapter sets itself on the pager
 * and listens to its page changes; each fragment is added to the FragmentManager once, and its
 * view is put into the pager while the page is in range. The list may change (pages added or
 * removed) before notifyDataSetChanged.
 */
public class FragmentViewPagerAdapter extends PagerAdapter
		implements ViewPager.OnPageChangeListener {

	/** Told the index of the page the pager moved to. */
	public interface OnExtraPageChangeListener {
		void onExtraPageSelected(int position);
	}

	private List<Fragment> mFragments;
	private FragmentManager mFragmentManager;
	private OnExtraPageChangeListener mOnExtraPageChangeListener;

	public FragmentViewPagerAdapter(FragmentManager fragmentManager, ViewPager viewPager,
			List<Fragment> fragments) {
		this.mFragmentManager = fragmentManager;
		this.mFragments = fragments;
		viewPager.setAdapter(this);
		viewPager.setOnPageChangeListener(this);
	}

	public void setOnExtraPageChangeListener(OnExtraPageChangeListener listener) {
		this.mOnExtraPageChangeListener = listener;
	}

	@Override
	public int getCount() {
		return mFragments.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == ((Fragment) object).getView();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = mFragments.get(position);
		if (!fragment.isAdded()) {
			FragmentTransaction ft = mFragmentManager.beginTransaction();
			ft.add(fragment, fragment.getClass().getSimpleName());
			ft.commit();
			// The fragment makes its view now, so it can be put into the pager at once.
			mFragmentManager.executePendingTransactions();
		}
		View view = fragment.getView();
		if (view != null && view.getParent() == null) {
			container.addView(view);
		}
		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The page may already be gone from the list, so its fragment is taken from object.
		View view = ((Fragment) object).getView();
		if (view != null) {
			container.removeView(view);
		}
	}

	@Override
	public int getItemPosition(Object object) {
		int index = mFragments.indexOf(object);
		return index >= 0 ? index : POSITION_NONE;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		if (mOnExtraPageChangeListener != null) {
			mOnExtraPageChangeListener.onExtraPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
