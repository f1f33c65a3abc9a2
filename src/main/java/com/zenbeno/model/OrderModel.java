/*
 * Groups one order's detail with its related records. Complaints, used coupons and comments are
 * lists of string maps, pictures and garage info are string maps, and maintenance parts are typed
 * objects. Only order and orderPicture have setters, so the other fields can only be filled by
 * reflection and stay null otherwise.
 */
package com.zenbeno.model;

import java.util.List;
import java.util.Map;

public class OrderModel {
	
	/**
	 * Points to an OrderDetailModel, which has no setters of its own.
	 */
	private OrderDetailModel order;
	private List<Map<String, String>> orderComplaintRecordList;
	private Map<String,String> orderPicture;
	private List<Map<String, String>> orderUsedCouponRecordList;
	private Map<String, String> garageInfoMap;
	private List<CustomerMaintainPart> maintainOrderList;
	private List<Map<String, String>> commentList;
	
	public List<Map<String, String>> getCommentList() {
		return commentList;
	}
	public OrderDetailModel getOrder() {
		return order;
	}
	public List<Map<String, String>> getOrderUsedCouponRecordList() {
		return orderUsedCouponRecordList;
	}
	public Map<String, String> getGarageInfoMap() {
		return garageInfoMap;
	}
	public List<CustomerMaintainPart> getMaintainOrderList() {
		return maintainOrderList;
	}
	public void setOrder(OrderDetailModel order) {
		this.order = order;
	}
	public List<Map<String, String>> getOrderComplaintRecordList() {
		return orderComplaintRecordList;
	}
	public Map<String, String> getOrderPicture() {
		return orderPicture;
	}
	public void setOrderPicture(Map<String, String> orderPicture) {
		this.orderPicture = orderPicture;
	}
}
