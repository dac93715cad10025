package cn.com.do1.zxjy.common;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import cn.com.do1.component.net.AsyncHttpResponseHandlerCallBack;
import cn.com.do1.component.net.IOnRequestListener;
import cn.com.do1.component.parse.DataParser;
import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.ToastUtil;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;

/**
 * The request layer shared by BaseFragmentActivity, BaseTabActivity and BaseFragment: posts a
 * request and hands the answer to its host as parseData -> onPreExecute -> onExecuteSuccess /
 * onExecuteFail, or onNetworkError when no answer came.
 */
class RequestHelper {

	/** The screen (or fragment) that parses and receives the answers. */
	interface Host {
		ResultObject parseData(int requestId, String data);

		void onPreExecute(int requestId, ResultObject ro);

		void onExecuteSuccess(int requestId, ResultObject ro);

		void onExecuteFail(int requestId, ResultObject ro);

		void onNetworkError(int requestId);

		Header[] getRequestHeaders();
	}

	private final Host mHost;
	private AsyncHttpClient mClient;
	private Dialog mDialog;
	/** 2: the layer shows no dialog; any other value shows mDialog while a request runs. */
	private int mProgressMode = 0;

	RequestHelper(Host host) {
		mHost = host;
	}

	/**
	 * A client that goes through the proxy named by the system properties http.proxyHost and
	 * http.proxyPort, when both are set.
	 */
	static AsyncHttpClient newClient() {
		AsyncHttpClient client = new AsyncHttpClient();
		String host = System.getProperty("http.proxyHost");
		String port = System.getProperty("http.proxyPort");
		if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(port)) {
			client.setProxy(host, Integer.parseInt(port));
		}
		return client;
	}

	void setProgressDialog(Dialog dialog) {
		mDialog = dialog;
	}

	void setProgressMode(int mode) {
		mProgressMode = mode;
	}

	/** Posts params as a form; returns whether the request was sent. */
	boolean post(Context context, int requestId, String url, Map<String, String> params) {
		try {
			client().post(context, url, mHost.getRequestHeaders(), new RequestParams(params), null,
					callback(requestId));
			return true;
		} catch (IllegalArgumentException e) {
			// A malformed url: no request goes out.
			mHost.onNetworkError(requestId);
			return false;
		}
	}

	/** Posts body (JSON text) as the request body; returns whether the request was sent. */
	boolean postBody(Context context, int requestId, String url, String body) {
		try {
			StringEntity entity = new StringEntity(body == null ? "" : body, "utf-8");
			entity.setContentType("application/json; charset=utf-8");
			client().post(context, url, mHost.getRequestHeaders(), (HttpEntity) entity, null,
					callback(requestId));
			return true;
		} catch (UnsupportedEncodingException e) {
			mHost.onNetworkError(requestId);
			return false;
		} catch (IllegalArgumentException e) {
			mHost.onNetworkError(requestId);
			return false;
		}
	}

	private AsyncHttpClient client() {
		if (mClient == null) {
			mClient = newClient();
		}
		return mClient;
	}

	private AsyncHttpResponseHandlerCallBack callback(final int requestId) {
		DataParser<String> parser = new DataParser<String>() {
			@Override
			public ResultObject parseData(int id, String data) {
				return mHost.parseData(id, data);
			}
		};
		AsyncHttpResponseHandlerCallBack callback = new AsyncHttpResponseHandlerCallBack(parser,
				requestId, new IOnRequestListener() {
					@Override
					public void onExecuteSuccess(ResultObject ro) {
						mHost.onPreExecute(requestId, ro);
						mHost.onExecuteSuccess(requestId, ro);
					}

					@Override
					public void onExecuteFail(ResultObject ro) {
						mHost.onPreExecute(requestId, ro);
						mHost.onExecuteFail(requestId, ro);
					}

					@Override
					public void onNetworkError() {
						mHost.onNetworkError(requestId);
					}
				});
		callback.setProgressDialog(mDialog);
		callback.setProgressMode(mProgressMode);
		return callback;
	}

	/** Base failure handling: the answer's description, or a general message. */
	static void showFail(Context context, ResultObject ro) {
		String desc = ro == null ? null : ro.getDesc();
		ToastUtil.showShortMsg(context, TextUtils.isEmpty(desc) ? "请求失败，请稍后再试" : desc);
	}

	/** Base handling of a request that got no answer. */
	static void showNetworkError(Context context) {
		ToastUtil.showShortMsg(context, "网络连接失败，请检查网络");
	}
}
