package cn.com.do1.component.parse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Result of parsing one answer: success flag, description, and the parsed payload (a list, one
 * object, and/or a map of values), plus the page count of paged lists.
 */
public class ResultObject {
	private boolean success;
	private String desc;
	private List listData;
	private Object dataObj;
	private Map<String, Object> dataMap = new HashMap<String, Object>();
	private int totalPage;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public List getListData() {
		return listData;
	}

	public void setListData(List listData) {
		this.listData = listData;
	}

	public Object getDataObj() {
		return dataObj;
	}

	public void setDataObj(Object dataObj) {
		this.dataObj = dataObj;
	}

	public Map<String, Object> getDataMap() {
		return dataMap;
	}

	/** Adds all entries of map to the data map. */
	public void addDataMap(Map<String, Object> map) {
		if (map != null) {
			dataMap.putAll(map);
		}
	}

	/** The data map's value for key as text, or def when there is none. */
	public String getValueFromMap(String key, String def) {
		Object value = dataMap.get(key);
		return value == null ? def : String.valueOf(value);
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}
}
