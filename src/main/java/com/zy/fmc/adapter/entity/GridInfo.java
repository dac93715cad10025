/*
 * Holds one entry of a grid menu: a label, a drawable resource id and a class-name string, each
 * stored and returned as given. The three constructors set none, two or all three of these fields.
 */
package com.zy.fmc.adapter.entity;

public class GridInfo {

	
	private String name;
	private int drawableId; 
	private String activityUrl;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getDrawableId() {
		return drawableId;
	}
	public void setDrawableId(int drawableId) {
		this.drawableId = drawableId;
	}
	
	
	public GridInfo(String name, int drawableId) {
		super();
		this.name = name;
		this.drawableId = drawableId;
	}
	public GridInfo(){
		
	}
	public String getActivityUrl() {
		return activityUrl;
	}
	public void setActivityUrl(String activityUrl) {
		this.activityUrl = activityUrl;
	}
	public GridInfo(String name, int drawableId, String activityUrl) {
		super();
		this.name = name;
		this.drawableId = drawableId;
		this.activityUrl = activityUrl;
	}
	
}
