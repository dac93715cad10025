/*
 * Shows the register_three_3 layout under a "注册" header. The OK button opens
 * RegisterThree4Activity through skip, and tapping the down arrow swaps it for the up arrow and
 * reveals layout_no.
 */
package cn.com.do1.zxjy.ui.register;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.widget.HeadBuilder;

public class RegisterThree3Activity extends BaseActivity{

	private HeadBuilder mHeadBuilder;
	private Button ok;
	private ImageView bottom,up;
	private LinearLayout no;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_three_3);
		mHeadBuilder = new HeadBuilder(this);
		mHeadBuilder.setTitle("注册");
		ok=(Button)findViewById(R.id.btn_register3_ok);
		bottom=(ImageView)findViewById(R.id.imageView_icon_bottom);
		no=(LinearLayout)findViewById(R.id.layout_no);
		up=(ImageView)findViewById(R.id.imageView_icon_up);
		ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// No userName, pwd or childList extras are put here, so the opened screen gets
				// none of them from this call.
				skip(RegisterThree4Activity.class,false);
				
			}
		});
		bottom.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {				
				// Nothing here hides layout_no again; the up arrow has no listener of its own.
				up.setVisibility(android.view.View.VISIBLE);
				bottom.setVisibility(android.view.View.GONE);
				no.setVisibility(android.view.View.VISIBLE);
				
			}
		});
	}
}
