package com.zy.fmc.activity;

import android.app.Activity;
import android.os.Bundle;

import com.zy.fmc.util.HttpUtil;
import com.zy.fmc.util.JsonUtil;
import com.zy.fmc.util.L;
import com.zy.fmc.util.NetUtil;
import com.zy.fmc.util.ToastUtil;
import com.zy.fmc.util.asynctask.Callable;
import com.zy.fmc.util.asynctask.Callback;
import com.zy.fmc.util.asynctask.IProgressListener;
import com.zy.fmc.util.asynctask.ProgressCallable;

import java.util.Map;

/**
 * A request to one of the app's interfaces (BaseActivity.getInterfaceUrl), posted in the
 * background, and the checks its answer goes through before a screen uses it.
 */
final class InterfaceCall {

	private InterfaceCall() {
	}

	/** Posts the bundle to the interface and logs the answer. */
	static Callable<String> post(final int interfaceNo, final Bundle bundle) {
		return new Callable<String>() {
			@Override
			public String call() throws Exception {
				return postAndLog(interfaceNo, bundle);
			}
		};
	}

	/** As post, for doProgressAsync. */
	static ProgressCallable<String> progressPost(final int interfaceNo, final Bundle bundle) {
		return new ProgressCallable<String>() {
			@Override
			public String call(IProgressListener pProgressListener) throws Exception {
				return postAndLog(interfaceNo, bundle);
			}
		};
	}

	private static String postAndLog(int interfaceNo, Bundle bundle) {
		String resString = HttpUtil.post(BaseActivity.getInterfaceUrl(interfaceNo), bundle);
		L.i(resString);
		return resString;
	}

	/**
	 * Loads a page's data: without a network only a toast; otherwise the parsed answer goes to
	 * answer.onAnswer, and an empty or failed request shows its toast instead. answer.onDone
	 * runs after every answer.
	 */
	static void load(final BaseActivity self, int interfaceNo, Bundle bundle, final Answer answer) {
		if (NetUtil.getNetworkState(self) == 0) {
			ToastUtil.showLong(self, "网络不可用,请检查网络设置");
			return;
		}
		self.doAsync(self, null, post(interfaceNo, bundle), new Callback<String>() {
			@Override
			public void onCallback(String pCallbackValue) {
				if (pCallbackValue == null || "".equals(pCallbackValue)) {
					ToastUtil.showShort(self, "访问出错!");
				} else if ("NETWORK_EXC".equals(pCallbackValue)) {
					ToastUtil.showShort(self, "访问网络异常");
				} else {
					try {
						answer.onAnswer(self, JsonUtil.toMap(pCallbackValue));
					} catch (Exception e) {
						ToastUtil.showShort(self, "解析数据异常");
					}
				}
				answer.onDone();
			}
		});
	}

	/** What a page does with the answer load gets. */
	abstract static class Answer {

		/**
		 * A "success" answer hands its data to onSuccess, any other shows its msg. An exception
		 * thrown here shows "解析数据异常".
		 */
		void onAnswer(Activity self, Map<String, Object> mapStr) throws Exception {
			if (Boolean.parseBoolean("" + mapStr.get("success"))) {
				onSuccess(mapStr.get("data"));
			} else {
				ToastUtil.showShort(self, "" + mapStr.get("msg"));
			}
		}

		void onSuccess(Object data) throws Exception {
		}

		/** Runs after every answer, once its toast (if any) is shown. */
		void onDone() {
		}
	}

	/** 结果有误时提示并返回 null，否则返回解析后的 Map */
	static Map<String, Object> parseResult(Activity self, String pCallbackValue) {
		if (pCallbackValue == null || "".equals(pCallbackValue)) {
			ToastUtil.showShort(self, "访问出错!");
			return null;
		}
		if ("NETWORK_EXC".equals(pCallbackValue)) {
			ToastUtil.showShort(self, "访问网络异常http://api.parentapp.example");
			return null;
		}
		Map<String, Object> res = JsonUtil.toMap(pCallbackValue);
		if (!Boolean.parseBoolean("" + res.get("success"))) {
			ToastUtil.showShort(self, "" + res.get("msg"));
			return null;
		}
		return res;
	}
}
