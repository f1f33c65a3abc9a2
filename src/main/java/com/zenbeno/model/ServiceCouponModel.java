package com.zenbeno.model;

/**
 * The coupons that a service can use.
 */
public class ServiceCouponModel {

	/**
	 * Reads 0 when never set.
	 */
	private int couponCount;

	public int getCouponCount() {
		return couponCount;
	}
	public void setCouponCount(int couponCount) {
		this.couponCount = couponCount;
	}
}
