/*
 * Carries the outcome of an interface call as a success flag, which stays false until set, plus a
 * settable message text.
 */
package com.zy.fmc.adapter.entity;

/** 接口调用结果：是否成功与失败时的提示 */
public class Result {

	private boolean success;
	private String message;

	public Result() {
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
