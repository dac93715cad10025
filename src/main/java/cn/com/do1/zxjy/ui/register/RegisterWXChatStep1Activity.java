/*
 * Asks whether the WeChat user already has an account, using two choice buttons and a Next button.
 * The isShow and yes fields track whether the choice is collapsed and which answer was picked
 * last. Next passes the weixin extra on to the bind screen for yes, or to the step 2 screen
 * otherwise.
 */
package cn.com.do1.zxjy.ui.register;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.com.do1.component.annotator.Extra;
import cn.com.do1.component.util.ListenerHelper;
import cn.com.do1.component.util.ViewUtil;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.widget.HeadBuilder;

public class RegisterWXChatStep1Activity extends BaseActivity {
	
	private HeadBuilder mHeadBuilder;
	
	@Extra
	private String weixin;
	
	private ImageView mImgYes;
	private ImageView mImgNo;

	/**
	 * True while both choices are offered. Each yes or no tap flips it, so taps alternate between
	 * picking an answer and reopening both buttons.
	 */
	private boolean isShow = true;
	/**
	 * Starts false, so Next goes to step 2 unless yes was the last answer picked. Reopening the
	 * choices does not reset it.
	 */
	private boolean yes = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_wxchat_step1);
		
		// 标题栏
		mHeadBuilder = new HeadBuilder(this);
		mHeadBuilder.setTitle("注册");

		mImgYes = (ImageView) findViewById(R.id.img_yes);
		mImgNo = (ImageView) findViewById(R.id.img_no);

		ListenerHelper.bindOnCLickListener(this, R.id.btn_yes, R.id.btn_no, R.id.btn_next);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_yes:

			if (!isShow) {
				ViewUtil.show(this, R.id.btn_no, R.id.btn_yes);
			} else {
				mImgYes.setImageResource(R.drawable.register_select_on);
				mImgNo.setImageResource(R.drawable.register_select_off);
				ViewUtil.show(this, R.id.btn_yes, R.id.btn_next);
				ViewUtil.hide(this, R.id.btn_no);
				yes = true;
			}
			isShow = !isShow ? true : false;

			break;
		case R.id.btn_no:

			if (!isShow) {
				ViewUtil.show(this, R.id.btn_no, R.id.btn_yes);
			} else {
				mImgNo.setImageResource(R.drawable.register_select_on);
				mImgYes.setImageResource(R.drawable.register_select_off);
				ViewUtil.show(this, R.id.btn_no, R.id.btn_next);
				ViewUtil.hide(this, R.id.btn_yes);
				yes = false;
			}
			isShow = !isShow ? true : false;

			break;
		case R.id.btn_next:
			if (yes) {
				skip("weixin",weixin, RegisterWXChatBindActivity.class, false);
			} else {
				skip("weixin",weixin, RegisterWXChatStep2Activity.class, false);
			}
			break;
		default:
			break;
		}
	}
}
