package cn.com.do1.zxjy.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import cn.com.do1.zxjy.R;

/**
 * Asks whether to join a topic (the question is in the layout). Both buttons close the dialog
 * and then call their listener; as in AlertDialog, setButton's listener gets BUTTON_POSITIVE and
 * setButton2's BUTTON_NEGATIVE.
 */
public class AddTopicDialog extends Dialog {

	public AddTopicDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.add_topic_dialog);
	}

	/** The cancel button. */
	public void setButton(String text, DialogInterface.OnClickListener listener) {
		bind(R.id.btn_cancel, text, listener, DialogInterface.BUTTON_POSITIVE);
	}

	/** The join button. */
	public void setButton2(String text, DialogInterface.OnClickListener listener) {
		bind(R.id.btn_finish, text, listener, DialogInterface.BUTTON_NEGATIVE);
	}

	private void bind(int id, String text, final DialogInterface.OnClickListener listener,
			final int which) {
		Button button = (Button) findViewById(id);
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (listener != null) {
					listener.onClick(AddTopicDialog.this, which);
				}
			}
		});
	}
}
