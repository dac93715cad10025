/*
 * Shows a fixed personal data screen by loading its layout and titling the header, with no
 * requests or click handling.
 */
package cn.com.do1.zxjy.ui.my;

import android.os.Bundle;

import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.widget.HeadBuilder;

public class PersonalDataNeverSendPostActivity extends BaseActivity{
	private HeadBuilder mHeadBuilder;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_data_never_send_post);
		
		mHeadBuilder = new HeadBuilder(this);
		mHeadBuilder.setTitle("个人资料");
		
	}
}
