/*
 * Describes one shop: its key, name, address, city, details, phone, picture, opening hours, a
 * position as two Strings, a car4s flag and a distance. It is Serializable, so every field takes
 * part in its serialized form, and ServiceDetailsModel holds it as its shop. With no declared
 * serialVersionUID, Java derives the id from the class shape, so adding or removing a field
 * changes it.
 */
package com.zenbeno.model;

import java.io.Serializable;

/**
 * A repair shop.
 */
public class StoreModel implements Serializable {

	private long keyId;
	private String garageName;
	private String address;
	private String cityName;
	private String details;
	private String garageMobile;
	private String pictureUrl;
	private String shopHours;
	/**
	 * The two coordinates are text and must be parsed before use; parsing null or malformed text
	 * throws.
	 */
	private String marsLat;
	private String marsLon;
	private boolean car4s;
	/**
	 * storeDis is a double that defaults to 0.0, so a shop whose distance was never set reads the
	 * same as one at distance zero.
	 */
	private double storeDis;

	public long getKeyId() {
		return keyId;
	}
	public void setKeyId(long keyId) {
		this.keyId = keyId;
	}
	public String getGarageName() {
		return garageName;
	}
	public void setGarageName(String garageName) {
		this.garageName = garageName;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public String getDetails() {
		return details;
	}
	public void setDetails(String details) {
		this.details = details;
	}
	public String getGarageMobile() {
		return garageMobile;
	}
	public void setGarageMobile(String garageMobile) {
		this.garageMobile = garageMobile;
	}
	public String getPictureUrl() {
		return pictureUrl;
	}
	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}
	public String getShopHours() {
		return shopHours;
	}
	public void setShopHours(String shopHours) {
		this.shopHours = shopHours;
	}
	public String getMarsLat() {
		return marsLat;
	}
	public void setMarsLat(String marsLat) {
		this.marsLat = marsLat;
	}
	public String getMarsLon() {
		return marsLon;
	}
	public void setMarsLon(String marsLon) {
		this.marsLon = marsLon;
	}
	public boolean isCar4s() {
		return car4s;
	}
	public void setCar4s(boolean car4s) {
		this.car4s = car4s;
	}
	public double getStoreDis() {
		return storeDis;
	}
	public void setStoreDis(double storeDis) {
		this.storeDis = storeDis;
	}
}
