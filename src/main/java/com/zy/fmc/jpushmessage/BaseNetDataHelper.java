/*
 * Posts form parameters, and optionally the file at imagepath, through NetHelper, then turns the
 * JSON reply into a Result. An empty reply sets a network error message. Bad JSON or a missing
 * field only prints the stack trace, and the Result comes back with whatever was set before that
 * point.
 */
package com.zy.fmc.jpushmessage;

import android.util.Log;

import com.zy.fmc.adapter.entity.Result;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseNetDataHelper {

	public static Result getResultByPostFile(
			String url,
			List<NameValuePair> params,String imagepath) {
	
		Result 	 result = new Result();
		
		String dataString = NetHelper.GetContentFromUrlByPostParamsOrFile(url, params,imagepath);
		if(!"".equals(dataString)) {
			try {
				JSONObject json = new JSONObject(dataString);
				result.setSuccess(json.getBoolean("success"));
				// The message field is read only on failure, so a successful reply need not carry
				// one.
				if (!result.isSuccess()) {
					result.setMessage(json.getString("message"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			result.setMessage("网络错误");
		}
		Log.i("BaseDataHelper", dataString);
		return result;
	}
	
}
