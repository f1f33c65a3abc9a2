/*
 * Holds one recharge's time text, amount of money and repair credit. Nothing here links the two
 * amounts.
 */
package com.zenbeno.model;

/**
 * A recharge record.
 */
public class RechargeRecordModel {

	private String createTime;
	/**
	 * Both doubles default to 0.0 when unset.
	 */
	private double money;
	private double repairCredit;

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
	public double getRepairCredit() {
		return repairCredit;
	}
	public void setRepairCredit(double repairCredit) {
		this.repairCredit = repairCredit;
	}
}
