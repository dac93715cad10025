/*
 * Builds an invitation from the app's name and a download address and sends it by SMS or through
 * the share dialog. onCreate binds the three buttons to onClick. The SMS button opens the system
 * composer with the text filled in; the QQ and WeChat buttons both call shareContent with the same
 * text and no images. Share outcomes arrive through a PlatformActionListener and are shown as
 * toasts on the UI thread via showResult.
 */
package cn.com.do1.zxjy.ui.chat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import cn.com.do1.component.util.ListenerHelper;
import cn.com.do1.component.util.ToastUtil;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.widget.HeadBuilder;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
 * 邀请好友：an invitation with the app's download link, sent by SMS (inv_phone) or shared to QQ
 * (inv_qq) or WeChat (inv_wecat) through the share dialog.
 */
public class InviteGoodFriendActivity extends BaseActivity {

	/**
	 * Appended to the end of every invitation text.
	 */
	private static final String DOWNLOAD_URL = "http://203.0.113.10:28081/app/download/download.jsp";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invite_good_friend);
		new HeadBuilder(this).setTitle("邀请好友");
		ListenerHelper.bindOnCLickListener(this, R.id.inv_phone, R.id.inv_qq, R.id.inv_wecat);
		initShare();
	}

	private String inviteText() {
		return "我正在使用" + getString(R.string.app_name) + "，快来加入吧！下载地址：" + DOWNLOAD_URL;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.inv_phone:
			// smsto: with no number lets the user choose the recipient in the SMS app. The text
			// travels in the sms_body extra.
			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
			intent.putExtra("sms_body", inviteText());
			startActivity(intent);
			break;
		case R.id.inv_qq:
		case R.id.inv_wecat:
			// Both QQ and WeChat fall through to this call. The empty array attaches no images.
			shareContent(inviteText(), new String[0], new PlatformActionListener() {
				public void onComplete(Platform platform, int action,
						HashMap<String, Object> res) {
					showResult("邀请已发送");
				}

				public void onError(Platform platform, int action, Throwable t) {
					showResult("邀请发送失败");
				}

				// A cancelled share shows nothing.
				public void onCancel(Platform platform, int action) {
				}
			});
			break;
		}
	}

	/** The share reports from another thread on a device. */
	private void showResult(final String msg) {
		runOnUiThread(new Runnable() {
			public void run() {
				ToastUtil.showShortMsg(InviteGoodFriendActivity.this, msg);
			}
		});
	}
}
