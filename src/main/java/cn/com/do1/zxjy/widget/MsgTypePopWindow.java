/*
 * Drop-down menu whose four buttons each get a caller listener. Every listener is wrapped by bind
 * so the menu closes before the listener runs. The window spans the full width, wraps its height,
 * and closes on an outside touch.
 */
package cn.com.do1.zxjy.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.com.do1.zxjy.R;

/**
 * Drop-down menu of the message box: latest messages (1), likes received (2), comments received
 * (3), comments sent (4). A tapped entry closes the menu and then runs its listener.
 */
public class MsgTypePopWindow extends PopupWindow {

	public MsgTypePopWindow(Activity activity) {
		super(LayoutInflater.from(activity).inflate(R.layout.pop_msg_types, null),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A fully transparent background is what lets outside touches dismiss the window.
		setBackgroundDrawable(new ColorDrawable(0));
		setOutsideTouchable(true);
	}

	/**
	 * Button 1 is latest messages, 2 likes received, 3 comments received, 4 comments sent.
	 */
	public void setButton1(View.OnClickListener listener) {
		bind(R.id.btn_news, listener);
	}

	public void setButton2(View.OnClickListener listener) {
		bind(R.id.btn_getlike, listener);
	}

	public void setButton3(View.OnClickListener listener) {
		bind(R.id.btn_getscore, listener);
	}

	public void setButton4(View.OnClickListener listener) {
		bind(R.id.btn_sendscore, listener);
	}

	/**
	 * Calling a setter again replaces that button's listener; a null listener still closes the
	 * menu on a tap.
	 */
	private void bind(int id, final View.OnClickListener listener) {
		getContentView().findViewById(id).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissing first means the listener may open another window without this menu
				// still showing.
				dismiss();
				if (listener != null) {
					listener.onClick(v);
				}
			}
		});
	}
}
