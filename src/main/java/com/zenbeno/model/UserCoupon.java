/*
 * Holds one user coupon or benefit record as plain fields, with no behaviour beyond reading and
 * writing them: car and customer links, service type, a validity window kept as unparsed text,
 * usage counters, mutual-plan apportionment figures, display texts and URLs, and capability flags.
 * Twenty-five of the 55 fields have only a getter. An instance built with new keeps 0, false or
 * null in those fields, and only reflection-based deserialization can fill them. No method
 * validates a field or relates one field to another, so callers must check ranges, nulls and date
 * formats themselves.
 */
package com.zenbeno.model;

/**
 * There is no explicit constructor and no equals, hashCode or toString, so two instances with
 * equal values are different map keys and print as class name plus hash.
 */
public class UserCoupon {

    /**
     * Ids are primitive long, so an id the source left out reads as 0 and cannot be told apart
     * from a real id of 0.
     */
    private long couponId;
    private long carId;
    private String name;
    private String summary;
    private String picture;
    private long serviceTypeId;
    private String serviceTypeName;
    private String serviceTypeCode;
    private boolean offerCarModel;
    private long customerId;
    private long benefitId;
    /**
     * Start and expiry stay as raw text; nothing here parses or compares them, so a validity check
     * needs the caller to parse both with one shared format.
     */
    private String startDate;
    private String expireDate;

    private String platformNumber;
    /**
     * Status is free text with no fixed set of values in this class, so compare it with equals,
     * not ==.
     */
    private String activeStatus;
    private long accessChannelId;
    /**
     * This is the only float field, so an amount with cents is held approximately, unlike the
     * double apportionMoney and the int addedMoney.
     */
    private float carriage;
    private long planId;
    /**
     * verify and needCheck are separate flags that nothing here keeps in step.
     */
    private boolean verify;

    //免费领取获得的总次数
    private  int totalAmount;
    //领取次数
    private  int remainAmount;

    /**
     * The class never derives a per-case share from apportionMoney and apportionCaseCount; any
     * such division is the caller's and must handle a count of zero.
     */
    private String applicantType;
    private long apportionCaseCount; //家数
    private double apportionMoney;  //分配金额
    private String instanceStatus;
    private String joinTime;
    private long mutualInstanceId;
    private String mutualProductType;
    private String planName;

    private boolean supportContainer;
    private boolean supportEnterShopScan;
    private String buttonText;
    private boolean needCheck;
    private int addedMoney;

    /**
     * The field keeps the is prefix, so a mapper that binds by field name uses the key isStart,
     * while bean accessors derive the property start from isStart(); isUsed has the same split.
     */
    private boolean isStart;
    private String startTimeTip;

    private long inspectionReportId;

    private boolean supportScan;//是否支持核销码索取发票

    private String autoProductOrderStatus;//快修免费使用日志 状态

    /**
     * These ids, quotas and texts are strings, so complimentaryQuota and deductionQuota must be
     * parsed before any arithmetic and are null when the source omits them.
     */
    private String expressOrderId;
    private String prizeBenefitId;
    private String msg;
    private String timeLimit;
    private String paintingTreasureOrderUrl;
    private String couponName;
    private String complimentaryQuota;
    private String deductionQuota;
    private boolean isUsed;
    private String baseOilType;
    private String rule;

    /**
     * benefitType and appIndex are plain ints whose codes are not defined here; an absent value
     * reads as 0.
     */
    private int benefitType;
    private int appIndex;
    private boolean discountAll;

    private String channelLogoUrl;

    /**
     * Held as plain text with no format check.
     */
    private String phone;

    public boolean isVerify() {
        return verify;
    }

    public void setVerify(boolean verify) {
        this.verify = verify;
    }

    public float getCarriage() {
        return carriage;
    }

    public void setCarriage(float carriage) {
        this.carriage = carriage;
    }

    public long getPlanId() {
        return planId;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public String getApplicantType() {
        return applicantType;
    }

    public void setApplicantType(String applicantType) {
        this.applicantType = applicantType;
    }

    public long getApportionCaseCount() {
        return apportionCaseCount;
    }

    public void setApportionCaseCount(long apportionCaseCount) {
        this.apportionCaseCount = apportionCaseCount;
    }

    public double getApportionMoney() {
        return apportionMoney;
    }

    public void setApportionMoney(double apportionMoney) {
        this.apportionMoney = apportionMoney;
    }

    public String getInstanceStatus() {
        return instanceStatus;
    }

    public void setInstanceStatus(String instanceStatus) {
        this.instanceStatus = instanceStatus;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public long getMutualInstanceId() {
        return mutualInstanceId;
    }

    public void setMutualInstanceId(long mutualInstanceId) {
        this.mutualInstanceId = mutualInstanceId;
    }

    public String getMutualProductType() {
        return mutualProductType;
    }

    public void setMutualProductType(String mutualProductType) {
        this.mutualProductType = mutualProductType;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getPlatformNumber() {
        return platformNumber;
    }

    public void setPlatformNumber(String platformNumber) {
        this.platformNumber = platformNumber;
    }

    public long getCouponId() {
        return couponId;
    }

    public long getCarId() {
        return carId;
    }

    public String getName() {
        return name;
    }

    public String getSummary() {
        return summary;
    }

    public String getPicture() {
        return picture;
    }

    public long getServiceTypeId() {
        return serviceTypeId;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public String getServiceTypeCode() {
        return serviceTypeCode;
    }

    public boolean isOfferCarModel() {
        return offerCarModel;
    }

    public long getCustomerId() {
        return customerId;
    }

    public long getBenefitId() {
        return benefitId;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getExpireDate() {
        return expireDate;
    }


    /**
     * There is no setter, and nothing keeps this count non-negative or at least remainAmount; it
     * is returned exactly as stored.
     */
    public int getTotalAmount() {
        return totalAmount;
    }

    /**
     * Returned as stored, with no setter; nothing here decrements it when a coupon is used, since
     * setUsed touches only isUsed.
     */
    public int getRemainAmount() {
        return remainAmount;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    public long getAccessChannelId() {
        return accessChannelId;
    }

    public boolean isSupportContainer() {
        return supportContainer;
    }

    public boolean isSupportEnterShopScan() {
        return supportEnterShopScan;
    }

    public String getButtonText() {
        return buttonText;
    }

    public boolean isNeedCheck() {
        return needCheck;
    }

    public int getAddedMoney() {
        return addedMoney;
    }

    /**
     * Reads the isStart flag; startTimeTip is stored separately, and no code here derives either
     * value from the dates.
     */
    public boolean isStart() {
        return isStart;
    }

    public String getStartTimeTip() {
        return startTimeTip;
    }


    public long getInspectionReportId() {
        return inspectionReportId;
    }

    public boolean isSupportScan() {
        return supportScan;
    }

    public void setSupportScan(boolean supportScan) {
        this.supportScan = supportScan;
    }

    public String getAutoProductOrderStatus() {
        return autoProductOrderStatus;
    }

    public void setAutoProductOrderStatus(String autoProductOrderStatus) {
        this.autoProductOrderStatus = autoProductOrderStatus;
    }

    public String getExpressOrderId() {
        return expressOrderId;
    }

    public void setExpressOrderId(String expressOrderId) {
        this.expressOrderId = expressOrderId;
    }

    public String getPrizeBenefitId() {
        return prizeBenefitId;
    }

    public void setPrizeBenefitId(String prizeBenefitId) {
        this.prizeBenefitId = prizeBenefitId;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

    public String getPaintingTreasureOrderUrl() {
        return paintingTreasureOrderUrl;
    }

    public void setPaintingTreasureOrderUrl(String paintingTreasureOrderUrl) {
        this.paintingTreasureOrderUrl = paintingTreasureOrderUrl;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getComplimentaryQuota() {
        return complimentaryQuota;
    }

    public void setComplimentaryQuota(String complimentaryQuota) {
        this.complimentaryQuota = complimentaryQuota;
    }

    public String getDeductionQuota() {
        return deductionQuota;
    }

    public void setDeductionQuota(String deductionQuota) {
        this.deductionQuota = deductionQuota;
    }

    public boolean isUsed() {
        return isUsed;
    }

    public void setUsed(boolean used) {
        isUsed = used;
    }


    public String getBaseOilType() {
        return baseOilType;
    }

    public void setBaseOilType(String baseOilType) {
        this.baseOilType = baseOilType;
    }


    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public int getBenefitType() {
        return benefitType;
    }

    public void setBenefitType(int benefitType) {
        this.benefitType = benefitType;
    }

    public int getAppIndex() {
        return appIndex;
    }

    public void setAppIndex(int appIndex) {
        this.appIndex = appIndex;
    }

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
