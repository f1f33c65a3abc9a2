/*
 * Holds one VIP card's data as plain strings, with a getter and setter for each field. No member
 * checks or converts a value, so the dates and the pay link stay as text in whatever form the
 * caller sets.
 */
package com.zenbeno.model;

/**
 * A VIP card.
 */
public class VIPModel {

	private String name;
	private String characterization;
	/**
	 * createTime and effectiveDate are Strings rather than Dates, so callers do any parsing or
	 * comparing of them.
	 */
	private String createTime;
	private String effectiveDate;
	private String payLink;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCharacterization() {
		return characterization;
	}
	public void setCharacterization(String characterization) {
		this.characterization = characterization;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getEffectiveDate() {
		return effectiveDate;
	}
	public void setEffectiveDate(String effectiveDate) {
		this.effectiveDate = effectiveDate;
	}
	public String getPayLink() {
		return payLink;
	}
	public void setPayLink(String payLink) {
		this.payLink = payLink;
	}
}
