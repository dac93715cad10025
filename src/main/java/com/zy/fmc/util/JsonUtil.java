/*
 * Converts JSON text into nested LinkedHashMap and ArrayList values, and converts maps and lists
 * back into JSON text. fromJson and toJson dispatch on the value's type and recurse into objects
 * and arrays. JSON null becomes the string "null", so a round trip writes it back as the text
 * "null" and not as JSON null.
 */
package com.zy.fmc.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * JSON 与 Map/List 之间的转换。
 * 对象转为 Map，数组转为 List，JSON 的 null 转为字符串 "null"，数字保持 Integer/Long/Double。
 */
public class JsonUtil {

	/** JSON null 的表示 */
	private static final String NULL_TEXT = "null";

	/** 把 JSON 对象文本转为 Map；文本不是 JSON 对象时返回空 Map */
	public static Map<String, Object> toMap(String json) {
		try {
			// Any exception, including a null or malformed input, yields an empty map, so callers
			// cannot tell "{}" apart from invalid text.
			return toMap(new JSONObject(json));
		} catch (Exception e) {
			L.i("JsonUtil.toMap: not a JSON object: " + json);
			return new LinkedHashMap<String, Object>();
		}
	}

	private static Map<String, Object> toMap(JSONObject obj) throws JSONException {
		// LinkedHashMap preserves the order in which obj.keys() returned the keys.
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		Iterator<String> keys = obj.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			map.put(key, fromJson(obj.get(key)));
		}
		return map;
	}

	private static List<Object> toList(JSONArray array) throws JSONException {
		List<Object> list = new ArrayList<Object>();
		for (int i = 0; i < array.length(); i++) {
			list.add(fromJson(array.get(i)));
		}
		return list;
	}

	private static Object fromJson(Object value) throws JSONException {
		if (value instanceof JSONObject) {
			return toMap((JSONObject) value);
		}
		if (value instanceof JSONArray) {
			return toList((JSONArray) value);
		}
		if (value == null || value == JSONObject.NULL) {
			return NULL_TEXT;
		}
		return value;
	}

	/** 把 Map 列表转为 JSON 数组文本 */
	public static String setListString(List<Map<String, Object>> list) {
		if (list == null) {
			return "[]";
		}
		return toJson(list).toString();
	}

	private static Object toJson(Object value) {
		if (value instanceof Map) {
			JSONObject obj = new JSONObject();
			for (Object e : ((Map) value).entrySet()) {
				Map.Entry entry = (Map.Entry) e;
				try {
					// A JSONException here, such as one caused by a NaN or infinite double, drops
					// only that one entry and keeps the rest of the object.
					obj.put(String.valueOf(entry.getKey()), toJson(entry.getValue()));
				} catch (JSONException ex) {
					// 非法数值（NaN 等）跳过
				}
			}
			return obj;
		}
		if (value instanceof List) {
			JSONArray array = new JSONArray();
			for (Object o : (List) value) {
				array.put(toJson(o));
			}
			return array;
		}
		if (value == null) {
			return JSONObject.NULL;
		}
		if (value instanceof Number || value instanceof Boolean || value instanceof String) {
			return value;
		}
		// Any other type, for example a Date, is written as its toString text.
		return String.valueOf(value);
	}
}
