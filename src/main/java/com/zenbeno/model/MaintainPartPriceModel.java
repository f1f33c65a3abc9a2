/*
 * Describes one part's pricing line: id, name and code, customer, paint and settle prices,
 * deduction and coupon flags, explanatory text, an order URL, and coupon details. Only verify can
 * be changed through a method; every other field has just a getter. No constructor is declared, so
 * within this class those fields start at 0, false or null.
 */
package com.zenbeno.model;

public class MaintainPartPriceModel {

    private long maintainPartPriceId;
    private String maintainPartName;
    private String maintainPartCode;
    private double customerPayPrice;
    private double paintPrice;
    private double paintSettlePrice;
    private boolean couponCanDiscount;
    /**
     * byDeduction and byMutualCaseDeduction are separate flags, so a part can report both, either
     * or neither; nothing here makes them exclusive.
     */
    private boolean byDeduction;                    //是否用现支付直减
    private boolean byMutualCaseDeduction;          //使用互助案减免
    private boolean discountPrice;
    private String partTextExplain;
    private String paintingTreasureOrderUrl;
    private boolean verify;                 //是否已经确认
    /**
     * An unset couponId reads 0 because it is a primitive long, while an unset couponName reads
     * null.
     */
    private long couponId;
    private String couponName;


    public boolean isVerify() {
        return verify;
    }

    public void setVerify(boolean verify) {
        this.verify = verify;
    }

    public long getMaintainPartPriceId() {
        return maintainPartPriceId;
    }

    public String getMaintainPartName() {
        return maintainPartName;
    }

    public String getMaintainPartCode() {
        return maintainPartCode;
    }

    public double getPaintPrice() {
        return paintPrice;
    }

    public double getPaintSettlePrice() {
        return paintSettlePrice;
    }

    public boolean isCouponCanDiscount() {
        return couponCanDiscount;
    }

    public boolean isByDeduction() {
        return byDeduction;
    }

    public boolean isDiscountPrice() {
        return discountPrice;
    }

    public String getPartTextExplain() {
        return partTextExplain;
    }

    public String getPaintingTreasureOrderUrl() {
        return paintingTreasureOrderUrl;
    }

    public long getCouponId() {
        return couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public boolean isByMutualCaseDeduction() {
        return byMutualCaseDeduction;
    }

    public double getCustomerPayPrice() {
        return customerPayPrice;
    }
}
