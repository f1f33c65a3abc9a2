/*
 * Carries the counters and one link shown on the personal center page as a plain bean. Each field
 * has its own getter and setter, and no field depends on another.
 */
package com.zenbeno.model;

/**
 * 个人中心页面信息
 */
public class MyPageInfoModel {
	
	/**
	 * 待服务订单数
	 */
	private int unDoneServiceOrderAmount;
	/**
	 * 待发货订单数
	 */
	private int unDoneProductOrderAmount;
	/**
	 * 待保养数
	 */
	private int unDoneMaintainAmount;
	/**
	 * 未读消息数（包括公告、消息和教程等）
	 */
	private int unReadMessageCount;	
	
	/**
	 * A link string that reads null until set, unlike the int counters above, which read 0.
	 */
	private String paintingTreasureOrderUrl;

	public String getPaintingTreasureOrderUrl() {
		return paintingTreasureOrderUrl;
	}

	public void setPaintingTreasureOrderUrl(String paintingTreasureOrderUrl) {
		this.paintingTreasureOrderUrl = paintingTreasureOrderUrl;
	}

	public int getUnDoneServiceOrderAmount() {
		return unDoneServiceOrderAmount;
	}

	public void setUnDoneServiceOrderAmount(int unDoneServiceOrderAmount) {
		this.unDoneServiceOrderAmount = unDoneServiceOrderAmount;
	}

	public int getUnDoneProductOrderAmount() {
		return unDoneProductOrderAmount;
	}

	public void setUnDoneProductOrderAmount(int unDoneProductOrderAmount) {
		this.unDoneProductOrderAmount = unDoneProductOrderAmount;
	}

	public int getUnDoneMaintainAmount() {
		return unDoneMaintainAmount;
	}

	public void setUnDoneMaintainAmount(int unDoneMaintainAmount) {
		this.unDoneMaintainAmount = unDoneMaintainAmount;
	}

	public int getUnReadMessageCount() {
		return unReadMessageCount;
	}

	public void setUnReadMessageCount(int unReadMessageCount) {
		this.unReadMessageCount = unReadMessageCount;
	}
}
