package cn.com.do1.zxjy.widget.dialog;

import android.content.Context;

import cn.com.do1.zxjy.R;

/**
 * Input dialog for a new address; the address goes to the PressedClickListener as args[0].
 */
public class UpdateLocationDialog extends ChoicePromptDialog {

	public UpdateLocationDialog(Context context) {
		super(context, R.layout.dialog_update_location);
	}
}
