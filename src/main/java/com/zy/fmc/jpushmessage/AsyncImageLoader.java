/*
 * Holds one lazily created loader whose context is set by init; getInstance is synchronized so two
 * threads cannot create two instances.
 */
package com.zy.fmc.jpushmessage;

import android.content.Context;

/** 图片加载器单例，启动时以 Application 的 Context 初始化 */
public class AsyncImageLoader {

	private static AsyncImageLoader instance;

	private Context context;

	private AsyncImageLoader() {
	}

	public static synchronized AsyncImageLoader getInstance() {
		if (instance == null) {
			instance = new AsyncImageLoader();
		}
		return instance;
	}

	public void init(Context context) {
		this.context = context.getApplicationContext();
	}
}
