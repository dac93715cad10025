package cn.com.do1.component.util;

import org.json.JSONObject;

import java.util.Map;

/**
 * Reads values from maps of parsed answers.
 */
public class MapUtil {

	/** The value of key, or null. */
	public static Object getValueFromMap(Map<String, Object> map, String key) {
		if (map == null) {
			return null;
		}
		Object value = map.get(key);
		return value == JSONObject.NULL ? null : value;
	}

	/**
	 * The value of key as the type of def (text, or an int from a number or numeric text), or def
	 * when there is none.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T getValueFromMap(Map<String, Object> map, String key, T def) {
		Object value = getValueFromMap(map, key);
		if (value == null || def == null) {
			return value == null ? def : (T) value;
		}
		if (def.getClass().isInstance(value)) {
			return (T) value;
		}
		if (def instanceof String) {
			return (T) String.valueOf(value);
		}
		if (def instanceof Integer) {
			if (value instanceof Number) {
				return (T) Integer.valueOf(((Number) value).intValue());
			}
			try {
				return (T) Integer.valueOf(String.valueOf(value).trim());
			} catch (NumberFormatException e) {
				return def;
			}
		}
		return def;
	}
}
