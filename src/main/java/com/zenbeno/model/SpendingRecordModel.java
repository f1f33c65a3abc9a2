/*
 * Holds one spending entry: the order name, the record type, its time text and the amount.
 */
package com.zenbeno.model;

/**
 * A spending record.
 */
public class SpendingRecordModel {

	private String orderName;
	private String recordType;
	private String createTime;
	/**
	 * money is a double that defaults to 0.0. Nothing here fixes its sign for a spending, so
	 * callers decide how to show it.
	 */
	private double money;

	public String getOrderName() {
		return orderName;
	}
	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}
	public String getRecordType() {
		return recordType;
	}
	public void setRecordType(String recordType) {
		this.recordType = recordType;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public double getMoney() {
		return money;
	}
	public void setMoney(double money) {
		this.money = money;
	}
}
