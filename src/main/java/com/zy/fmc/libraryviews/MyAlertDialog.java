/*
 * Wraps a Dialog built from one layout whose title, content group and two buttons start hidden.
 * builder() must be called first; each setter then fills one part and makes it visible, and show
 * displays the dialog.
 */
package com.zy.fmc.libraryviews;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zy.fmc.R;

/**
 * A centred dialog with a title, a content view and up to two buttons. Use:
 * new MyAlertDialog(ctx).builder().setTitle(..).setView(..).setNegativeButton(..) ... show().
 * Each button runs its listener and then closes the dialog. Parts not set stay hidden.
 */
public class MyAlertDialog {

	private Context context;
	private Dialog dialog;
	private TextView txt_title;
	private LinearLayout dialog_Group;
	private Button btn_neg;
	private Button btn_pos;

	public MyAlertDialog(Context context) {
		this.context = context;
	}

	public MyAlertDialog builder() {
		View view = LayoutInflater.from(context).inflate(R.layout.toast_view_alertdialog, null);
		txt_title = (TextView) view.findViewById(R.id.txt_title);
		// Every optional part starts GONE, so an unset title, view or button takes no space.
		txt_title.setVisibility(View.GONE);
		dialog_Group = (LinearLayout) view.findViewById(R.id.dialog_Group);
		dialog_Group.setVisibility(View.GONE);
		btn_neg = (Button) view.findViewById(R.id.btn_neg);
		btn_neg.setVisibility(View.GONE);
		btn_pos = (Button) view.findViewById(R.id.btn_pos);
		btn_pos.setVisibility(View.GONE);

		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		// 85% of the screen width
		int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
		// The width is fixed and the height fits the content, e.g. a 1080 px wide screen gives a
		// 918 px wide dialog.
		dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
		return this;
	}

	public MyAlertDialog setTitle(String title) {
		txt_title.setText(title);
		txt_title.setVisibility(View.VISIBLE);
		return this;
	}

	public MyAlertDialog setView(View view) {
		// Removes any earlier content first, so only the view from the last setView is shown.
		dialog_Group.removeAllViews();
		dialog_Group.addView(view, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		dialog_Group.setVisibility(View.VISIBLE);
		return this;
	}

	public MyAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
		setButton(btn_neg, text, listener);
		return this;
	}

	public MyAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
		setButton(btn_pos, text, listener);
		return this;
	}

	/**
	 * Calling a setter twice replaces both the text and the listener, since setOnClickListener
	 * keeps only the latest.
	 */
	private void setButton(Button button, String text, final View.OnClickListener listener) {
		button.setText(text);
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(v);
				}
				// The dialog closes after the listener returns, so a listener cannot keep it open;
				// a null listener just closes it.
				dialog.dismiss();
			}
		});
	}

	public void show() {
		// Needs builder() to have run first, since that is where dialog is created.
		dialog.show();
	}
}
