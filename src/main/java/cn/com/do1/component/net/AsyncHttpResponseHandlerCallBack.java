/*
 * Connects an async HTTP text response to an IOnRequestListener. onStart shows an optional
 * progress dialog, and onSuccess parses the body with the DataParser and routes the ResultObject
 * to success or failure. onFailure reports a network error, and onFinish dismisses the dialog.
 * Each listener callback is skipped while no listener is set.
 */
package cn.com.do1.component.net;

import android.app.Dialog;
import android.util.Log;

import cn.com.do1.component.parse.DataParser;
import cn.com.do1.component.parse.ResultObject;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

public class AsyncHttpResponseHandlerCallBack extends TextHttpResponseHandler
		implements IOnRequestListener {
	private DataParser mParser;
	private IOnRequestListener mListener;
	private Dialog mDialog;
	/**
	 * Mode 2 turns off both showing and dismissing the dialog; any other value, including the
	 * default 0, uses the dialog whenever one is set.
	 */
	private int mProgressMode = 0;
	/**
	 * Passed to parseData with every response; it stays 0 with the constructors that don't take
	 * it.
	 */
	private int mRequestId;

	public AsyncHttpResponseHandlerCallBack(DataParser parser) {
		mParser = parser;
	}

	public AsyncHttpResponseHandlerCallBack(DataParser parser, int requestId,
			IOnRequestListener listener) {
		this.mParser = parser;
		this.mListener = listener;
		this.mRequestId = requestId;
	}

	public AsyncHttpResponseHandlerCallBack(DataParser parser,
			IOnRequestListener listener) {
		this.mParser = parser;
		this.mListener = listener;
	}

	/**
	 * 设置请求响应的回调监听
	 * 
	 * @param listener
	 *            响应回调监听
	 */
	public void setOnRequestListener(IOnRequestListener listener) {
		this.mListener = listener;
	}

	@Override
	public void onExecuteSuccess(ResultObject resultObj) {
		if (mListener != null) {
			mListener.onExecuteSuccess(resultObj);
		}
	}

	@Override
	public void onExecuteFail(ResultObject resultObj) {
		if (mListener != null) {
			mListener.onExecuteFail(resultObj);
		}
	}

	@Override
	public void onNetworkError() {
		if (mListener != null) {
			mListener.onNetworkError();
		}
	}

	
	public void setProgressDialog(Dialog dialog) {
		this.mDialog = dialog;
	}

	
	public void setProgressMode(int mode) {
		this.mProgressMode = mode;
	}

	@Override
	public void onStart() {
		// progress mode为2时，表示不显示progress
		if (mProgressMode != 2 && mDialog != null) {
			mDialog.show();
		}
	}

	@Override
	public void onFinish() {
		dismiss();
	}

	@Override
	public void onRetry(int retryNo) {
		super.onRetry(retryNo);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
		onNetworkError();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		Log.d("AsyncHttpResponseHandlerCallBack","请求结果："+(responseString==null?"null":responseString));
		// With no parser, a successful response produces no listener callback at all.
		if (mParser != null) {
			ResultObject obj = mParser.parseData(mRequestId, responseString);
			if (obj != null && obj.isSuccess()) {
				onExecuteSuccess(obj);
			} else {
				// A null parse result also lands here, so the listener's onExecuteFail may receive
				// null.
				onExecuteFail(obj);
			}
		}
	}

	/**
	 * 关闭进度框
	 */
	public void dismiss() {
		if (mProgressMode != 2 && mDialog != null) {
			// The isShowing check skips dismissing a dialog that is not currently shown.
			if (mDialog.isShowing())
				mDialog.dismiss();
		}
	}
}
