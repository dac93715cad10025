/*
 * Counts down on the main looper. start records a stop time from elapsedRealtime, and each run of
 * mTick recomputes the time left from that stop time, so late ticks do not add up into drift.
 * cancel and mTick share the object's lock and the mCancelled flag.
 */
package com.zy.fmc.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 倒计时：每隔 countDownInterval 在主线程回调 onTick（剩余毫秒数与已过去的百分比），结束时回调 onFinish。
 */
public abstract class MyCountdownTimer {

	private final long mMillisInFuture;
	private final long mCountdownInterval;
	private long mStopTimeInFuture;
	private boolean mCancelled = false;
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	public MyCountdownTimer(long millisInFuture, long countDownInterval) {
		mMillisInFuture = millisInFuture;
		mCountdownInterval = countDownInterval;
	}

	public abstract void onTick(long millisUntilFinished, int percent);

	public abstract void onFinish();

	public final synchronized void cancel() {
		mCancelled = true;
		mHandler.removeCallbacks(mTick);
	}

	public final synchronized MyCountdownTimer start() {
		mCancelled = false;
		mHandler.removeCallbacks(mTick);
		// A zero or negative duration calls onFinish at once on the caller's thread. This also
		// keeps the division at the percent step from dividing by zero.
		if (mMillisInFuture <= 0) {
			onFinish();
			return this;
		}
		mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
		mHandler.post(mTick);
		return this;
	}

	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			synchronized (MyCountdownTimer.this) {
				// The flag stops a tick that was already taken off the queue before cancel removed
				// the callbacks.
				if (mCancelled) {
					return;
				}
				long left = mStopTimeInFuture - SystemClock.elapsedRealtime();
				if (left <= 0) {
					onFinish();
					return;
				}
				// With a 10000 ms timer and 7500 ms left, the percent is (10000 - 7500) * 100 /
				// 10000 = 25.
				int percent = (int) ((mMillisInFuture - left) * 100 / mMillisInFuture);
				onTick(left, percent);
				// With 300 ms left and a 1000 ms interval, the next run comes after 300 ms, so
				// onFinish fires close to the stop time.
				mHandler.postDelayed(this, Math.min(left, mCountdownInterval));
			}
		}
	};
}
