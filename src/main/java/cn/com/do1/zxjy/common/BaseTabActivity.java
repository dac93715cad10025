package cn.com.do1.zxjy.common;

import android.app.Dialog;
import android.app.TabActivity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TabHost;

import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.zxjy.widget.SimpleDataParser;

import org.apache.http.Header;

/**
 * Base of the tab hosts: each tab shows a screen (an Intent) under an indicator view taken from
 * the layout; the request calls are those of BaseFragmentActivity.
 */
public class BaseTabActivity extends TabActivity implements TabHost.OnTabChangeListener,
		View.OnClickListener, RequestHelper.Host {

	/** This screen is the host of its requests: it parses and receives their answers. */
	private final RequestHelper mRequest = new RequestHelper(this);

	/**
	 * 添加选项卡
	 * 
	 * @param tag
	 *            选项卡名称（onTabChanged收到的tabId）
	 * @param indicatorViewId
	 *            布局中作为选项卡标签的View（不能在TabWidget里面），移入TabWidget
	 * @param intent
	 *            选项卡显示的界面
	 */
	public void addTab(String tag, int indicatorViewId, Intent intent) {
		TabHost tabHost = getTabHost();
		View indicator = findViewById(indicatorViewId);
		if (indicator.getParent() != null) {
			((ViewGroup) indicator.getParent()).removeView(indicator);
		}
		// The tabs share the width of the tab bar equally.
		indicator.setLayoutParams(new LinearLayout.LayoutParams(0,
				ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
		tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(indicator).setContent(intent));
	}

	@Override
	public void onTabChanged(String tabId) {
	}

	@Override
	public void onClick(View v) {
	}

	public void doRequestBody(int requestId, String url, String body) {
		mRequest.postBody(this, requestId, url, body);
	}

	public void setProgressDialog(Dialog dialog) {
		mRequest.setProgressDialog(dialog);
	}

	/**
	 * 进度框模式，2为不显示进度框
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
}
