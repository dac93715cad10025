package com.zy.fmc.libraryviews;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zy.fmc.R;

/**
 * A ListView with a "more" footer (layout pulldown_footer). Tapping the footer, or, with
 * enableAutoFetchMore, scrolling it into view, asks the listener for more rows (onMore); the
 * footer then shows a loading state until notifyDidMore. Dragging the list down from its top asks
 * for a refresh (onRefresh), unless setHideHeader was called.
 */
public class PullDownView extends LinearLayout implements AbsListView.OnScrollListener {

	public interface OnPullDownListener {
		void onRefresh();

		void onMore();
	}

	private ListView mListView;
	private View mFooterView;
	private TextView mFooterText;
	private View mFooterLoading;
	private OnPullDownListener mOnPullDownListener;

	private boolean mFooterShown;
	private boolean mIsFetchMoreing;
	private boolean mEnableAutoFetchMore;
	private int mAutoFetchIndex = 1;
	/** Row count when onMore was last asked: auto fetch waits until the count has changed. */
	private int mCountAtLastFetch = -1;

	private boolean mEnableRefresh = true;
	private boolean mDownAtTop;
	private float mDownY;
	private int mRefreshDistance;

	public PullDownView(Context context) {
		super(context);
		init(context);
	}

	public PullDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		mRefreshDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
				context.getResources().getDisplayMetrics());

		mFooterView = LayoutInflater.from(context).inflate(R.layout.pulldown_footer, null);
		mFooterText = (TextView) mFooterView.findViewById(R.id.pulldown_footer_text);
		mFooterLoading = mFooterView.findViewById(R.id.pulldown_footer_loading);
		mFooterView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!mIsFetchMoreing) {
					fetchMore(mListView.getCount());
				}
			}
		});
		showFooterIdle();

		mListView = new ListView(context);
		mListView.setOnScrollListener(this);
		// Added before the caller sets its adapter; not selectable, so the caller's item click
		// listener never gets the footer's position.
		mListView.addFooterView(mFooterView, null, false);
		mFooterShown = true;
		addView(mListView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setOnPullDownListener(OnPullDownListener listener) {
		mOnPullDownListener = listener;
	}

	public ListView getListView() {
		return mListView;
	}

	/**
	 * With enable, onMore is asked as soon as the footer shows and the last visible row is at most
	 * index rows from the end of the list (the footer counts as a row).
	 */
	public void enableAutoFetchMore(boolean enable, int index) {
		mEnableAutoFetchMore = enable;
		mAutoFetchIndex = index;
	}

	/** Removes the footer; also ends a pending "more" request. */
	public void setHideFooter() {
		if (mFooterShown) {
			mListView.removeFooterView(mFooterView);
			mFooterShown = false;
		}
		mIsFetchMoreing = false;
		showFooterIdle();
	}

	public void setShowFooter() {
		if (!mFooterShown) {
			mListView.addFooterView(mFooterView, null, false);
			mFooterShown = true;
		}
	}

	/** Turns the drag-down refresh off. */
	public void setHideHeader() {
		mEnableRefresh = false;
	}

	/** The rows asked for by onMore have been added (or there were none): the footer is idle again. */
	public void notifyDidMore() {
		mIsFetchMoreing = false;
		showFooterIdle();
	}

	private void showFooterIdle() {
		mFooterText.setText("查看更多");
		mFooterLoading.setVisibility(View.GONE);
	}

	private void fetchMore(int totalItemCount) {
		if (mOnPullDownListener == null) {
			return;
		}
		mIsFetchMoreing = true;
		mCountAtLastFetch = totalItemCount;
		mFooterText.setText("加载中...");
		mFooterLoading.setVisibility(View.VISIBLE);
		mOnPullDownListener.onMore();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (!mEnableAutoFetchMore || !mFooterShown || mIsFetchMoreing || visibleItemCount == 0) {
			return;
		}
		int lastVisible = firstVisibleItem + visibleItemCount - 1;
		if (lastVisible >= totalItemCount - mAutoFetchIndex && totalItemCount != mCountAtLastFetch) {
			fetchMore(totalItemCount);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (mEnableRefresh && mOnPullDownListener != null) {
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				mDownY = ev.getY();
				mDownAtTop = isListAtTop();
			} else if (ev.getAction() == MotionEvent.ACTION_UP) {
				if (mDownAtTop && ev.getY() - mDownY > mRefreshDistance) {
					mOnPullDownListener.onRefresh();
				}
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	private boolean isListAtTop() {
		if (mListView.getChildCount() == 0) {
			return true;
		}
		return mListView.getFirstVisiblePosition() == 0
				&& mListView.getChildAt(0).getTop() >= mListView.getPaddingTop();
	}
}
