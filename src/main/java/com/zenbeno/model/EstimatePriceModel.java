/*
 * Holds one price estimate as plain mutable data: part totals, coupon and reduction amounts, the
 * amount to pay, a payment flag and the per-part price list. Each field is read and written only
 * through its own getter and setter. No field is derived from another, and nothing here checks
 * that the totals agree with the list, so the caller must keep them consistent.
 */
package com.zenbeno.model;

import java.util.List;

public class EstimatePriceModel {

    /**
     * Amounts are double and default to 0.0 until set, so an amount that was never set reads as
     * zero rather than as missing.
     */
    private double maintainPartAmountPrice;
    private double maintainPartSettlePrice;
    private double couponDiscountPrice;
    /**
     * Count of coupons applied, default 0; it is stored apart from couponDiscountPrice, so setting
     * one leaves the other unchanged.
     */
    private int usedCouponCount;
    private double reduction;
    private double needPayMoney;
    private boolean hiYangChePay;
    private double mutualCaseDeductiblePrice;       //互助案减免
    private double balanceDiscountPrice;            //用现支付的直减
    /**
     * Null until set; the setter keeps the caller's list reference and the getter returns that
     * same reference, so later changes to the list show through this object.
     */
    private List<MaintainPartPriceModel> maintainPartPriceModelList;
    /**
     * Self-paid amount, stored apart from the two reduction fields above and not combined with
     * them here.
     */
    private double deductibleExcess;   //自费项目


    public List<MaintainPartPriceModel> getMaintainPartPriceModelList() {
        return maintainPartPriceModelList;
    }

    public void setMaintainPartPriceModelList(List<MaintainPartPriceModel> maintainPartPriceModelList) {
        this.maintainPartPriceModelList = maintainPartPriceModelList;
    }

    public double getMaintainPartAmountPrice() {
        return maintainPartAmountPrice;
    }

    public void setMaintainPartAmountPrice(double maintainPartAmountPrice) {
        this.maintainPartAmountPrice = maintainPartAmountPrice;
    }

    public double getMaintainPartSettlePrice() {
        return maintainPartSettlePrice;
    }

    public void setMaintainPartSettlePrice(double maintainPartSettlePrice) {
        this.maintainPartSettlePrice = maintainPartSettlePrice;
    }

    public double getCouponDiscountPrice() {
        return couponDiscountPrice;
    }

    public void setCouponDiscountPrice(double couponDiscountPrice) {
        this.couponDiscountPrice = couponDiscountPrice;
    }

    public int getUsedCouponCount() {
        return usedCouponCount;
    }

    public void setUsedCouponCount(int usedCouponCount) {
        this.usedCouponCount = usedCouponCount;
    }

    public double getReduction() {
        return reduction;
    }

    public void setReduction(double reduction) {
        this.reduction = reduction;
    }

    public double getNeedPayMoney() {
        return needPayMoney;
    }

    public void setNeedPayMoney(double needPayMoney) {
        this.needPayMoney = needPayMoney;
    }

    public boolean isHiYangChePay() {
        return hiYangChePay;
    }

    public void setHiYangChePay(boolean hiYangChePay) {
        this.hiYangChePay = hiYangChePay;
    }

    public double getMutualCaseDeductiblePrice() {
        return mutualCaseDeductiblePrice;
    }

    public void setMutualCaseDeductiblePrice(double mutualCaseDeductiblePrice) {
        this.mutualCaseDeductiblePrice = mutualCaseDeductiblePrice;
    }

    public double getBalanceDiscountPrice() {
        return balanceDiscountPrice;
    }

    public void setBalanceDiscountPrice(double balanceDiscountPrice) {
        this.balanceDiscountPrice = balanceDiscountPrice;
    }

    public double getDeductibleExcess() {
        return deductibleExcess;
    }

    public void setDeductibleExcess(double deductibleExcess) {
        this.deductibleExcess = deductibleExcess;
    }
}
