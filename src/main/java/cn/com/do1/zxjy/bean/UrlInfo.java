package cn.com.do1.zxjy.bean;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The address and the parameters of a list request. The parameters are posted as one JSON
 * object (see getBody). Values are kept as given (String, Integer or JSONObject); a JSONObject
 * value is not serializable, so such a value is put for one request and removed again.
 */
public class UrlInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String url;
	private LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/** Adds a parameter, or replaces the value of one with the same key. */
	public void putParams(String key, Object value) {
		params.put(key, value);
	}

	public void remove(String key) {
		params.remove(key);
	}

	/** The parameters as the text of one JSON object; a null value leaves its key out. */
	public String getBody() {
		JSONObject body = new JSONObject();
		for (Map.Entry<String, Object> entry : params.entrySet()) {
			try {
				body.put(entry.getKey(), entry.getValue());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return body.toString();
	}
}
