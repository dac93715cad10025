/*
 * Shows the grades in a bottom DialogPlus list, one grade_item row each.
 */
package cn.com.do1.zxjy.widget.dialog;

import android.app.Activity;
import android.widget.ArrayAdapter;

import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.common.AppConfig;
import cn.com.do1.zxjy.widget.plus.DialogPlus;
import cn.com.do1.zxjy.widget.plus.OnItemClickListener;

/**
 * Lets the user pick a grade; the position handed to the listener indexes AppConfig.GRADES.
 */
public class GradeListDialog {

	private Activity mActivity;
	private OnItemClickListener mListener;

	public GradeListDialog(Activity activity) {
		mActivity = activity;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		mListener = listener;
	}

	/**
	 * Builds a new adapter and dialog on every call and passes the listener held at that moment,
	 * so setOnItemClickListener must come first; with no listener, a tap only dismisses.
	 */
	public void show() {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(mActivity, R.layout.grade_item,
				R.id.grade_1, AppConfig.GRADES);
		new DialogPlus(mActivity, adapter, mListener).show();
	}
}
