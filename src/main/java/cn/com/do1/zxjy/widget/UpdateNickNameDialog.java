package cn.com.do1.zxjy.widget;

import android.content.Context;

import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.widget.dialog.ChoicePromptDialog;

/**
 * Input dialog for a new nickname; the nickname goes to the PressedClickListener as args[0].
 */
public class UpdateNickNameDialog extends ChoicePromptDialog {

	public UpdateNickNameDialog(Context context) {
		super(context, R.layout.dialog_update_nickname);
	}
}
