package cn.com.do1.zxjy.widget.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.com.do1.zxjy.R;

/**
 * Drop-down menu of the group chat tabs: search groups (button 1) and create a group (button 2,
 * shown only to users allowed to create groups). A tapped entry closes the menu and then runs
 * its listener.
 */
public class GroupPopWindow extends PopupWindow {

	private View mAdd;

	public GroupPopWindow(Activity activity) {
		super(LayoutInflater.from(activity).inflate(R.layout.pop_group, null),
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		setBackgroundDrawable(new ColorDrawable(0));
		setOutsideTouchable(true);
		mAdd = getContentView().findViewById(R.id.btn_add);
	}

	public void setButton1(View.OnClickListener listener) {
		bind(getContentView().findViewById(R.id.btn_search), listener);
	}

	public void setButton2(View.OnClickListener listener) {
		bind(mAdd, listener);
	}

	public void setTvAddVisiblity() {
		mAdd.setVisibility(View.VISIBLE);
	}

	public void setTvAddGone() {
		mAdd.setVisibility(View.GONE);
	}

	private void bind(View button, final View.OnClickListener listener) {
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (listener != null) {
					listener.onClick(v);
				}
			}
		});
	}
}
