/*
 * Background work that receives a progress listener while the dialog is shown.
 */
package com.zy.fmc.util.asynctask;

/** 在后台线程执行、显示进度对话框的操作 */
public interface ProgressCallable<T> {
	T call(IProgressListener pProgressListener) throws Exception;
}
