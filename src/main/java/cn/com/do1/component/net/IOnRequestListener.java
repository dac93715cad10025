package cn.com.do1.component.net;

import cn.com.do1.component.parse.ResultObject;

/**
 * Callbacks of one request: a parsed answer that succeeded or failed, or no answer at all.
 */
public interface IOnRequestListener {

	void onExecuteSuccess(ResultObject resultObj);

	void onExecuteFail(ResultObject resultObj);

	void onNetworkError();
}
