package com.do1.minaim.parent.util;

import android.app.Activity;
import android.view.View;

/**
 * Binds one click listener to several views of a screen.
 */
public class ListenerHelper {

	/**
	 * Sets listener on each view of the ids found in activity; ids not found are skipped.
	 */
	public static void bindOnCLickListener(Activity activity, View.OnClickListener listener,
			int... viewIds) {
		for (int viewId : viewIds) {
			View view = activity.findViewById(viewId);
			if (view != null) {
				view.setOnClickListener(listener);
			}
		}
	}
}
