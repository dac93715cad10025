/*
 * Shows the writer information screen: the OK button moves on to RegisterOneActivity through skip,
 * and tapping the bottom icon reveals the layout_no section.
 */
package cn.com.do1.zxjy.ui.register;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.common.BaseActivity;

public class RegisterWriterInformationsActivity extends BaseActivity {
	private Button ok;
	private ImageView bottom;
	private LinearLayout no;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_writer_informations);

		ok = (Button) findViewById(R.id.btn_writer_ok);
		bottom = (ImageView) findViewById(R.id.imageView_icon_bottom);
		no = (LinearLayout) findViewById(R.id.layout_no);
		
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				skip(RegisterOneActivity.class, false);
			}
		});
		
		
		bottom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The section is only shown here; nothing in this screen hides it again.
				no.setVisibility(View.VISIBLE);

			}
		});
	}
}
