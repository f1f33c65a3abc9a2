/*
 * Holds one order row: a long key, order type, service and shop names, picture, price, reservation
 * time, status, complaint status, invoice money and invoice record id. Every field except keyId is
 * a String, and each accessor stores or returns its value without checks.
 */
package com.zenbeno.model;

/**
 * A service order in the old order list.
 */
public class ServiceOrderStatusListModel {

	/**
	 * keyId is a long, so an unset key reads 0.
	 */
	private long keyId;
	private String orderType;
	private String serviceName;
	private String shopName;
	private String pictureUrl;
	private String price;
	private String reservationTime;
	/**
	 * status and complaintStatus are separate codes in text form; compare them with equals and
	 * expect null when one was never set.
	 */
	private String status;
	private String complaintStatus;
	private String invoiceMoney;
	/**
	 * invoiceRecordId and invoiceMoney are text, and a null value is stored as it is and reaches
	 * callers unchanged.
	 */
	private String invoiceRecordId;

	public long getKeyId() {
		return keyId;
	}
	public void setKeyId(long keyId) {
		this.keyId = keyId;
	}
	public String getOrderType() {
		return orderType;
	}
	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}
	public String getServiceName() {
		return serviceName;
	}
	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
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
	public String getReservationTime() {
		return reservationTime;
	}
	public void setReservationTime(String reservationTime) {
		this.reservationTime = reservationTime;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getComplaintStatus() {
		return complaintStatus;
	}
	public void setComplaintStatus(String complaintStatus) {
		this.complaintStatus = complaintStatus;
	}
	public String getInvoiceMoney() {
		return invoiceMoney;
	}
	public void setInvoiceMoney(String invoiceMoney) {
		this.invoiceMoney = invoiceMoney;
	}
	public String getInvoiceRecordId() {
		return invoiceRecordId;
	}
	public void setInvoiceRecordId(String invoiceRecordId) {
		this.invoiceRecordId = invoiceRecordId;
	}
}
