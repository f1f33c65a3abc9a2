/*
 * Holds one QR code coupon as a plain bean. It covers the image URL and deductible code, overall
 * remaining uses, a validity window as start and expiry strings, per-cycle usage counts, the
 * applicable stores, and the product and service names. Every setter stores its argument without
 * checks. As a result, this class does not keep the per-cycle counts consistent with each other or
 * with the overall remaining count.
 */
package com.zenbeno.model;

import java.util.List;

/**
 * 二维码优惠券
 */
public class QrCodeCouponModel {
	
	private String qrCodeUrl;
	private String deductibleCode;
	/**
	 * Remaining uses for the whole coupon, separate from the per-cycle counts below. It reads 0
	 * until set.
	 */
	private int remainAmount;
	private String startDate;
	/**
	 * Both dates are strings, so checking validity needs parsing by the caller.
	 */
	private String expireDate;
	private int cycleRemainAmount;
	private int cycleUsedAmount;
	/**
	 * The period is named by a string, while frequencyInCycle, cycleUsedAmount and
	 * cycleRemainAmount are ints. No check ensures that used plus remaining equals the frequency,
	 * for example 3 used and 2 remaining against a frequency of 5.
	 */
	private String cycle;
	private int frequencyInCycle;
	/**
	 * Same element type as the shop list in PreferentialPackageDetailModel.
	 */
	private List<StoreModel> shopList;
	private String productName;
	private String serviceName;
	
	public String getQrCodeUrl() {
		return qrCodeUrl;
	}
	public void setQrCodeUrl(String qrCodeUrl) {
		this.qrCodeUrl = qrCodeUrl;
	}
	public String getDeductibleCode() {
		return deductibleCode;
	}
	public void setDeductibleCode(String deductibleCode) {
		this.deductibleCode = deductibleCode;
	}
	public int getRemainAmount() {
		return remainAmount;
	}
	public void setRemainAmount(int remainAmount) {
		this.remainAmount = remainAmount;
	}
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public String getExpireDate() {
		return expireDate;
	}
	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}
	public int getCycleRemainAmount() {
		return cycleRemainAmount;
	}
	public void setCycleRemainAmount(int cycleRemainAmount) {
		this.cycleRemainAmount = cycleRemainAmount;
	}
	public int getCycleUsedAmount() {
		return cycleUsedAmount;
	}
	public void setCycleUsedAmount(int cycleUsedAmount) {
		this.cycleUsedAmount = cycleUsedAmount;
	}
	public String getCycle() {
		return cycle;
	}
	public void setCycle(String cycle) {
		this.cycle = cycle;
	}
	public int getFrequencyInCycle() {
		return frequencyInCycle;
	}
	public void setFrequencyInCycle(int frequencyInCycle) {
		this.frequencyInCycle = frequencyInCycle;
	}
	public List<StoreModel> getShopList() {
		return shopList;
	}
	public void setShopList(List<StoreModel> shopList) {
		this.shopList = shopList;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public String getServiceName() {
		return serviceName;
	}
	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}	
}
