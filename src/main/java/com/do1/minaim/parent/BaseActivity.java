package com.do1.minaim.parent;

import android.app.Activity;
import android.os.Bundle;

import com.do1.minaim.apptool.Constants;
import com.do1.minaim.apptool.ShareType;
import com.do1.minaim.parent.callback.ResultObject;

/**
 * Base of the IM screens: registered with the app manager while it lives, so the answers of the
 * IM session reach {@link #response(int, ResultObject)}.
 */
public class BaseActivity extends Activity implements BaseResponse {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Constants.getAppManager().addActivity(this);
		Constants.getAppManager().addResponse(this);
	}

	@Override
	protected void onDestroy() {
		Constants.getAppManager().removeActivity(this);
		Constants.getAppManager().removeReponse(this);
		super.onDestroy();
	}

	@Override
	public void response(int cmdId, ResultObject result) {
	}

	/**
	 * Next command id: the counter is kept as text in the shared preferences under
	 * ShareType.CMD_ID; the first id is 1.
	 */
	public static int getCmdId() {
		int cmdId = Integer.parseInt(Constants.sharedProxy.getString(ShareType.CMD_ID, "0"));
		cmdId++;
		Constants.sharedProxy.putString(ShareType.CMD_ID, String.valueOf(cmdId));
		Constants.sharedProxy.commit();
		return cmdId;
	}
}
