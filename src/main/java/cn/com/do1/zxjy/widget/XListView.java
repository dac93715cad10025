/*
 * A ListView with pull-to-refresh built from a header row and a "load more" footer, both built in
 * code. onTouchEvent grows or shrinks the header container's height with the finger and, on
 * release, either starts a refresh or collapses the header. startRefresh and startLoadMore set
 * mRefreshing and mLoading and call the listener. The caller must end each one with stopRefresh or
 * stopLoadMore, which clear these flags so the next request can start.
 */
package cn.com.do1.zxjy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A ListView with pull-to-refresh and a "load more" footer.
 * <p>
 * Its first row (position 0) is the refresh header: pulling the list down at its top reveals it,
 * and releasing it fully revealed calls {@link IXListViewListener#onRefresh()} until
 * {@link #stopRefresh()}. While {@link #setPullLoadEnable(boolean)} is on, a footer after the
 * last row calls {@link IXListViewListener#onLoadMore()} when tapped, until
 * {@link #stopLoadMore()}.
 * </p>
 */
public class XListView extends ListView implements IPullRefresh {

	/** Receives the refresh and load-more requests of the list. */
	public interface IXListViewListener {
		/**
		 * Called on release once the header is pulled to its full height; nothing more starts
		 * until stopRefresh.
		 */
		void onRefresh();

		/**
		 * Called when the footer is tapped while load-more is on; further taps are ignored until
		 * stopLoadMore.
		 */
		void onLoadMore();
	}

	private static final String HINT_PULL = "下拉刷新";
	private static final String HINT_RELEASE = "松开刷新数据";
	private static final String HINT_LOADING = "正在加载...";
	private static final String HINT_MORE = "查看更多";
	/** The header follows the finger at this fraction of the pull. */
	private static final float PULL_RATIO = 1.8f;

	private IXListViewListener mListener;

	/** Holds the header content; its height is the part of the header shown. */
	private LinearLayout mHeaderContainer;
	private TextView mHeaderHint;
	private TextView mHeaderTime;
	private ProgressBar mHeaderProgress;
	/** Height of the header content, the pull needed to refresh. */
	private int mHeaderHeight;

	private View mFooterContent;
	private TextView mFooterHint;
	private ProgressBar mFooterProgress;

	/**
	 * While true, the header stays open at full height and pulling does not move it.
	 */
	private boolean mRefreshing;
	private boolean mLoading;
	private boolean mPullLoadEnable;
	/**
	 * Last raw finger Y; -1 means no gesture is being tracked.
	 */
	private float mLastY = -1;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		float density = getResources().getDisplayMetrics().density;
		// 60 dp in pixels; at density 2 this is 120 px, which takes about 216 px of finger travel
		// (120 × 1.8).
		mHeaderHeight = (int) (60 * density);

		// Header: hint and time beside a progress circle, shown from the bottom up as it is pulled.
		LinearLayout headerContent = new LinearLayout(context);
		headerContent.setOrientation(LinearLayout.HORIZONTAL);
		headerContent.setGravity(Gravity.CENTER);
		mHeaderProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		mHeaderProgress.setVisibility(View.GONE);
		headerContent.addView(mHeaderProgress);
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(LinearLayout.VERTICAL);
		texts.setGravity(Gravity.CENTER_HORIZONTAL);
		texts.setPadding((int) (8 * density), 0, 0, 0);
		mHeaderHint = new TextView(context);
		mHeaderHint.setText(HINT_PULL);
		texts.addView(mHeaderHint);
		mHeaderTime = new TextView(context);
		mHeaderTime.setVisibility(View.GONE);
		texts.addView(mHeaderTime);
		headerContent.addView(texts);

		mHeaderContainer = new LinearLayout(context);
		// Bottom gravity with a fixed-height child shows the header from the bottom up as the
		// container grows.
		mHeaderContainer.setGravity(Gravity.BOTTOM);
		mHeaderContainer.addView(headerContent, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, mHeaderHeight));
		LinearLayout header = new LinearLayout(context);
		// The container starts at height 0, so the header is hidden until pulled; its layout
		// params' height is the shown height.
		header.addView(mHeaderContainer, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0));
		// Not selectable, so taps on the header are not reported as item clicks.
		addHeaderView(header, null, false);

		// Footer: hidden until load-more is enabled.
		LinearLayout footerContent = new LinearLayout(context);
		footerContent.setOrientation(LinearLayout.HORIZONTAL);
		footerContent.setGravity(Gravity.CENTER);
		int padding = (int) (12 * density);
		footerContent.setPadding(padding, padding, padding, padding);
		mFooterProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		mFooterProgress.setVisibility(View.GONE);
		footerContent.addView(mFooterProgress);
		mFooterHint = new TextView(context);
		mFooterHint.setText(HINT_MORE);
		mFooterHint.setPadding((int) (8 * density), 0, 0, 0);
		footerContent.addView(mFooterHint);
		footerContent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		footerContent.setVisibility(View.GONE);
		mFooterContent = footerContent;
		LinearLayout footer = new LinearLayout(context);
		footer.addView(footerContent, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		// Added once and only hidden or shown later, so setPullLoadEnable never changes the list's
		// footer count.
		addFooterView(footer, null, false);
	}

	@Override
	public void setXListViewListener(IXListViewListener listener) {
		mListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Seeds the position when a gesture arrives without a DOWN seen here, so the first MOVE
		// does not jump.
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// The header moves only at the top of the list and not during a refresh; it grows on a
			// downward move, or follows either way once partly open.
			if (!mRefreshing && getFirstVisiblePosition() == 0
					&& (getVisibleHeight() > 0 || deltaY > 0)) {
				// The finger is divided by 1.8, e.g. a 90 px move down adds 50 px; the int cast
				// drops fractions on each event.
				setVisibleHeight(getVisibleHeight() + (int) (deltaY / PULL_RATIO));
			}
			break;
		default:
			// ACTION_UP / ACTION_CANCEL
			mLastY = -1;
			// Fully pulled with a listener set starts a refresh; anything less, or no listener,
			// snaps the header shut.
			if (!mRefreshing && getVisibleHeight() > 0) {
				if (getVisibleHeight() >= mHeaderHeight && mListener != null) {
					startRefresh();
				} else {
					setVisibleHeight(0);
				}
			}
			break;
		}
		// The event still reaches ListView, so normal scrolling and item clicks keep working.
		return super.onTouchEvent(ev);
	}

	private int getVisibleHeight() {
		return mHeaderContainer.getLayoutParams().height;
	}

	private void setVisibleHeight(int height) {
		// Negative heights from pushing the header back up are clamped to 0, i.e. hidden.
		if (height < 0) {
			height = 0;
		}
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderContainer
				.getLayoutParams();
		lp.height = height;
		mHeaderContainer.setLayoutParams(lp);
		// During a refresh the hint keeps "正在加载...", not the pull or release text.
		if (!mRefreshing) {
			mHeaderHint.setText(height >= mHeaderHeight ? HINT_RELEASE : HINT_PULL);
		}
	}

	private void startRefresh() {
		mRefreshing = true;
		// Snaps to exactly the header height, however far past it the user pulled.
		setVisibleHeight(mHeaderHeight);
		mHeaderHint.setText(HINT_LOADING);
		mHeaderProgress.setVisibility(View.VISIBLE);
		mListener.onRefresh();
	}

	private void startLoadMore() {
		if (mPullLoadEnable && !mLoading && mListener != null) {
			mLoading = true;
			mFooterHint.setText(HINT_LOADING);
			mFooterProgress.setVisibility(View.VISIBLE);
			mListener.onLoadMore();
		}
	}

	@Override
	public void stopRefresh() {
		// Calling it when no refresh is running does nothing.
		if (mRefreshing) {
			mRefreshing = false;
			mHeaderProgress.setVisibility(View.GONE);
			setVisibleHeight(0);
		}
	}

	@Override
	public void stopLoadMore() {
		if (mLoading) {
			mLoading = false;
			mFooterHint.setText(HINT_MORE);
			mFooterProgress.setVisibility(View.GONE);
		}
	}

	@Override
	public void setRefreshTime(String time) {
		mHeaderTime.setText("最后更新：" + time);
		mHeaderTime.setVisibility(View.VISIBLE);
	}

	@Override
	public void setPullLoadEnable(boolean enable) {
		mPullLoadEnable = enable;
		// Resets the footer to its idle state, so a load still running is treated as ended.
		mLoading = false;
		mFooterHint.setText(HINT_MORE);
		mFooterProgress.setVisibility(View.GONE);
		mFooterContent.setVisibility(enable ? View.VISIBLE : View.GONE);
	}
}
