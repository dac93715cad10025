/*
 * Lets a fragment send JSON-body requests and receive their parsed answers through a RequestHelper
 * it owns, with an inner adapter acting as host. Answers go to parseData, then to onExecuteSuccess
 * or onExecuteFail, or to onNetworkError when no answer comes. onPreExecute is ignored and no
 * extra headers are sent. show() and dismiss() switch the helper between progress modes 2 and 1
 * around a run of requests.
 */
package cn.com.do1.zxjy.common;

import android.content.Intent;
import android.support.v4.app.Fragment;

import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.zxjy.widget.SimpleDataParser;
import cn.com.do1.zxjy.widget.UProgress;

import org.apache.http.Header;

/**
 * Base of the home pager's pages: the request calls of BaseFragmentActivity for a fragment, with
 * its own progress bar.
 */
public class BaseFragment extends Fragment {
	private UProgress mProgress;

	/**
	 * The anonymous host forwards to overridable methods of this fragment, so subclasses override
	 * those instead of implementing RequestHelper.Host.
	 */
	private final RequestHelper mRequest = new RequestHelper(new RequestHelper.Host() {
		@Override
		public ResultObject parseData(int requestId, String data) {
			return BaseFragment.this.parseData(requestId, data);
		}

		@Override
		public void onPreExecute(int requestId, ResultObject ro) {
		}

		@Override
		public void onExecuteSuccess(int requestId, ResultObject ro) {
			BaseFragment.this.onExecuteSuccess(requestId, ro);
		}

		@Override
		public void onExecuteFail(int requestId, ResultObject ro) {
			BaseFragment.this.onExecuteFail(requestId, ro);
		}

		@Override
		public void onNetworkError(int requestId) {
			BaseFragment.this.onNetworkError(requestId);
		}

		@Override
		public Header[] getRequestHeaders() {
			return new Header[0];
		}
	});

	/**
	 * 以请求体提交JSON文本
	 */
	public void doRequestBody(int requestId, String url, String body) {
		// Creates the progress bar first so the helper has a dialog for this request.
		getProgress();
		mRequest.postBody(getActivity(), requestId, url, body);
	}

	/**
	 * 显示等待条；之后的请求不再显示/关闭进度框，直到dismiss()
	 */
	public void show() {
		mRequest.setProgressMode(2);
		getProgress().show();
	}

	/**
	 * 隐藏等待条
	 */
	public void dismiss() {
		mRequest.setProgressMode(1);
		if (mProgress != null && mProgress.isShowing()) {
			mProgress.dismiss();
		}
	}

	private UProgress getProgress() {
		if (mProgress == null) {
			// Built once on first use and handed to the helper. getActivity() is null until the
			// fragment is attached, so this must not run earlier.
			mProgress = new UProgress(getActivity());
			mRequest.setProgressDialog(mProgress);
		}
		return mProgress;
	}

	/**
	 * The default uses the shared SimpleDataParser; a subclass can override it to parse some
	 * request ids its own way.
	 */
	protected ResultObject parseData(int requestId, String data) {
		return SimpleDataParser.getInstance().parseData(requestId, data);
	}

	public void onExecuteSuccess(int requestId, ResultObject ro) {
	}

	public void onExecuteFail(int requestId, ResultObject ro) {
		RequestHelper.showFail(getActivity(), ro);
	}

	public void onNetworkError(int requestId) {
		RequestHelper.showNetworkError(getActivity());
		// Also resets the progress mode and hides the bar, so a bar opened by show() does not stay
		// on screen after a failed request.
		dismiss();
	}

	/**
	 * 跳转界面
	 * 
	 * @param isFinish
	 *            是否关闭所在的界面
	 */
	public void skip(Class<?> cls, boolean isFinish) {
		startActivity(new Intent(getActivity(), cls));
		if (isFinish) {
			getActivity().finish();
		}
	}
}
