package cn.com.do1.zxjy.widget;

import cn.com.do1.component.parse.DataParser;
import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.zxjy.util.Tools;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Default parser of an answer {"code":…,"desc":…,"data":{…}}: success by Tools.isSuccess, the
 * description from "desc", and each member of "data" in the data map as its org.json value
 * (JSONObject, JSONArray, String, Integer …). An answer that is not a JSON object gives a failed
 * result; the result is never null.
 */
public class SimpleDataParser implements DataParser<String> {
	private static SimpleDataParser instance;

	public static SimpleDataParser getInstance() {
		if (instance == null) {
			instance = new SimpleDataParser();
		}
		return instance;
	}

	@Override
	public ResultObject parseData(int requestId, String data) {
		ResultObject ro = new ResultObject();
		if (data == null) {
			ro.setSuccess(false);
			ro.setDesc("数据格式错误");
			return ro;
		}
		try {
			JSONObject body = new JSONObject(data);
			ro.setSuccess(Tools.isSuccess(body));
			ro.setDesc(body.optString("desc"));
			JSONObject dataJson = body.optJSONObject("data");
			if (dataJson != null) {
				Map<String, Object> map = new HashMap<String, Object>();
				Iterator<String> keys = dataJson.keys();
				while (keys.hasNext()) {
					String key = keys.next();
					map.put(key, dataJson.get(key));
				}
				ro.addDataMap(map);
			}
		} catch (JSONException e) {
			ro.setSuccess(false);
			ro.setDesc("数据格式错误");
		}
		return ro;
	}
}
