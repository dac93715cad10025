/*
 * Ends registration by listing the children sent in the childList extra, one text line each, and
 * sends the userName and pwd extras back to LoginActivity when btn_ok is tapped. It is opened with
 * these extras after a successful reserve-number registration.
 */
package cn.com.do1.zxjy.ui.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.do1.component.annotator.Extra;
import cn.com.do1.component.util.ListUtils;
import cn.com.do1.component.util.ListenerHelper;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.ChildList;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.widget.HeadBuilder;

import java.util.ArrayList;

public class RegisterThree4Activity extends BaseActivity {

	private HeadBuilder mHeadBuilder;
	@Extra
	private String userName;
	@Extra
	private String pwd;
	@Extra
	private ArrayList<ChildList> childList;
	private LinearLayout mChildLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_three_4);
		mHeadBuilder = new HeadBuilder(this);
		mHeadBuilder.setTitle("注册");
		mChildLayout = (LinearLayout) findViewById(R.id.child_list);
		// 循环for更新子child
		if (!ListUtils.isEmpty(childList)) {
			for (ChildList child : childList) {
				TextView tv = (TextView) View.inflate(this, R.layout.activite_text, null);
				// Each row reads "childName：campusName", e.g. a child "A" at campus "B" shows
				// "A：B".
				tv.setText(child.getChildName() + "：" + child.getCampusName());
				mChildLayout.addView(tv);
			}
		}
		ListenerHelper.bindOnCLickListener(this, new int[] { R.id.btn_ok });
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_ok) {
			Intent intent = new Intent(RegisterThree4Activity.this, LoginActivity.class);
			// CLEAR_TOP makes the login screen come back to the top of the task instead of
			// stacking a second copy over the registration screens.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// 把账号返回给登陆界面
			intent.putExtra("_account", userName);
			// The login screen receives these values under the keys "_account" and "_password".
			intent.putExtra("_password", pwd);
			startActivity(intent);
			finish();
		}
	}
}
