/*
 * Background work whose return value, or null on failure, reaches Callback.
 */
package com.zy.fmc.util.asynctask;

/** 在后台线程执行的操作，返回结果交给 Callback */
public interface Callable<T> {
	T call() throws Exception;
}
