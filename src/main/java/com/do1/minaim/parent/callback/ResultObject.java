/*
 * Holds one answer of the IM session: whether it succeeded, the command type, a description, a
 * list of row maps and a data map, each read and replaced through its own getter and setter pair.
 */
package com.do1.minaim.parent.callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An answer of the IM session. The list and the map are never null.
 */
public class ResultObject {
	private boolean success;
	/**
	 * Starts as ""; the session fills it from the answer's cmdType or cmd, else from the request's
	 * command.
	 */
	private String cmdType = "";
	private String desc = "";
	/**
	 * Starts as an empty list, so an answer without "list" iterates nothing.
	 */
	private List<Map<String, Object>> listMap = new ArrayList<Map<String, Object>>();
	private Map<String, Object> dataMap = new HashMap<String, Object>();

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getCmdType() {
		return cmdType;
	}

	public void setCmdType(String cmdType) {
		this.cmdType = cmdType;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public List<Map<String, Object>> getListMap() {
		return listMap;
	}

	public void setListMap(List<Map<String, Object>> listMap) {
		this.listMap = listMap;
	}

	public Map<String, Object> getDataMap() {
		return dataMap;
	}

	public void setDataMap(Map<String, Object> dataMap) {
		this.dataMap = dataMap;
	}
}
