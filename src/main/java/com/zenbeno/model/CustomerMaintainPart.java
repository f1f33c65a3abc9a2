/*
 * Read-only record of one maintenance part on an order: its identifiers, name and code, paint and
 * sheet-metal versions with list and settlement prices, and flags for deduction and discount
 * eligibility. There are getters only; the fields can be populated only by direct field access
 * such as reflection. Prices are doubles that default to 0.0, and numeric ids default to 0.
 */
package com.zenbeno.model;

public class CustomerMaintainPart {
    /**
     * 用户保险部件id
     */
    private long keyId;
    private String createTime;
    /**
     * 订单Id
     */
    private long orderId;
    /**
     * 订单名称
     */
    private String orderName;
    /**
     * 维保配件价格项Id
     */
    private long maintainPartPriceId;
    /**
     * 维保部件名
     */
    private String maintainPartName;
    /**
     * 维保部件码
     * 值对应 非保险
     */
    private String maintainPartCode;
    /**
     * 实际用用的上下漆版本
     */
    private String carVersion;
    /**
     * 是否直接抵扣费用部分
     */
    private boolean byDeduction;
    /**
     * 使用优惠劵之后是否可以抵扣费用部分
     */
    private boolean couponCanDeduction;
    /**
     * 是否支持优惠活动中的折扣价钱
     */
    private boolean discountPrice;
    /**
     * 喷漆价格
     */
    private double paintPrice;
    /**
     * 喷漆结算价格
     */
    private double settlePaintPrice;
    /**
     * 钣金版本
     */
    private String plateVersion;
    /**
     * 钣金价钱
     */
    private double  platePrice;
    /**
     * 钣金结算价
     */
    private double plateSettlePrice;
    /**
     * 部件文本描述
     */
    private String partTextExplain;
    /**
     * The only field without an explanatory note; it is returned as stored and may be null.
     */
    private String paintingTreasureOrderUrl;

    public long getKeyId() {
        return keyId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getOrderName() {
        return orderName;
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

    public String getCarVersion() {
        return carVersion;
    }

    /**
     * The three eligibility flags are stored independently, so any combination of true and false
     * can occur, and each reads false when absent.
     */
    public boolean isByDeduction() {
        return byDeduction;
    }

    public boolean isCouponCanDeduction() {
        return couponCanDeduction;
    }

    public boolean isDiscountPrice() {
        return discountPrice;
    }

    /**
     * Paint and sheet-metal prices each have a list value and a settlement value; nothing here
     * computes one from the other.
     */
    public double getPaintPrice() {
        return paintPrice;
    }

    public double getSettlePaintPrice() {
        return settlePaintPrice;
    }

    public String getPlateVersion() {
        return plateVersion;
    }

    public double getPlatePrice() {
        return platePrice;
    }

    public double getPlateSettlePrice() {
        return plateSettlePrice;
    }

    public String getPartTextExplain() {
        return partTextExplain;
    }

    public String getPaintingTreasureOrderUrl() {
        return paintingTreasureOrderUrl;
    }
}
