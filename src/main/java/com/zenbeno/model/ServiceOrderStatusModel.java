/*
 * Bundles a list of service order status entries with two counters, done orders and orders
 * awaiting comment. The counters are set independently and are not derived from the list.
 */
package com.zenbeno.model;

import java.util.List;

public class ServiceOrderStatusModel {
	
	/**
	 * Typed as a List of ServiceOrderStatusListModel.
	 */
	private List<ServiceOrderStatusListModel> serviceOrderListMap; 
	private int serviceDoneOrderAmount;
	private int needCommentOrderAmount;
	
	public List<ServiceOrderStatusListModel> getServiceOrderListMap() {
		return serviceOrderListMap;
	}
	public void setServiceOrderListMap(
			List<ServiceOrderStatusListModel> serviceOrderListMap) {
		this.serviceOrderListMap = serviceOrderListMap;
	}
	public int getServiceDoneOrderAmount() {
		return serviceDoneOrderAmount;
	}
	public void setServiceDoneOrderAmount(int serviceDoneOrderAmount) {
		this.serviceDoneOrderAmount = serviceDoneOrderAmount;
	}
	public int getNeedCommentOrderAmount() {
		return needCommentOrderAmount;
	}
	public void setNeedCommentOrderAmount(int needCommentOrderAmount) {
		this.needCommentOrderAmount = needCommentOrderAmount;
	}
}
