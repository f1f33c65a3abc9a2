/*
 * Holds one recommended service: its id, service name and type, custom name, advert picture,
 * price, and a position given as lat and lon Strings.
 */
package com.zenbeno.model;

/**
 * A recommended service.
 */
public class RecommendRegion {

	private long id;
	private String serviceName;
	private String serviceType;
	private String customName;
	private String advertServicePicture;
	/**
	 * price is text, unlike Promotion's doubles, so it is shown as sent and must be parsed before
	 * any arithmetic.
	 */
	private String price;
	/**
	 * The coordinates are Strings too, and turning them into numbers needs parsing:
	 * Double.parseDouble throws on null or malformed text.
	 */
	private String lat;
	private String lon;

	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getServiceName() {
		return serviceName;
	}
	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}
	public String getServiceType() {
		return serviceType;
	}
	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}
	public String getCustomName() {
		return customName;
	}
	public void setCustomName(String customName) {
		this.customName = customName;
	}
	public String getAdvertServicePicture() {
		return advertServicePicture;
	}
	public void setAdvertServicePicture(String advertServicePicture) {
		this.advertServicePicture = advertServicePicture;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getLat() {
		return lat;
	}
	public void setLat(String lat) {
		this.lat = lat;
	}
	public String getLon() {
		return lon;
	}
	public void setLon(String lon) {
		this.lon = lon;
	}
}
