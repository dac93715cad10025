/*
 * Shows the logged-in user's nickname, avatar and points, taken from the login info held by the
 * Constants application object. No request is sent, and if nobody is logged in the views keep
 * their layout defaults.
 */
package cn.com.do1.zxjy.ui.my;

import android.os.Bundle;
import android.widget.TextView;

import cn.com.do1.component.annotator.Extra;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.UserInfo;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.common.Constants;
import cn.com.do1.zxjy.widget.HeadBuilder;

import com.loopj.android.image.SmartImageView;
import com.squareup.picasso.Picasso;

public class MyIntegralActivity extends BaseActivity {
	
	private HeadBuilder mHeadBuilder;
	
	private SmartImageView mImageHead;
	
	private TextView name;
	
	@Extra
	private String userid;
	
	private TextView integral;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_integral);
		mHeadBuilder = new HeadBuilder(this);
		mHeadBuilder.setTitle("我的积分");
		name = (TextView) findViewById(R.id.textView_name);
		integral = (TextView) findViewById(R.id.textView_integral);
		mImageHead = (SmartImageView) findViewById(R.id.imageView_person);
		// Reads the "userid" extra straight from the Intent into the field.
		userid = getIntent().getStringExtra("userid");
		Constants mApp = (Constants) this.getActivity().getApplication();
		if (Constants.isLogin()) {
			UserInfo user = mApp.getLoginInfo();
			name.setText(user.getNickname());
			// Picasso loads the icon URL asynchronously into the SmartImageView.
			Picasso.with(this).load(user.getIcon()).into(mImageHead);
			integral.setText(user.getIntegral());
		}
	}
	
}
