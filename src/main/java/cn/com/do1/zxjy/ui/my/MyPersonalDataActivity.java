/*
 * Displays the personal-data layout under its header title. No views are bound and no profile is
 * loaded, so the layout shows its defaults.
 */
package cn.com.do1.zxjy.ui.my;

import android.os.Bundle;

import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.widget.HeadBuilder;

public class MyPersonalDataActivity extends BaseActivity {
	
	private HeadBuilder mHeadBuilder;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_personal_data);
		mHeadBuilder = new HeadBuilder(this);
		mHeadBuilder.setTitle("个人资料");
	}
	
}
