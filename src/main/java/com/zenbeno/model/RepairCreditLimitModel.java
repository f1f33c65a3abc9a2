/*
 * Holds one credit record: when it was made, the credit amount and when it expires, all as
 * unparsed Strings.
 */
package com.zenbeno.model;

/**
 * A repair credit record.
 */
public class RepairCreditLimitModel {

	private String createTime;
	private String credit;
	/**
	 * Nothing here compares expireTime with the current time.
	 */
	private String expireTime;

	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getCredit() {
		return credit;
	}
	public void setCredit(String credit) {
		this.credit = credit;
	}
	public String getExpireTime() {
		return expireTime;
	}
	public void setExpireTime(String expireTime) {
		this.expireTime = expireTime;
	}
}
