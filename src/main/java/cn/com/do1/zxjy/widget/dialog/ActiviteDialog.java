/*
 * Shows a no-title dialog whose message, child rows and single button are set after construction,
 * through findViewById on the content set in the constructor.
 */
package cn.com.do1.zxjy.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.ChildList;

/**
 * Tells that the account is activated and lists the children tied to it (name and campus, one
 * row each), with one button.
 */
public class ActiviteDialog extends Dialog {

	public ActiviteDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activite_dialog);
	}

	public void setMessage(String message) {
		((TextView) findViewById(R.id.content)).setText(message);
	}

	public void setChildList(List<ChildList> children) {
		ViewGroup group = (ViewGroup) findViewById(R.id.child_list);
		// Clears the rows from earlier calls, so each call replaces the list; a null list leaves
		// it empty.
		group.removeAllViews();
		if (children == null) {
			return;
		}
		LayoutInflater inflater = LayoutInflater.from(getContext());
		for (ChildList child : children) {
			// Inflated against the group for its layout params but not attached, so addView adds
			// it once.
			TextView row = (TextView) inflater.inflate(R.layout.activite_text, group, false);
			row.setText(child.getChildName() + "  " + child.getCampusName());
			group.addView(row);
		}
	}

	public void setButton(String text, final DialogInterface.OnClickListener listener) {
		Button button = (Button) findViewById(R.id.btn_ok);
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With a listener, the dialog stays open until the listener dismisses it; without
				// one, the tap just dismisses.
				if (listener != null) {
					listener.onClick(ActiviteDialog.this, DialogInterface.BUTTON_POSITIVE);
				} else {
					dismiss();
				}
			}
		});
	}
}
