/*
 * Sends a friend request to the user given by userid, with a greeting the user can edit that is
 * prefilled as 我是 plus their nickname, and reports the outcome. The OK button calls applyToFriend,
 * which shows progress and sends APPLY_ROSTER. response hides progress. On success it sets the
 * friend-refresh flag, shows the reply's description, sets a result of -1 and closes. On failure
 * it only shows the description and stays open.
 */
package cn.com.do1.zxjy.ui.chat;

import android.os.Bundle;
import android.view.View;

import cn.com.do1.component.annotator.Extra;
import cn.com.do1.component.util.ListenerHelper;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.session.IMBroadcastType;
import cn.com.do1.zxjy.widget.HeadBuilder;

import com.do1.minaim.activity.contact.util.StaticUtil;
import com.do1.minaim.parent.callback.ResultObject;
import com.do1.minaim.parent.util.ToastUtil;
import com.do1.minaim.parent.util.ViewUtil;
import com.do1.minaim.session.ReceiviType;

import java.util.HashMap;
import java.util.Map;

/**
 * 好友验证
 */
public class FriendsAddActivity extends BaseActivity {

	private HeadBuilder mHeadBuilder;

	/**
	 * Id of the user being asked; it is sent as focusId in the request.
	 */
	@Extra
	private String userid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.friends_add);
		mHeadBuilder = new HeadBuilder(this);
		mHeadBuilder.setTitle("朋友验证");
		ViewUtil.setText(this, R.id.message, "我是" + user.getNickname());
		ListenerHelper.bindOnCLickListener(this, new int[]{R.id.btn_ok});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_ok:
				applyToFriend();
				break;
		}
	}

	public void applyToFriend() {
		super.show();
		// Whatever is left in the message box is sent as userMsg, even if the user edited it or
		// cleared it.
		String msg = ViewUtil.getText(this, R.id.message);
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("focusId", userid);
		paramMap.put("userMsg", msg);
		send(ReceiviType.APPLY_ROSTER, getCmdId(), IMBroadcastType.PersonalData, paramMap);// 申请好友
	}

	@SuppressWarnings("static-access")
	@Override
	public void response(int requestId, ResultObject result) {
		super.dismiss();
		if (result.isSuccess()) {
			if (ReceiviType.APPLY_ROSTER.equals(result.getCmdType())) {
				if (result.isSuccess()) {
					StaticUtil.isNeedRefleshFriends = true;
					ToastUtil.showShortMsg(this, result.getDesc());
				} else {
					ToastUtil.showShortMsg(this, result.getDesc());
				}
			}
			// -1 is the value of Activity.RESULT_OK, so a caller that started this screen for a
			// result sees success.
			this.setResult(-1);
			finish();
		} else {
			ToastUtil.showShortMsg(this, result.getDesc());
		}
	}

}
