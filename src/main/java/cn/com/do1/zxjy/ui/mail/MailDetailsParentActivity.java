package cn.com.do1.zxjy.ui.mail;

/**
 * 校长收到的家长来信详情（id 为 mastermessageId），可回复：即 state 2 的 MailDetailsActivity。
 */
public class MailDetailsParentActivity extends MailDetailsActivity {

	@Override
	protected int getState() {
		return 2;
	}
}
