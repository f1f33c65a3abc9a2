/*
 * Collects counts, money-like strings, a recharge advert and lists of bottom adverts and floating
 * bars into one mutable object, with a getter and setter per field. Nothing is computed here; each
 * value is whatever the last setter stored, so unset counts read 0 while unset strings, the advert
 * and the lists read null.
 */
package com.zenbeno.model;

import java.util.List;

public class IndexModel {

    /**
     * Money amounts are kept as String rather than numbers, so any arithmetic needs parsing by the
     * caller, and an unset value is null, not zero.
     */
    private String money;
    private String repairCredit;
    /**
     * Counts are int and default to 0, so a count that was never set cannot be told apart from a
     * real zero.
     */
    private int couponCount;
    private String consumedMoney;
    private int goingDeadlineCreditCount;
    private RechargeAdvert rechargeAdvert;
    /**
     * Lists are stored and returned by reference, so the caller and this object share the same
     * list.
     */
    private List<BottomAdvert> bottomAdvertList;
    //进行中的订单
    private int doingOrdersAmount;
    /**
     * Like the other int counts, it has no bounds check, so a negative value is stored as given.
     */
    private int unReadMessageCount;
    private int newCustomerCouponAmount;
    private List<FloatingBar> floatingBarList;
    private int unActivePrivilegeCount;


    public int getUnActivePrivilegeCount() {
        return unActivePrivilegeCount;
    }

    public void setUnActivePrivilegeCount(int unActivePrivilegeCount) {
        this.unActivePrivilegeCount = unActivePrivilegeCount;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getRepairCredit() {
        return repairCredit;
    }

    public void setRepairCredit(String repairCredit) {
        this.repairCredit = repairCredit;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public String getConsumedMoney() {
        return consumedMoney;
    }

    public void setConsumedMoney(String consumedMoney) {
        this.consumedMoney = consumedMoney;
    }

    public RechargeAdvert getRechargeAdvert() {
        return rechargeAdvert;
    }

    public void setRechargeAdvert(RechargeAdvert rechargeAdvert) {
        this.rechargeAdvert = rechargeAdvert;
    }

    public int getGoingDeadlineCreditCount() {
        return goingDeadlineCreditCount;
    }

    public void setGoingDeadlineCreditCount(int goingDeadlineCreditCount) {
        this.goingDeadlineCreditCount = goingDeadlineCreditCount;
    }

    public List<BottomAdvert> getBottomAdvertList() {
        return bottomAdvertList;
    }

    public void setBottomAdvertList(List<BottomAdvert> bottomAdvertList) {
        this.bottomAdvertList = bottomAdvertList;
    }

    public int getDoingOrdersAmount() {
        return doingOrdersAmount;
    }

    public void setDoingOrdersAmount(int doingOrdersAmount) {
        this.doingOrdersAmount = doingOrdersAmount;
    }

    public int getUnReadMessageCount() {
        return unReadMessageCount;
    }

    public void setUnReadMessageCount(int unReadMessageCount) {
        this.unReadMessageCount = unReadMessageCount;
    }

    public int getNewCustomerCouponAmount() {
        return newCustomerCouponAmount;
    }

    public void setNewCustomerCouponAmount(int newCustomerCouponAmount) {
        this.newCustomerCouponAmount = newCustomerCouponAmount;
    }

    public List<FloatingBar> getFloatingBarList() {
        return floatingBarList;
    }

    public void setFloatingBarList(List<FloatingBar> floatingBarList) {
        this.floatingBarList = floatingBarList;
    }
}
