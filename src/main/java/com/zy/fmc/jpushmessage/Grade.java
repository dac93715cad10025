/*
 * Plain data holder for one grade, with an id and a name kept as strings.
 */
package com.zy.fmc.jpushmessage;

/** 年级（表 grade） */
public class Grade {

	/**
	 * Both fields stay null until their setters run; no setter checks its value.
	 */
	private String id;
	private String gradeName;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getGradeName() {
		return gradeName;
	}

	public void setGradeName(String gradeName) {
		this.gradeName = gradeName;
	}
}
