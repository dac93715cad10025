/*
 * Shows one registration step with a header titled 注册 and binds the step button's clicks to this
 * activity; onNext opens RegisterTwoActivity.
 */
package cn.com.do1.zxjy.ui.register;

import android.os.Bundle;
import android.widget.Button;

import cn.com.do1.component.util.ListenerHelper;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.widget.HeadBuilder;

public class RegisterOne2Activity extends BaseActivity{
	
	private Button btnStep;
 
	private HeadBuilder mHeadBuilder;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_one_2);
		mHeadBuilder = new HeadBuilder(this);
        mHeadBuilder.setTitle("注册");
        btnStep = (Button)findViewById(R.id.btn_step);
        ListenerHelper.bindOnCLickListener(this, new int[] { R.id.btn_step});
	}
	
	public void onNext(){
		// The false flag is passed to skip, and this screen is not finished here.
		skip(RegisterTwoActivity.class,false);
	}

	
	
}
