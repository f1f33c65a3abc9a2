/*
 * Carries one brand's name, id, spelling, image and index letter. Every accessor stores or returns
 * the field as it is, so an unset field reads null.
 */
package com.zenbeno.model;

/**
 * A car brand, as listed and as cached in the car_brand table.
 */
public class CarBrand {

	private String brand;
	/**
	 * brandId is kept as a String, so ids must be compared with equals, not with ==.
	 */
	private String brandId;
	private String spell;
	private String imageUrl;
	private String letter;

	public String getBrand() {
		return brand;
	}
	public void setBrand(String brand) {
		this.brand = brand;
	}
	public String getBrandId() {
		return brandId;
	}
	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}
	public String getSpell() {
		return spell;
	}
	public void setSpell(String spell) {
		this.spell = spell;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getLetter() {
		return letter;
	}
	public void setLetter(String letter) {
		this.letter = letter;
	}
}
