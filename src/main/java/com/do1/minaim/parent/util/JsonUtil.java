package com.do1.minaim.parent.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON to maps and beans. Map values are the raw org.json values (nested objects and arrays
 * stay JSONObject / JSONArray, so toString() gives their JSON text).
 */
public class JsonUtil {

	/**
	 * Each object of the array as a bean, filled the same way as the component JsonUtil does.
	 */
	public static <T> List<T> jsonArray2Beans(JSONArray array, Class<T> clazz)
			throws JSONException {
		try {
			return cn.com.do1.component.util.JsonUtil.jsonArray2Beans(array, clazz);
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new JSONException(e.toString());
		}
	}

	/**
	 * Each object of the array as a map; other elements are skipped.
	 */
	public static List<Map<String, Object>> jsonArray2List(JSONArray array) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		if (array == null) {
			return list;
		}
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.optJSONObject(i);
			if (obj != null) {
				list.add(json2Map(obj));
			}
		}
		return list;
	}

	/**
	 * The members of a JSON object text as a map.
	 */
	public static Map<String, Object> json2Map(String json) throws JSONException {
		return json2Map(new JSONObject(json));
	}

	/**
	 * The members of a JSON object as a map.
	 */
	public static Map<String, Object> json2Map(JSONObject obj) {
		Map<String, Object> map = new HashMap<String, Object>();
		Iterator<String> keys = obj.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			map.put(key, obj.opt(key));
		}
		return map;
	}
}
