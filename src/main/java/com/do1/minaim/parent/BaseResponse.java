package com.do1.minaim.parent;

import com.do1.minaim.parent.callback.ResultObject;

/**
 * Receives the answers of the IM session. Register with Constants.getAppManager().addResponse.
 */
public interface BaseResponse {

	/**
	 * @param cmdId id the command was sent with
	 * @param result the answer; getCmdType() names the command
	 */
	void response(int cmdId, ResultObject result);
}
