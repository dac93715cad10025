package cn.com.do1.zxjy.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.com.do1.zxjy.R;

/**
 * The "more" menu of a post: collect (or uncollect), report, shield. A tapped entry closes the
 * menu and then runs its listener.
 */
public class OtherDialog extends Dialog {

	public OtherDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.other_dialog);
	}

	/** Collect / uncollect. */
	public void setButton(View.OnClickListener listener) {
		bind(R.id.btn_favor, listener);
	}

	/** Report. */
	public void setButton2(View.OnClickListener listener) {
		bind(R.id.btn_report, listener);
	}

	/** Shield. */
	public void setButton3(View.OnClickListener listener) {
		bind(R.id.btn_dislike, listener);
	}

	/**
	 * Shows the collect entry for a post that is not collected (0) or the uncollect entry for one
	 * that is (1).
	 */
	public void toggle(Context context, int collected) {
		TextView favor = (TextView) findViewById(R.id.btn_favor);
		if (collected == 0) {
			favor.setText("收藏");
			favor.setCompoundDrawablesWithIntrinsicBounds(null,
					context.getResources().getDrawable(R.drawable.icon_collect), null, null);
		} else {
			favor.setText("取消收藏");
			favor.setCompoundDrawablesWithIntrinsicBounds(null,
					context.getResources().getDrawable(R.drawable.icon_collect_on), null, null);
		}
	}

	private void bind(int id, final View.OnClickListener listener) {
		findViewById(id).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (listener != null) {
					listener.onClick(v);
				}
			}
		});
	}
}
