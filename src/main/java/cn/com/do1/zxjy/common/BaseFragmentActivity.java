package cn.com.do1.zxjy.common;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.zxjy.widget.SimpleDataParser;

import java.util.Map;

import org.apache.http.Header;

/**
 * Base of the app's screens: sends requests and receives their answers, starts screens and
 * places fragments.
 * <p>
 * Answer flow of a request: parseData(id, body) -> onPreExecute(id, ro) -> onExecuteSuccess(id,
 * ro) when ro.isSuccess(), else onExecuteFail(id, ro); no answer -> onNetworkError(id).
 * </p>
 */
public class BaseFragmentActivity extends FragmentActivity implements RequestHelper.Host {

	/** This screen is the host of its requests: it parses and receives their answers. */
	private final RequestHelper mRequest = new RequestHelper(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int layoutId = getContentViewID();
		if (layoutId != 0) {
			setContentView(layoutId);
		}
	}

	/**
	 * 布局ID，不为0时在onCreate中设置
	 */
	protected int getContentViewID() {
		return 0;
	}

	/**
	 * 表单方式提交参数
	 */
	public void doRequest(int requestId, String url, Map<String, String> params) {
		mRequest.post(this, requestId, url, params);
	}

	/**
	 * 以请求体提交JSON文本
	 */
	public void doRequestBody(int requestId, String url, String body) {
		mRequest.postBody(this, requestId, url, body);
	}

	/**
	 * Sends like doRequestBody; subclasses track the id until its answer arrives (onPreExecute).
	 * 
	 * @return true when the request was sent
	 */
	public boolean doRequestSync(int requestId, String url, String body) {
		return mRequest.postBody(this, requestId, url, body);
	}

	/**
	 * 请求时显示的进度框
	 */
	public void setProgressDialog(Dialog dialog) {
		mRequest.setProgressDialog(dialog);
	}

	/**
	 * 进度框模式，2为不显示进度框；对之后发出的请求有效
	 */
	public void setProgressMode(int mode) {
		mRequest.setProgressMode(mode);
	}

	public Header[] getRequestHeaders() {
		return new Header[0];
	}

	public ResultObject parseData(int requestId, String data) {
		return SimpleDataParser.getInstance().parseData(requestId, data);
	}

	public void onPreExecute(int requestId, ResultObject ro) {
	}

	public void onExecuteSuccess(int requestId, ResultObject ro) {
	}

	public void onExecuteFail(int requestId, ResultObject ro) {
		RequestHelper.showFail(this, ro);
	}

	public void onNetworkError(int requestId) {
		RequestHelper.showNetworkError(this);
	}

	/**
	 * 跳转界面
	 * 
	 * @param isFinish
	 *            是否关闭当前界面
	 */
	public void skip(Class<?> cls, boolean isFinish) {
		startActivity(new Intent(this, cls));
		if (isFinish) {
			finish();
		}
	}

	/**
	 * 跳转界面，带一个字符串参数
	 */
	public void skip(String key, String value, Class<?> cls, boolean isFinish) {
		Intent intent = new Intent(this, cls);
		intent.putExtra(key, value);
		startActivity(intent);
		if (isFinish) {
			finish();
		}
	}

	/**
	 * 跳转界面，等待返回结果
	 */
	public void skip(Class<?> cls, int requestCode) {
		startActivityForResult(new Intent(this, cls), requestCode);
	}

	public void addFragment(int containerViewId, Fragment fragment, String tag) {
		getSupportFragmentManager().beginTransaction().add(containerViewId, fragment, tag).commit();
	}

	public void replaceFragment(int containerViewId, Fragment fragment, String tag) {
		getSupportFragmentManager().beginTransaction().replace(containerViewId, fragment, tag)
				.commit();
	}
}
