/*
 * Combines one package's service detail with a store list and a limitCar flag. Each part has its
 * own getter and setter, and no part is checked against another.
 */
package com.zenbeno.model;

import java.util.List;

public class PreferentialPackageDetailModel {
	
	/**
	 * Reads false until set.
	 */
	private boolean limitCar;
	private List<StoreModel> shopList;
	private PreferentialPackageServiceDetail service;
	
	public boolean isLimitCar() {
		return limitCar;
	}

	public void setLimitCar(boolean limitCar) {
		this.limitCar = limitCar;
	}

	public List<StoreModel> getShopList() {
		return shopList;
	}

	public void setShopList(List<StoreModel> shopList) {
		this.shopList = shopList;
	}

	public PreferentialPackageServiceDetail getService() {
		return service;
	}

	public void setService(PreferentialPackageServiceDetail service) {
		this.service = service;
	}
}
