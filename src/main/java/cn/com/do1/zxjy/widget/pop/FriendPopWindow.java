package cn.com.do1.zxjy.widget.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.com.do1.zxjy.R;

/**
 * Drop-down menu of the friends tab: add a friend (button 1) and invite friends (button 2). A
 * tapped entry closes the menu and then runs its listener.
 */
public class FriendPopWindow extends PopupWindow {

	public FriendPopWindow(Activity activity) {
		super(LayoutInflater.from(activity).inflate(R.layout.pop_friend, null),
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		setBackgroundDrawable(new ColorDrawable(0));
		setOutsideTouchable(true);
	}

	public void setButton1(View.OnClickListener listener) {
		bind(R.id.btn_search, listener);
	}

	public void setButton2(View.OnClickListener listener) {
		bind(R.id.btn_add, listener);
	}

	private void bind(int id, final View.OnClickListener listener) {
		getContentView().findViewById(id).setOnClickListener(new View.OnClickListener() {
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
