package com.zy.fmc.adapter.entity;

/**
 * One choice of a title spinner: an id sent to the server and the text shown.
 */
public class SpinnerEntity {

	private String itemId;
	private String itemValue;

	public SpinnerEntity(String itemId, String itemValue) {
		this.itemId = itemId;
		this.itemValue = itemValue;
	}

	public String getItemId() {
		return itemId;
	}

	public String getItemValue() {
		return itemValue;
	}
}
