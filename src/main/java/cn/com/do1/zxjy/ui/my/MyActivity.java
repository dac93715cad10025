/*
 * Sets up the 我的 screen by inflating its layout and putting the title in the header built for this
 * activity.
 */
package cn.com.do1.zxjy.ui.my;

import android.os.Bundle;

import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.widget.HeadBuilder;

public class MyActivity extends BaseActivity {
	private HeadBuilder mHeadBuilder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my);
		mHeadBuilder = new HeadBuilder(this);
		mHeadBuilder.setTitle("我的");
	}
}
