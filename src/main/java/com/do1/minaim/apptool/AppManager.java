package com.do1.minaim.apptool;

import android.app.Activity;

import com.do1.minaim.parent.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the open screens and the listeners that receive the IM session's answers. Screens add
 * themselves when created and remove themselves when destroyed.
 */
public class AppManager {
	private final List<Activity> activities = new ArrayList<Activity>();
	private final List<BaseResponse> responses = new ArrayList<BaseResponse>();

	public synchronized void addActivity(Activity activity) {
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	public synchronized void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	public synchronized void addResponse(BaseResponse response) {
		if (!responses.contains(response)) {
			responses.add(response);
		}
	}

	public synchronized void removeReponse(BaseResponse response) {
		responses.remove(response);
	}

	/**
	 * A copy of the registered listeners, in the order they were added.
	 */
	public synchronized List<BaseResponse> getResponses() {
		return new ArrayList<BaseResponse>(responses);
	}
}
