package com.zy.fmc.activity;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.zy.fmc.adapter.AbstractSpinerAdapter;
import com.zy.fmc.adapter.entity.SpinnerEntity;
import com.zy.fmc.framework.SpinerPopWindow;
import com.zy.fmc.framework.UserConfigManager;
import com.zy.fmc.framework.application.FrameworkApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The child picker in the title bar of the course screens: the parent's children in a
 * SpinerPopWindow dropped down from the title.
 */
final class ChildrenSpinner {

	private ChildrenSpinner() {
	}

	/** The application's UserConfigManager, else the shared one. */
	static UserConfigManager userConfig(Context context) {
		UserConfigManager userConfigManager = ((FrameworkApplication) context.getApplicationContext()).getUserConfigManager();
		if (userConfigManager == null) {
			userConfigManager = UserConfigManager.getInstance();
		}
		return userConfigManager;
	}

	/** The children of the type (UserConfigManager.CHILDREN_TYPE_*) as entries (memberID, fullName). */
	static List<SpinnerEntity> children(Context context, String type) {
		List<Map<String, Object>> children = userConfig(context).getACCOUNT_USER_CHILDREN_MAP(type);
		List<SpinnerEntity> nameList = new ArrayList<SpinnerEntity>();
		if (children != null) {
			for (Map<String, Object> m : children) {
				nameList.add(new SpinnerEntity("" + m.get("memberID"), "" + m.get("fullName")));
			}
		}
		return nameList;
	}

	/** A picker of the entries (not empty); the first one is shown in the title. */
	static SpinerPopWindow create(Activity activity, List<SpinnerEntity> nameList, TextView title,
			AbstractSpinerAdapter.IOnItemSelectListener listener) {
		SpinerPopWindow spinerPopWindow = new SpinerPopWindow(activity);
		spinerPopWindow.refreshData(nameList, 0);
		spinerPopWindow.setItemListener(listener);
		title.setText(nameList.get(0).getItemValue());
		return spinerPopWindow;
	}

	/** Drops the picker down under the title, twice its width; nothing when there is no picker. */
	static void show(SpinerPopWindow spinerPopWindow, TextView title) {
		if (spinerPopWindow != null) {
			spinerPopWindow.setWidth(title.getWidth() * 2);
			spinerPopWindow.showAsDropDown(title);
		}
	}
}
