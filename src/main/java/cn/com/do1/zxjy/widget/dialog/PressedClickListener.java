package cn.com.do1.zxjy.widget.dialog;

/**
 * Callback of the confirm button of the input dialogs; args[0] is the text typed in.
 */
public interface PressedClickListener {

	void onPressed(Object[] args);
}
