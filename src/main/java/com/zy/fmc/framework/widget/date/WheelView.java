package com.zy.fmc.framework.widget.date;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker. It shows the current item of its adapter in the middle row, with
 * visibleItems/2 items above and below it (rows past either end stay blank). Dragging up or down
 * moves the current item by one for each row height dragged; tapping a row makes it current.
 * Every change of the current item is told to the changing listeners.
 */
public class WheelView extends LinearLayout {

	private static final int DEFAULT_ROW_HEIGHT = 40;

	private WheelViewAdapter viewAdapter;
	private int visibleItems = 5;
	private int currentItem = 0;
	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	private float downY;
	private float lastY;
	private boolean dragging;
	private int touchSlop;

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		rebuild();
	}

	/**
	 * Shows another adapter. The current item is kept, but pulled back to the last item when the
	 * new adapter has fewer; no listener is told of that.
	 */
	public void setViewAdapter(WheelViewAdapter adapter) {
		viewAdapter = adapter;
		int count = getItemsCount();
		if (currentItem >= count) {
			currentItem = count > 0 ? count - 1 : 0;
		}
		rebuild();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Makes index the current item and tells the changing listeners. An index outside the adapter,
	 * or the item already current, changes nothing.
	 */
	public void setCurrentItem(int index) {
		if (index < 0 || index >= getItemsCount() || index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		rebuild();
		for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
			listener.onChanged(this, old, index);
		}
	}

	private int getItemsCount() {
		return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
	}

	private int getHalf() {
		return visibleItems / 2;
	}

	/** Rebuilds the rows around the current item; the current row is drawn fully, others faded. */
	private void rebuild() {
		removeAllViews();
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		int half = getHalf();
		for (int i = currentItem - half; i <= currentItem + half; i++) {
			View row;
			if (i >= 0 && i < count) {
				row = viewAdapter.getItem(i, null, this);
				row.setAlpha(i == currentItem ? 1f : 0.4f);
			} else {
				// A blank row of the same height keeps the current item in the middle.
				row = viewAdapter.getItem(0, null, this);
				row.setVisibility(View.INVISIBLE);
			}
			addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	private int getRowHeight() {
		if (getChildCount() > 0 && getHeight() > 0) {
			return Math.max(1, getHeight() / getChildCount());
		}
		return DEFAULT_ROW_HEIGHT;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getItemsCount() == 0) {
			return super.onTouchEvent(event);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			lastY = downY;
			dragging = false;
			ViewParent parent = getParent();
			if (parent != null) {
				parent.requestDisallowInterceptTouchEvent(true);
			}
			return true;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(event.getY() - downY) > touchSlop) {
				dragging = true;
			}
			if (dragging) {
				int step = getRowHeight();
				float dy = event.getY() - lastY;
				// Dragging down brings the items above into the middle.
				while (dy >= step) {
					setCurrentItem(currentItem - 1);
					lastY += step;
					dy -= step;
				}
				while (dy <= -step) {
					setCurrentItem(currentItem + 1);
					lastY -= step;
					dy += step;
				}
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (!dragging) {
				int row = getRowAt(event.getY());
				if (row >= 0) {
					setCurrentItem(currentItem - getHalf() + row);
				}
			}
			return true;
		default:
			return true;
		}
	}

	private int getRowAt(float y) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (y >= child.getTop() && y < child.getBottom()) {
				return i;
			}
		}
		return -1;
	}
}
