package cn.com.do1.zxjy.ui.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.UserInfo;
import cn.com.do1.zxjy.common.Constants;

import com.androidquery.AQuery;
import com.do1.minaim.parent.BaseActivity;

/**
 * Base of the IM library's screens in the app: answers of the IM session come to response (see
 * the minaim BaseActivity), the logged-in user is in uservo, and setHeadView fills the head bar
 * (leftImage, centerTitle, rightImage; leftBtn / rightBtn for texts).
 */
public class IMBaseActivity extends BaseActivity implements View.OnClickListener {

	protected AQuery aq;
	/** The logged-in user; userId is "" when nobody is logged in. */
	protected UserVo uservo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		aq = new AQuery(this);
		uservo = new UserVo();
		UserInfo user = ((Constants) getApplication()).getLoginInfo();
		if (user != null) {
			uservo.userId = user.getUserId() == null ? "" : user.getUserId();
			uservo.personName = user.getNickname() == null ? "" : user.getNickname();
		}
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * Sends the screen's IM request; the answer comes to response.
	 */
	public void request() {
	}

	/**
	 * Fills the head bar. A left or right icon of 0 and an empty text are not shown; a null
	 * listener on the left closes the screen, on the right does nothing.
	 */
	public void setHeadView(View headView, int leftIcon, String leftText, String title,
			int rightIcon, String rightText, View.OnClickListener leftListener,
			View.OnClickListener rightListener) {
		if (headView == null) {
			return;
		}
		View.OnClickListener left = leftListener;
		if (left == null) {
			left = new View.OnClickListener() {
				public void onClick(View v) {
					finish();
				}
			};
		}
		setHeadItem((ImageView) headView.findViewById(R.id.leftImage), leftIcon,
				(TextView) headView.findViewById(com.do1.minaim.R.id.leftBtn), leftText, left);
		setHeadItem((ImageView) headView.findViewById(R.id.rightImage), rightIcon,
				(TextView) headView.findViewById(R.id.rightBtn), rightText, rightListener);
		TextView titleView = (TextView) headView.findViewById(R.id.centerTitle);
		if (titleView != null) {
			titleView.setText(title == null ? "" : title);
		}
	}

	private void setHeadItem(ImageView image, int icon, TextView text, String label,
			View.OnClickListener listener) {
		if (image != null) {
			if (icon != 0) {
				image.setImageResource(icon);
				image.setVisibility(View.VISIBLE);
				image.setOnClickListener(listener);
			} else {
				image.setVisibility(View.GONE);
			}
		}
		if (text != null) {
			if (label != null && label.length() > 0) {
				text.setText(label);
				text.setVisibility(View.VISIBLE);
				text.setOnClickListener(listener);
			} else {
				text.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Avatar address of a user (or group): FILE_SERVER_URL + headlogo_url + id + ".jpg".
	 */
	public String getUserLogoUrl(String id) {
		return new StringBuilder().append(Constants.FILE_SERVER_URL)
				.append(getString(R.string.headlogo_url)).append(id).append(".jpg").toString();
	}

	/** The logged-in user as the IM screens know it. */
	public static class UserVo {
		public String userId = "";
		public String personName = "";
	}
}
