/*
 * Wait dialog built entirely in code: a spinner and the text "加载中..." in a padded horizontal row.
 */
package cn.com.do1.zxjy.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 等待条：一个不带标题的对话框，转圈加“加载中...”
 */
public class UProgress extends Dialog {

	public UProgress(Context context) {
		super(context);
		// This must come before setContentView, which Android requires before content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 16 dp in pixels; at density 2 this gives 32 px of padding around the row and between
		// spinner and text.
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
				context.getResources().getDisplayMetrics());
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.HORIZONTAL);
		content.setGravity(Gravity.CENTER_VERTICAL);
		content.setPadding(padding, padding, padding, padding);
		content.addView(new ProgressBar(context));
		TextView text = new TextView(context);
		text.setText("加载中...");
		text.setPadding(padding, 0, 0, 0);
		content.addView(text);
		setContentView(content);
		// A touch outside does not close it, but the back key still cancels it, since a Dialog is
		// cancelable by default.
		setCanceledOnTouchOutside(false);
	}
}
