/*
 * Describes one filter by its name, sign and option type, together with the list of FilterValueMap
 * values it offers.
 */
package com.zenbeno.model;

import java.util.List;

/**
 * One filter of a service list, with its values.
 */
public class FilterAttribute {

	private String name;
	private String sign;
	private int optionType;
	/**
	 * The getter returns this same list object, so the list is null until set and edits made
	 * through it show in this attribute.
	 */
	private List<FilterValueMap> filterValueMapList;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getSign() {
		return sign;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
	public int getOptionType() {
		return optionType;
	}
	public void setOptionType(int optionType) {
		this.optionType = optionType;
	}
	public List<FilterValueMap> getFilterValueMapList() {
		return filterValueMapList;
	}
	public void setFilterValueMapList(List<FilterValueMap> filterValueMapList) {
		this.filterValueMapList = filterValueMapList;
	}
}
