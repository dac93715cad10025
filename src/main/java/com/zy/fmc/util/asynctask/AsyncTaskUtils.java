/*
 * Runs CallEarliest and then the callable on AsyncTask's thread pool, and hands the result to
 * Callback on the UI thread. Any exception in either step turns the result into null.
 * doProgressAsync also shows a non-cancelable, indeterminate ProgressDialog from onPreExecute
 * until onPostExecute.
 */
package com.zy.fmc.util.asynctask;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.zy.fmc.util.L;

/**
 * 异步任务工具：CallEarliest 与 Callable 在后台线程依次执行，Callback 在 UI 线程接收结果。
 * 任一步抛出异常时，Callback 收到 null。
 */
public class AsyncTaskUtils {

	public static <T> void doAsync(Context pContext, final CallEarliest<T> pCallEarliest,
			final Callable<T> pCallable, final Callback<T> pCallback) {
		new AsyncTask<Void, Void, T>() {
			@Override
			protected T doInBackground(Void... params) {
				try {
					if (pCallEarliest != null) {
						// CallEarliest runs on the background thread. If it throws, the callable
						// is skipped and the callback receives null.
						pCallEarliest.onCallEarliest();
					}
					return pCallable.call();
				} catch (Exception e) {
					L.i("doAsync failed: " + e);
					// A null from a failure looks the same to the callback as a callable that
					// returned null.
					return null;
				}
			}

			@Override
			protected void onPostExecute(T result) {
				if (pCallback != null) {
					pCallback.onCallback(result);
				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	public static <T> void doProgressAsync(Context pContext, int styleID, int pTitleResID,
			int pMessageResID, CallEarliest<T> pCallEarliest, ProgressCallable<T> pCallable,
			Callback<T> pCallback) {
		// Both resource ids are resolved to strings, and the call then goes to the String
		// overload.
		doProgressAsync(pContext, styleID, pContext.getString(pTitleResID),
				pContext.getString(pMessageResID), pCallEarliest, pCallable, pCallback);
	}

	/**
	 * 与 doAsync 相同，执行期间显示进度对话框。
	 *
	 * @param styleID ProgressDialog 的样式（ProgressDialog.STYLE_SPINNER / STYLE_HORIZONTAL）
	 */
	public static <T> void doProgressAsync(Context pContext, int styleID, String pTitle,
			String pMessage, final CallEarliest<T> pCallEarliest,
			final ProgressCallable<T> pCallable, final Callback<T> pCallback) {
		final ProgressDialog dialog = new ProgressDialog(pContext);
		dialog.setProgressStyle(styleID);
		dialog.setIndeterminate(true);
		dialog.setTitle(pTitle);
		dialog.setMessage(pMessage);
		dialog.setCancelable(false);
		// The listener is an empty implementation, since IProgressListener declares no methods.
		final IProgressListener listener = new IProgressListener() {
		};
		new AsyncTask<Void, Void, T>() {
			@Override
			protected void onPreExecute() {
				dialog.show();
			}

			@Override
			protected T doInBackground(Void... params) {
				try {
					if (pCallEarliest != null) {
						pCallEarliest.onCallEarliest();
					}
					return pCallable.call(listener);
				} catch (Exception e) {
					L.i("doProgressAsync failed: " + e);
					return null;
				}
			}

			@Override
			protected void onPostExecute(T result) {
				// The isShowing check stops dismiss from being called on a dialog that is no
				// longer shown.
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				if (pCallback != null) {
					pCallback.onCallback(result);
				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
