package cn.com.do1.zxjy.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.do1.zxjy.R;

/**
 * A title, a text field and two buttons: setButton is the cancel button, setButton2 the confirm
 * button, which closes the dialog and hands the typed text to the PressedClickListener as args[0].
 * This one edits the user's nickname in a group; the other input dialogs use it with their own
 * layout (same ids).
 */
public class ChoicePromptDialog extends Dialog {

	private TextView mTitle;
	private EditText mEditText;

	public ChoicePromptDialog(Context context) {
		this(context, R.layout.dialog_modification_group_nicknames);
	}

	protected ChoicePromptDialog(Context context, int layoutId) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(layoutId);
		mTitle = (TextView) findViewById(R.id.title);
		mEditText = (EditText) findViewById(R.id.editText);
	}

	@Override
	public void setTitle(CharSequence title) {
		mTitle.setText(title);
	}

	public void setButton(String text, final DialogInterface.OnClickListener listener) {
		Button button = (Button) findViewById(R.id.btn_cancel);
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(ChoicePromptDialog.this, DialogInterface.BUTTON_POSITIVE);
				} else {
					cancel();
				}
			}
		});
	}

	public void setButton2(String text, final PressedClickListener listener) {
		Button button = (Button) findViewById(R.id.btn_ok);
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (listener != null) {
					listener.onPressed(new Object[] { mEditText.getText().toString() });
				}
			}
		});
	}
}
