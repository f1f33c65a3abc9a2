/*
 * Holds a brand's name, id and image, a subset of CarBrand's fields without spell or letter; the
 * two types are separate and nothing here converts one into the other.
 */
package com.zenbeno.model;

/**
 * A popular car brand shown above the brand list.
 */
public class FavoriteCarBrand {

	private String brand;
	private String brandId;
	private String imageUrl;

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
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
