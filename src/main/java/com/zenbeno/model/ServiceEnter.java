/*
 * Pairs a home service entry's name with its picture address; both are null until set.
 */
package com.zenbeno.model;

/**
 * A service entry of the home page.
 */
public class ServiceEnter {

	private String name;
	private String pictureUrl;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPictureUrl() {
		return pictureUrl;
	}
	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}
}
