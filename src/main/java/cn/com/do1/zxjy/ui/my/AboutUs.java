/*
 * Shows the about page and picks which of two images to show from the logged-in user's type: "1"
 * shows teacher and hides jz, while "2" shows jz and hides teacher.
 */
package cn.com.do1.zxjy.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.UserInfo;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.common.Constants;
import cn.com.do1.zxjy.widget.HeadBuilder;

public class AboutUs extends BaseActivity{
	private HeadBuilder mHeadBuilder;
	private ImageView teacher;
	private ImageView jz;
	private String userType;
	private String userid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_us);
		mHeadBuilder = new HeadBuilder(this);
		mHeadBuilder.setTitle("关于我们");
		teacher=(ImageView)findViewById(R.id.imageView_teacher); //老师
		jz=(ImageView)findViewById(R.id.imageView_jz); //家长
		Constants mApp = (Constants) getActivity().getApplication();
		// When no one is logged in, userType and userid stay null, so neither branch below matches
		// and both images keep the visibility set in the layout.
		if(Constants.isLogin()){
			UserInfo user = mApp.getLoginInfo();
			userType=user.getUserType();
			userid = user.getUserId();
		}
		if("1".equals(userType)){
			teacher.setVisibility(View.VISIBLE);
			jz.setVisibility(View.GONE);
		}else if("2".equals(userType)){
			jz.setVisibility(View.VISIBLE);
			teacher.setVisibility(View.GONE);
		}
	}
}
