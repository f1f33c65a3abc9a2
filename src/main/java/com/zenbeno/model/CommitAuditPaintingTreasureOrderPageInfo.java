/*
 * Carries the text shown on an order page: a bargain price label, a deduction amount, a tip, a
 * service phone number and a title. Every value is a plain String with a getter and setter, and
 * nothing is derived, formatted or validated. A value that was never set stays null.
 */
package com.zenbeno.model;

public class CommitAuditPaintingTreasureOrderPageInfo {

    /**
     * 砍价价格
     */
    private String bargainPriceName;
    /**
     * 砍价抵扣金额或直降-维修基金
     */
    private String bargainPriceRepair;
    /**
     * 页面温馨提示
     */
    private String friendTip;
    /*
    维修报告电话
     */
    private String servicePhone;
    /**
     * 页面抬头
     */
    private String title;

    public String getBargainPriceName() {
        return bargainPriceName;
    }

    public void setBargainPriceName(String bargainPriceName) {
        this.bargainPriceName = bargainPriceName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFriendTip() {
        return friendTip;
    }

    public void setFriendTip(String friendTip) {
        this.friendTip = friendTip;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    /**
     * Returns text, not a number, so the amount must be parsed before any arithmetic.
     */
    public String getBargainPriceRepair() {
        return bargainPriceRepair;
    }

    public void setBargainPriceRepair(String bargainPriceRepair) {
        this.bargainPriceRepair = bargainPriceRepair;
    }
}
