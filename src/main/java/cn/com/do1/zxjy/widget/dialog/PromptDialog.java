package cn.com.do1.zxjy.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cn.com.do1.zxjy.R;

/**
 * A message with up to two buttons. setButton is the positive button, setButton2 the negative
 * one; a button shows only once it is set. The listener gets this dialog and dismisses it.
 */
public class PromptDialog extends Dialog {

	private TextView mMessage;
	private Button mButton;
	private Button mButton2;

	public PromptDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.prompt_dialog);
		mMessage = (TextView) findViewById(R.id.message);
		mButton = (Button) findViewById(R.id.btn_ok);
		mButton2 = (Button) findViewById(R.id.btn_cancel);
		mButton.setVisibility(View.GONE);
		mButton2.setVisibility(View.GONE);
	}

	public void setMessage(String message) {
		mMessage.setText(message);
	}

	public void setButton(String text, DialogInterface.OnClickListener listener) {
		bind(mButton, text, listener, DialogInterface.BUTTON_POSITIVE);
	}

	public void setButton2(String text, DialogInterface.OnClickListener listener) {
		bind(mButton2, text, listener, DialogInterface.BUTTON_NEGATIVE);
	}

	private void bind(Button button, String text, final DialogInterface.OnClickListener listener,
			final int which) {
		button.setText(text);
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(PromptDialog.this, which);
				} else {
					dismiss();
				}
			}
		});
	}
}
