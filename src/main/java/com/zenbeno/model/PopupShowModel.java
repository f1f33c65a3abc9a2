/*
 * Holds a popup's key, title and picture address, plus two int values named horizontal and
 * vertical. Each is read and written without checks.
 */
package com.zenbeno.model;

/**
 * A popup advert.
 */
public class PopupShowModel {

	private int keyId;
	private String title;
	private String pictureUrl;
	/**
	 * Both ints default to 0 when unset; this type gives no unit or range for them.
	 */
	private int horizontal;
	private int vertical;

	public int getKeyId() {
		return keyId;
	}
	public void setKeyId(int keyId) {
		this.keyId = keyId;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getPictureUrl() {
		return pictureUrl;
	}
	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}
	public int getHorizontal() {
		return horizontal;
	}
	public void setHorizontal(int horizontal) {
		this.horizontal = horizontal;
	}
	public int getVertical() {
		return vertical;
	}
	public void setVertical(int vertical) {
		this.vertical = vertical;
	}
}
