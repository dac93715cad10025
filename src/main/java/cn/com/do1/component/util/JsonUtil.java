package cn.com.do1.component.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Conversions between org.json values, beans and maps. A bean field is filled from the JSON key
 * of the same name (fields of superclasses included); keys without a field are ignored.
 */
public class JsonUtil {

	/** A new bean of clazz filled from jo. */
	public static <T> T json2Bean(JSONObject jo, Class<T> clazz) {
		T bean = newInstance(clazz);
		for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				int mod = field.getModifiers();
				if (Modifier.isStatic(mod) || Modifier.isFinal(mod) || !jo.has(field.getName())) {
					continue;
				}
				Object value = convert(jo.opt(field.getName()), field.getType());
				if (value != null) {
					try {
						field.setAccessible(true);
						field.set(bean, value);
					} catch (IllegalAccessException e) {
						throw new IllegalStateException("Cannot set " + field.getName(), e);
					}
				}
			}
		}
		return bean;
	}

	/** One bean of clazz per object of array; null gives an empty list. */
	public static <T> List<T> jsonArray2Beans(JSONArray array, Class<T> clazz) {
		List<T> list = new ArrayList<T>();
		if (array == null) {
			return list;
		}
		for (int i = 0; i < array.length(); i++) {
			JSONObject jo = array.optJSONObject(i);
			if (jo != null) {
				list.add(json2Bean(jo, clazz));
			}
		}
		return list;
	}

	/** As {@link #jsonArray2Beans(JSONArray, Class)}, from the JSON text of an array. */
	public static <T> List<T> jsonArray2Beans(String json, Class<T> clazz) {
		try {
			return jsonArray2Beans(new JSONArray(json), clazz);
		} catch (JSONException e) {
			throw new IllegalArgumentException("Not a JSON array: " + json, e);
		}
	}

	/**
	 * The members of jo as a map; nested objects and arrays stay JSONObject/JSONArray, JSON null
	 * becomes null. A null jo gives an empty map.
	 */
	public static Map<String, Object> json2Map(JSONObject jo) {
		Map<String, Object> map = new HashMap<String, Object>();
		if (jo == null) {
			return map;
		}
		Iterator<String> keys = jo.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			Object value = jo.opt(key);
			map.put(key, value == JSONObject.NULL ? null : value);
		}
		return map;
	}

	/** map as JSON text. */
	public static String mapString(Map<String, Object> map) {
		if (map == null) {
			return new JSONObject().toString();
		}
		return new JSONObject(map).toString();
	}

	private static <T> T newInstance(Class<T> clazz) {
		try {
			Constructor<T> constructor = clazz.getDeclaredConstructor();
			constructor.setAccessible(true);
			return constructor.newInstance();
		} catch (Exception e) {
			throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
		}
	}

	/** The JSON value as a value of type, or null when there is none that fits. */
	private static Object convert(Object value, Class<?> type) {
		if (value == null || value == JSONObject.NULL) {
			return null;
		}
		if (type == String.class) {
			return value.toString();
		}
		try {
			if (type == int.class || type == Integer.class) {
				return value instanceof Number ? ((Number) value).intValue()
						: Integer.valueOf(Integer.parseInt(value.toString().trim()));
			} else if (type == long.class || type == Long.class) {
				return value instanceof Number ? ((Number) value).longValue()
						: Long.valueOf(Long.parseLong(value.toString().trim()));
			} else if (type == double.class || type == Double.class) {
				return value instanceof Number ? ((Number) value).doubleValue()
						: Double.valueOf(Double.parseDouble(value.toString().trim()));
			} else if (type == float.class || type == Float.class) {
				return value instanceof Number ? ((Number) value).floatValue()
						: Float.valueOf(Float.parseFloat(value.toString().trim()));
			} else if (type == boolean.class || type == Boolean.class) {
				if (value instanceof Boolean) {
					return value;
				}
				String text = value.toString().trim();
				return "true".equalsIgnoreCase(text) || "1".equals(text);
			}
		} catch (NumberFormatException e) {
			return null;
		}
		return type.isInstance(value) ? value : null;
	}
}
