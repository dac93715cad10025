/*
 * Hook that runs on the background thread before the main call; if it throws, that call is
 * skipped.
 */
package com.zy.fmc.util.asynctask;

/** 异步任务开始时最先执行的操作 */
public interface CallEarliest<T> {
	void onCallEarliest() throws Exception;
}
