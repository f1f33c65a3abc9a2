/*
 * Describes one coupon: its name, validity window, service content, deduction rule, benefit type
 * and channel logo, plus a selection flag. Values are plain fields behind getters and setters,
 * with no validation of dates, amounts or type codes. The constructor only sets the selection flag
 * to false, which is already the default for a boolean field, so a new coupon starts unselected.
 */
package com.zenbeno.model;

public class Coupons {
    /**
     * Boxed Integer, so an unset coupon id is null rather than 0, and callers unboxing it must
     * check for null first.
     */
    private Integer couponId;
    /**
     * 优惠劵名称
     */
    private String couponName;
    /**
     * 优惠劵有效期
     */
    private String expireDate;
    /**
     * 优惠劵服务内容
     */
    private String complimentaryQuota;
    /**
     * 服务工时费类型名称
     *
     */
    private String serviceTypeName;
    /**
     * 底油类型
     * BaseOilType
     */
    private String baseOilType;
    /**
     * 优惠劵摘要
     */
    private String summary;
    /**
     * 优惠劵规则
     */
    private String rule;
    /**
     * 全场优惠
     */
    private boolean discountAll;
    /**
     * 所属渠道的logourl
     */
    private String channelLogoUrl;
    /**
     * 抵扣事项，如10元消费满30元抵扣、8折
     */
    private String deductionQuota;
    /**
     * 优惠劵类型1：满减 2直降 3毛利提成
     */
    private int benefitType;
    /**
     * 开始有效期
     */
    private String startDate;
    /**
     * 默认未选中
     * true 选中
     * false 未选中
     */
    private boolean isSelect;

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getComplimentaryQuota() {
        return complimentaryQuota;
    }

    public void setComplimentaryQuota(String complimentaryQuota) {
        this.complimentaryQuota = complimentaryQuota;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public void setServiceTypeName(String serviceTypeName) {
        this.serviceTypeName = serviceTypeName;
    }

    public String getBaseOilType() {
        return baseOilType;
    }

    public void setBaseOilType(String baseOilType) {
        this.baseOilType = baseOilType;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    /**
     * True marks the coupon as applying to the whole range; the flag is not checked against
     * `serviceTypeName` or `baseOilType`.
     */
    public boolean isDiscountAll() {
        return discountAll;
    }

    public void setDiscountAll(boolean discountAll) {
        this.discountAll = discountAll;
    }

    public String getChannelLogoUrl() {
        return channelLogoUrl;
    }

    public void setChannelLogoUrl(String channelLogoUrl) {
        this.channelLogoUrl = channelLogoUrl;
    }

    /**
     * Free text, so a value such as `"满30减10"` must be parsed before it can be used in any
     * calculation.
     */
    public String getDeductionQuota() {
        return deductionQuota;
    }

    public void setDeductionQuota(String deductionQuota) {
        this.deductionQuota = deductionQuota;
    }

    /**
     * Assigning false here matches the field's default, so removing the line would not change the
     * starting state.
     */
    public Coupons(){
        isSelect = false;
    }

    public Integer getCouponId() {
        return couponId;
    }

    public void setCouponId(Integer couponId) {
        this.couponId = couponId;
    }

    /**
     * Primitive int, so a coupon whose type was never set reports 0, which is not one of the
     * documented codes 1, 2 or 3.
     */
    public int getBenefitType() {
        return benefitType;
    }

    /**
     * Any int is accepted; nothing limits the value to the documented codes.
     */
    public void setBenefitType(int benefitType) {
        this.benefitType = benefitType;
    }

    /**
     * Start and expiry dates are Strings, so ordering or expiry checks require parsing in a known
     * format.
     */
    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * The field is `isSelect` and the accessor is `isSelect()`, so under bean naming the property
     * appears as `select`.
     */
    public boolean isSelect() {
        return isSelect;
    }

    /**
     * The parameter is `select` while the field is `isSelect`, so the assignment needs no `this.`
     * prefix.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }
}
