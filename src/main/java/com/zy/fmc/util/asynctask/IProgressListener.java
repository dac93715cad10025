package com.zy.fmc.util.asynctask;

/** 交给 ProgressCallable 的进度监听 */
public interface IProgressListener {
}
