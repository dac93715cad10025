package com.zy.fmc.util.asynctask;

/** 在 UI 线程接收后台操作的结果；操作抛出异常时结果为 null */
public interface Callback<T> {
	void onCallback(T pCallbackValue);
}
