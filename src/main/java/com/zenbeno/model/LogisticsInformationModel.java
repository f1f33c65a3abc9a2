/*
 * Groups a product name, express company and tracking number with the list of ExpressData steps of
 * that delivery. The list is kept in the order it was set.
 */
package com.zenbeno.model;

import java.util.List;

/**
 * The express delivery of a gift.
 */
public class LogisticsInformationModel {

	private String productName;
	private String expressCompany;
	private String expressNo;
	/**
	 * The getter hands back the same list object it was given, so it is null until set and edits
	 * made through it change this model.
	 */
	private List<ExpressData> expressDataList;

	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public String getExpressCompany() {
		return expressCompany;
	}
	public void setExpressCompany(String expressCompany) {
		this.expressCompany = expressCompany;
	}
	public String getExpressNo() {
		return expressNo;
	}
	public void setExpressNo(String expressNo) {
		this.expressNo = expressNo;
	}
	public List<ExpressData> getExpressDataList() {
		return expressDataList;
	}
	public void setExpressDataList(List<ExpressData> expressDataList) {
		this.expressDataList = expressDataList;
	}
}
