/*
 * Holds one city's display name, code and pinyin spelling as plain Strings with unchecked
 * accessors.
 */
package com.zenbeno.model;

/**
 * A city that the service is open in.
 */
public class CityListModel {

	private String cityName;
	private String cityCode;
	/**
	 * pinyin is stored as given; nothing here derives it from cityName.
	 */
	private String pinyin;

	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public String getCityCode() {
		return cityCode;
	}
	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
	public String getPinyin() {
		return pinyin;
	}
	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}
}
