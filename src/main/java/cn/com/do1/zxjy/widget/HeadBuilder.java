package cn.com.do1.zxjy.widget;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import cn.com.do1.zxjy.R;

/**
 * The header bar of a screen: a title (R.id.title) and a back button (R.id.btn_back, or
 * R.id.imageView_back in layouts that name it so) that closes the screen.
 * Build it after setContentView; a layout without one of the views just lacks it.
 */
public class HeadBuilder {
	private TextView mTitle;

	public HeadBuilder(final Activity activity) {
		mTitle = (TextView) activity.findViewById(R.id.title);
		View back = activity.findViewById(R.id.btn_back);
		back = back != null ? back : activity.findViewById(R.id.imageView_back);
		if (back != null) {
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.finish();
				}
			});
		}
	}

	public void setTitle(String title) {
		if (mTitle != null) {
			mTitle.setText(title);
		}
	}
}
