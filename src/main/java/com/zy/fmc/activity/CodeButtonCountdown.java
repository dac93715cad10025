/*
 * Runs a countdown on a verification-code button. Each tick shows the whole seconds left, and
 * finishing re-enables the button and restores its label.
 */
package com.zy.fmc.activity;

import android.widget.Button;

import com.zy.fmc.util.MyCountdownTimer;

/** 获取验证码后的倒计时：按钮上显示剩余秒数，结束后恢复可点。 */
class CodeButtonCountdown extends MyCountdownTimer {

	private final Button mButton;

	CodeButtonCountdown(Button button, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		mButton = button;
	}

	@Override
	public void onFinish() {
		mButton.setEnabled(true);
		mButton.setText("获取验证码");
	}

	@Override
	public void onTick(long millisUntilFinished, int percent) {
		// Integer division truncates, so 119500 ms left shows as 119.
		mButton.setText(millisUntilFinished / 1000 + "后重获验证码");
	}
}
