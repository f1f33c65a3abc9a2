package com.zenbeno.model;

/**
 * A service from an advert list, with its shop.
 */
public class AdvertService {

	/**
	 * Every field is null, 0 or false until its setter runs; nothing here sets defaults.
	 */
	private long id;
	private String serviceName;
	private String serviceType;
	private String customName;
	private String shopName;
	private String pictureUrl;
	/**
	 * The price is text, not a number; parse it before any arithmetic.
	 */
	private String price;
	private String favorableRate;
	private String repairCreditTip;
	/**
	 * A String, not a boolean, unlike is4S and supportOnlinePay below.
	 */
	private String isAuthentication;
	/**
	 * Coordinates are text; parse both before any distance math.
	 */
	private String lat;
	private String lon;
	private boolean is4S;
	private boolean supportOnlinePay;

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
	public String getShopName() {
		return shopName;
	}
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
	public String getPictureUrl() {
		return pictureUrl;
	}
	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getFavorableRate() {
		return favorableRate;
	}
	public void setFavorableRate(String favorableRate) {
		this.favorableRate = favorableRate;
	}
	public String getRepairCreditTip() {
		return repairCreditTip;
	}
	public void setRepairCreditTip(String repairCreditTip) {
		this.repairCreditTip = repairCreditTip;
	}
	public String getIsAuthentication() {
		return isAuthentication;
	}
	public void setIsAuthentication(String isAuthentication) {
		this.isAuthentication = isAuthentication;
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
	/**
	 * Named isIs4S by the bean rule for a boolean field is4S; renaming either changes the property
	 * name.
	 */
	public boolean isIs4S() {
		return is4S;
	}
	public void setIs4S(boolean is4S) {
		this.is4S = is4S;
	}
	public boolean isSupportOnlinePay() {
		return supportOnlinePay;
	}
	public void setSupportOnlinePay(boolean supportOnlinePay) {
		this.supportOnlinePay = supportOnlinePay;
	}
}
