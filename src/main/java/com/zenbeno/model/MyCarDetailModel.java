/*
 * Holds one car bound to a customer account as a plain bean, with a getter and setter for each
 * field and no logic linking them. Ids are kept as long and times as strings. The three source
 * fields start with fixed string values, so a new instance already carries them until a setter
 * replaces them. The car id is the one field whose setter and getter differ in type: it is set as
 * a long and read back as a string.
 */
package com.zenbeno.model;

public class MyCarDetailModel {
	
	private long keyId;
	private String createTime;
	private String platformNumber;
	private String carModel;
	private String miniCarModel;
	private String bindCarTime;
	private String levelId;
	private long hiCarBrandId;
	private long carSeriesId;
	private long hiSeriesId;
	private String brandImageUrl;
	private long customerId;
	/**
	 * The three source fields start with these values instead of null, and any setter call
	 * overwrites the value.
	 */
	private String sourceProduct = "hiYangChe";
	private String sourceType = "android";
	private String source = "hiYangChe";
	/**
	 * Reads false until set, like any unset boolean field.
	 */
	private boolean defaultCar;
	/**
	 * Stored as text although it is set from a long, and null until setCarId is called.
	 */
	private String carId;
	
	public long getKeyId() {
		return keyId;
	}
	public void setKeyId(long keyId) {
		this.keyId = keyId;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getPlatformNumber() {
		return platformNumber;
	}
	public void setPlatformNumber(String platformNumber) {
		this.platformNumber = platformNumber;
	}
	public String getCarModel() {
		return carModel;
	}
	public void setCarModel(String carModel) {
		this.carModel = carModel;
	}
	public String getMiniCarModel() {
		return miniCarModel;
	}
	public void setMiniCarModel(String miniCarModel) {
		this.miniCarModel = miniCarModel;
	}
	public String getBindCarTime() {
		return bindCarTime;
	}
	public void setBindCarTime(String bindCarTime) {
		this.bindCarTime = bindCarTime;
	}
	public String getLevelId() {
		return levelId;
	}
	public void setLevelId(String levelId) {
		this.levelId = levelId;
	}
	public long getHiCarBrandId() {
		return hiCarBrandId;
	}
	public void setHiCarBrandId(long hiCarBrandId) {
		this.hiCarBrandId = hiCarBrandId;
	}
	public long getCarSeriesId() {
		return carSeriesId;
	}
	public void setCarSeriesId(long carSeriesId) {
		this.carSeriesId = carSeriesId;
	}
	public long getHiSeriesId() {
		return hiSeriesId;
	}
	public void setHiSeriesId(long hiSeriesId) {
		this.hiSeriesId = hiSeriesId;
	}
	public String getBrandImageUrl() {
		return brandImageUrl;
	}
	public void setBrandImageUrl(String brandImageUrl) {
		this.brandImageUrl = brandImageUrl;
	}
	public long getCustomerId() {
		return customerId;
	}
	public void setCustomerId(long customerId) {
		this.customerId = customerId;
	}
	public String getSourceProduct() {
		return sourceProduct;
	}
	public void setSourceProduct(String sourceProduct) {
		this.sourceProduct = sourceProduct;
	}
	public String getSourceType() {
		return sourceType;
	}
	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}
	public String getSource() {
		return source;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public boolean isDefaultCar() {
		return defaultCar;
	}
	public void setDefaultCar(boolean defaultCar) {
		this.defaultCar = defaultCar;
	}
	public String getCarId() {
		return carId;
	}
	/**
	 * Converts with String.valueOf, so 1024 is stored and returned by getCarId as "1024". There is
	 * no setter that takes a string.
	 */
	public void setCarId(long carId) {
		this.carId = String.valueOf(carId);
	}
}
