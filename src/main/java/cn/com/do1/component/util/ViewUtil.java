package cn.com.do1.component.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * Shortcuts for views of an activity found by id; ids with no view are skipped.
 */
public class ViewUtil {

	/** Makes the views visible. */
	public static void show(Activity activity, int... ids) {
		setVisibility(activity, View.VISIBLE, ids);
	}

	/** Removes the views from the layout (GONE). */
	public static void hide(Activity activity, int... ids) {
		setVisibility(activity, View.GONE, ids);
	}

	private static void setVisibility(Activity activity, int visibility, int... ids) {
		for (int id : ids) {
			View view = activity.findViewById(id);
			if (view != null) {
				view.setVisibility(visibility);
			}
		}
	}

	public static void setText(Activity activity, int id, CharSequence text) {
		TextView view = (TextView) activity.findViewById(id);
		if (view != null) {
			view.setText(text);
		}
	}

	/** Uses the view's current text as a format (e.g. "来自%s") and shows it filled with args. */
	public static void formatText(Activity activity, int id, Object... args) {
		TextView view = (TextView) activity.findViewById(id);
		if (view != null) {
			view.setText(String.format(view.getText().toString(), args));
		}
	}

	public static String getText(Activity activity, int id) {
		return getText((TextView) activity.findViewById(id));
	}

	public static String getText(TextView view) {
		return view.getText().toString();
	}

	/** Hides the soft keyboard of the activity's focused view. */
	public static void hideInputMethod(Activity activity) {
		View focus = activity.getCurrentFocus();
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}
}
