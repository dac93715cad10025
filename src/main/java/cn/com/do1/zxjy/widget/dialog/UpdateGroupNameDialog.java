package cn.com.do1.zxjy.widget.dialog;

import android.content.Context;

import cn.com.do1.zxjy.R;

/**
 * Input dialog for a new group name; the name goes to the PressedClickListener as args[0].
 */
public class UpdateGroupNameDialog extends ChoicePromptDialog {

	public UpdateGroupNameDialog(Context context) {
		super(context, R.layout.dialog_update_group_name);
	}
}
