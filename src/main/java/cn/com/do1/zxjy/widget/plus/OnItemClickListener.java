package cn.com.do1.zxjy.widget.plus;

import android.view.View;

/**
 * Called when a row of a {@link DialogPlus} list is tapped.
 */
public interface OnItemClickListener {

	void onItemClick(DialogPlus dialog, Object item, View view, int position);
}
