/*
 * Serves a fixed list of prebuilt views as ViewPager pages. The view is added to the container
 * when the pager asks for its page, returned as that page's key, and removed when the page leaves
 * range.
 */
package cn.com.do1.zxjy.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages of the home advert pager: one ready-made view (an advert image) per page.
 */
public class AdverrtPagerAdapter extends PagerAdapter {

	private List<View> mListViews;

	public AdverrtPagerAdapter(List<View> listViews) {
		this.mListViews = listViews;
	}

	@Override
	public int getCount() {
		// A null list gives zero pages rather than failing.
		return mListViews != null ? mListViews.size() : 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = mListViews.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
