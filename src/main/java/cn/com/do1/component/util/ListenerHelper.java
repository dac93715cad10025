package cn.com.do1.component.util;

import android.app.Activity;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

/**
 * Binds one listener to several views by id; ids with no view are skipped.
 */
public class ListenerHelper {

	/** Binds activity, which must be a View.OnClickListener, as click listener of the views. */
	public static void bindOnCLickListener(Activity activity, int... ids) {
		View.OnClickListener listener = (View.OnClickListener) activity;
		for (int id : ids) {
			View view = activity.findViewById(id);
			if (view != null) {
				view.setOnClickListener(listener);
			}
		}
	}

	/** Binds listener as click listener of the views of root. */
	public static void bindOnCLickListener(View root, View.OnClickListener listener, int... ids) {
		for (int id : ids) {
			View view = root.findViewById(id);
			if (view != null) {
				view.setOnClickListener(listener);
			}
		}
	}

	/** Binds activity, which must be a TextWatcher, to the text views. */
	public static void bindOnTextChangedListener(Activity activity, int... ids) {
		bindOnTextChangedListener(activity, (TextWatcher) activity, ids);
	}

	/** Binds watcher to the text views of activity; views that hold no text are skipped. */
	public static void bindOnTextChangedListener(Activity activity, TextWatcher watcher,
			int... ids) {
		for (int id : ids) {
			View view = activity.findViewById(id);
			if (view instanceof TextView) {
				((TextView) view).addTextChangedListener(watcher);
			}
		}
	}
}
