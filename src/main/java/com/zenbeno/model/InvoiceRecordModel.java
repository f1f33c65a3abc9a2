/*
 * Holds one requested invoice: its order number, service and shop names, creation time, amount,
 * status, invoice type and post code. All of them are Strings with plain accessors.
 */
package com.zenbeno.model;

/**
 * An invoice that was asked for.
 */
public class InvoiceRecordModel {

	private String orderNo;
	private String serviceName;
	private String shopName;
	private String createTime;
	/**
	 * invoiceMoney is text, so sums or comparisons need it parsed first; a null or non-numeric
	 * value fails at that parsing step, not here.
	 */
	private String invoiceMoney;
	/**
	 * Status and type are Strings as well, so they are compared with equals against whatever codes
	 * the sender uses.
	 */
	private String invoiceStatus;
	private String invoiceType;
	private String postCode;

	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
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
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getInvoiceMoney() {
		return invoiceMoney;
	}
	public void setInvoiceMoney(String invoiceMoney) {
		this.invoiceMoney = invoiceMoney;
	}
	public String getInvoiceStatus() {
		return invoiceStatus;
	}
	public void setInvoiceStatus(String invoiceStatus) {
		this.invoiceStatus = invoiceStatus;
	}
	public String getInvoiceType() {
		return invoiceType;
	}
	public void setInvoiceType(String invoiceType) {
		this.invoiceType = invoiceType;
	}
	public String getPostCode() {
		return postCode;
	}
	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}
}
