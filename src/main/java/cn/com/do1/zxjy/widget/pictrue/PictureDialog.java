package cn.com.do1.zxjy.widget.pictrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.zy.fmc.R;

/**
 * Asks where a picture comes from. Posts what == 1 to the handler for the camera, what == 2 for
 * the photo library. Uses the shared get_photo_ly layout, whose button ids only the com.zy.fmc R
 * class names.
 */
public class PictureDialog extends Dialog {

	public PictureDialog(Activity activity, final Handler handler) {
		super(activity);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.get_photo_ly);
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		findViewById(R.id.photograph_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				handler.sendEmptyMessage(1);
			}
		});
		findViewById(R.id.album_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				handler.sendEmptyMessage(2);
			}
		});
		findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
