/*
 * Carries the details of one maintenance order in a single mutable object: order and shop
 * identity, car and damage data, line-item prices and counts, coupon, balance and payment amounts,
 * recharge plan texts, complaint and review data, and progress state. Each field has one getter
 * and one setter that store and return it unchanged. No amount is computed here or checked against
 * another, so any relation among the fields is up to the code that fills them.
 */
package com.zenbeno.model;

import java.util.List;

public class MaintainDetailModel {

    /**
     * The order id is a primitive int, so an unset id reads 0; by contrast, shopId is an Integer
     * and can be null.
     */
    private int maintainId;
    private String mobile;

    /**
     * Money on this order is float, while EstimatePriceModel uses double. If values move between
     * the two, they are widened or narrowed. Float keeps only about seven significant digits, so a
     * value such as 12345.67 is held only approximately.
     */
    private float customerMoney;
    private float cashAmount;
    /**
     * Declared as Integer rather than int, so null is possible, and unboxing a null into an int
     * throws NullPointerException.
     */
    private Integer shopId;
    private String platformNumber;
    private String carModel;
    private String shopAddress;
    private String shopMobile;
    private String smallPictureUrl;
    private String autoRepairShop;
    private String shopPictureUrl;
    /**
     * Null until set; the list is stored and returned by reference.
     */
    private List<CustomerMaintainPart> customerMaintainPartList;
    /**
     * Line-item prices and counts sit side by side, such as metalPlateMidPrice with
     * metalPlateMidNumber and paintPrice with paintNumber; each is stored on its own, and no
     * setter updates its partner or any total.
     */
    private float metalPlateHeavyPrice;
    private float metalPlateMidPrice;
    private float scanAmount;
    private float taskTimePrice;
    private float oilPrice;
    private float partPrice;
    /**
     * repairCredit is a float here but a String in IndexModel, so moving it between the two needs
     * conversion.
     */
    private float repairCredit;
    private float payAmount;
    /**
     * couponCount, usedCouponCount and customerCouponCount are three separate int counters with no
     * link in code; setting one leaves the others as they were.
     */
    private int couponCount;
    private float couponOffsetAmount;
    /**
     * paidBalance, payAmount, cashAmount, customerMoney and scanAmount are unlinked floats; the
     * class adds none of them, so any relation among them, such as a total, is not enforced here.
     */
    private float paidBalance;
    private float paintPrice;
    private int metalPlateMidNumber;
    private int metalPlateHeavyNumber;
    private int paintNumber;
    /**
     * reduction is an int, unlike the float money fields here and the double reduction in
     * EstimatePriceModel, so a fractional value such as 12.5 cannot be stored, and a cast to int
     * would keep 12.
     */
    private int reduction;
    private boolean notify;
    //评价
    private String comment;
    /**
     * Star rating as an int, 0 until set; no range is enforced.
     */
    private int star;

    private String complaint;
    private int complaintStatus;
    private String complaintStatusString;

    private int assessDamageType;
    private String assessDamageTypeString;
    /**
     * All uploaded picture URLs travel in one String; the class does not split it, so the
     * separator format is up to the code that sets and reads it.
     */
    private String uploadPictureUrls;
    private int maintainStatus;
    private String maintainStatusString;
    /**
     * Yes/no facts are stored as String, not boolean, so null, empty and arbitrary text are all
     * possible values.
     */
    private String isHaveInterDamage;
    private String isUseOriginalParts;
    /**
     * Times such as reportTime, consumedTime and operationTime are plain Strings; nothing here
     * parses or orders them.
     */
    private String reportTime;
    /**
     * The order number is a String separate from the int maintainId; neither is derived from the
     * other.
     */
    private String orderNo;
    private int usedCouponCount;
    private String consumedTime;
    /**
     * discount and the plan fields are Strings, including the recharge money amounts, so they must
     * be parsed before any arithmetic.
     */
    private String discount;
    private String plan1;
    private String plan1RechargeMoney;
    private String plan2RepairCredit;
    private String plan2RechargeMoney;
    private String plan2;
    private String payCashPlan;
    /**
     * Coordinates are Strings, so any map or distance calculation must parse them and handle null
     * or non-numeric text.
     */
    private String shopLat;
    private String shopLon;
    private int customerCouponCount;    //优惠券数量

    /**
     * doneOperation, currentState, orderStatus and operationTime are independent Strings next to
     * the numeric maintainStatus; no method derives one from another.
     */
    private String doneOperation;
    private String currentState;
    private boolean cancelMaintain;
    private String orderStatus;
    /**
     * Each String field is null until set, and its getter then returns null rather than an empty
     * string.
     */
    private String operationTime;

    public int getReduction() {
        return reduction;
    }

    public void setReduction(int reduction) {
        this.reduction = reduction;
    }

    public boolean isCancelMaintain() {
        return cancelMaintain;
    }

    public void setCancelMaintain(boolean cancelMaintain) {
        this.cancelMaintain = cancelMaintain;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getMaintainStatus() {
        return maintainStatus;
    }

    /**
     * Stores only the numeric code; maintainStatusString keeps its old value, so set both when the
     * status changes.
     */
    public void setMaintainStatus(int maintainStatus) {
        this.maintainStatus = maintainStatus;
    }

    public String getMaintainStatusString() {
        return maintainStatusString;
    }

    public void setMaintainStatusString(String maintainStatusString) {
        this.maintainStatusString = maintainStatusString;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPlatformNumber() {
        return platformNumber;
    }

    public void setPlatformNumber(String platformNumber) {
        this.platformNumber = platformNumber;
    }

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public String getIsHaveInterDamage() {
        return isHaveInterDamage;
    }

    public void setIsHaveInterDamage(String isHaveInterDamage) {
        this.isHaveInterDamage = isHaveInterDamage;
    }

    public String getIsUseOriginalParts() {
        return isUseOriginalParts;
    }

    public void setIsUseOriginalParts(String isUseOriginalParts) {
        this.isUseOriginalParts = isUseOriginalParts;
    }

    public String getAutoRepairShop() {
        return autoRepairShop;
    }

    public void setAutoRepairShop(String autoRepairShop) {
        this.autoRepairShop = autoRepairShop;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public String getShopLat() {
        return shopLat;
    }

    public void setShopLat(String shopLat) {
        this.shopLat = shopLat;
    }

    public String getShopLon() {
        return shopLon;
    }

    public void setShopLon(String shopLon) {
        this.shopLon = shopLon;
    }

    public String getUploadPictureUrls() {
        return uploadPictureUrls;
    }

    public void setUploadPictureUrls(String uploadPictureUrls) {
        this.uploadPictureUrls = uploadPictureUrls;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public int getAssessDamageType() {
        return assessDamageType;
    }

    /**
     * assessDamageTypeString is not updated here.
     */
    public void setAssessDamageType(int assessDamageType) {
        this.assessDamageType = assessDamageType;
    }

    public String getAssessDamageTypeString() {
        return assessDamageTypeString;
    }

    public void setAssessDamageTypeString(String assessDamageTypeString) {
        this.assessDamageTypeString = assessDamageTypeString;
    }

    public int getComplaintStatus() {
        return complaintStatus;
    }

    /**
     * complaintStatusString stays unchanged; set both fields to keep the code and its text
     * consistent.
     */
    public void setComplaintStatus(int complaintStatus) {
        this.complaintStatus = complaintStatus;
    }

    public String getComplaint() {
        return complaint;
    }

    public void setComplaint(String complaint) {
        this.complaint = complaint;
    }

    public String getComplaintStatusString() {
        return complaintStatusString;
    }

    public void setComplaintStatusString(String complaintStatusString) {
        this.complaintStatusString = complaintStatusString;
    }

    public boolean isNotify() {
        return notify;
    }

    public void setNotify(boolean notify) {
        this.notify = notify;
    }

    public int getPaintNumber() {
        return paintNumber;
    }

    public void setPaintNumber(int paintNumber) {
        this.paintNumber = paintNumber;
    }

    public float getPaintPrice() {
        return paintPrice;
    }

    public void setPaintPrice(float paintPrice) {
        this.paintPrice = paintPrice;
    }

    public int getMetalPlateMidNumber() {
        return metalPlateMidNumber;
    }

    public void setMetalPlateMidNumber(int metalPlateMidNumber) {
        this.metalPlateMidNumber = metalPlateMidNumber;
    }

    public int getMetalPlateHeavyNumber() {
        return metalPlateHeavyNumber;
    }

    public void setMetalPlateHeavyNumber(int metalPlateHeavyNumber) {
        this.metalPlateHeavyNumber = metalPlateHeavyNumber;
    }

    public float getMetalPlateMidPrice() {
        return metalPlateMidPrice;
    }

    public void setMetalPlateMidPrice(float metalPlateMidPrice) {
        this.metalPlateMidPrice = metalPlateMidPrice;
    }

    public float getMetalPlateHeavyPrice() {
        return metalPlateHeavyPrice;
    }

    public void setMetalPlateHeavyPrice(float metalPlateHeavyPrice) {
        this.metalPlateHeavyPrice = metalPlateHeavyPrice;
    }

    public float getTaskTimePrice() {
        return taskTimePrice;
    }

    public void setTaskTimePrice(float taskTimePrice) {
        this.taskTimePrice = taskTimePrice;
    }

    public float getOilPrice() {
        return oilPrice;
    }

    public void setOilPrice(float oilPrice) {
        this.oilPrice = oilPrice;
    }

    public float getPartPrice() {
        return partPrice;
    }

    public void setPartPrice(float partPrice) {
        this.partPrice = partPrice;
    }

    public float getRepairCredit() {
        return repairCredit;
    }

    public void setRepairCredit(float repairCredit) {
        this.repairCredit = repairCredit;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public float getPayAmount() {
        return payAmount;
    }

    /**
     * Stores the value as given; it is not recomputed from prices, coupons or paidBalance, and a
     * negative value is kept.
     */
    public void setPayAmount(float payAmount) {
        this.payAmount = payAmount;
    }

    public float getCustomerMoney() {
        return customerMoney;
    }

    public void setCustomerMoney(float customerMoney) {
        this.customerMoney = customerMoney;
    }

    public float getCashAmount() {
        return cashAmount;
    }

    public void setCashAmount(float cashAmount) {
        this.cashAmount = cashAmount;
    }

    public int getUsedCouponCount() {
        return usedCouponCount;
    }

    public void setUsedCouponCount(int usedCouponCount) {
        this.usedCouponCount = usedCouponCount;
    }

    public float getCouponOffsetAmount() {
        return couponOffsetAmount;
    }

    public void setCouponOffsetAmount(float couponOffsetAmount) {
        this.couponOffsetAmount = couponOffsetAmount;
    }

    public float getPaidBalance() {
        return paidBalance;
    }

    public void setPaidBalance(float paidBalance) {
        this.paidBalance = paidBalance;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getConsumedTime() {
        return consumedTime;
    }

    public void setConsumedTime(String consumedTime) {
        this.consumedTime = consumedTime;
    }

    public String getShopMobile() {
        return shopMobile;
    }

    public void setShopMobile(String shopMobile) {
        this.shopMobile = shopMobile;
    }

    public String getSmallPictureUrl() {
        return smallPictureUrl;
    }

    public void setSmallPictureUrl(String smallPictureUrl) {
        this.smallPictureUrl = smallPictureUrl;
    }

    public int getMaintainId() {
        return maintainId;
    }

    public void setMaintainId(int maintainId) {
        this.maintainId = maintainId;
    }

    public float getScanAmount() {
        return scanAmount;
    }

    public void setScanAmount(float scanAmount) {
        this.scanAmount = scanAmount;
    }

    public String getOperationTime() {
        return operationTime;
    }

    public void setOperationTime(String operationTime) {
        this.operationTime = operationTime;
    }

    public String getDoneOperation() {
        return doneOperation;
    }

    public void setDoneOperation(String doneOperation) {
        this.doneOperation = doneOperation;
    }

    public String getCurrentState() {
        return currentState;
    }

    public void setCurrentState(String currentState) {
        this.currentState = currentState;
    }

    /**
     * Returns null when no shop id was set, so assign the result to an int only after a null
     * check.
     */
    public Integer getShopId() {
        return shopId;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public String getShopPictureUrl() {
        return shopPictureUrl;
    }

    public void setShopPictureUrl(String shopPictureUrl) {
        this.shopPictureUrl = shopPictureUrl;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object's data.
     */
    public List<CustomerMaintainPart> getCustomerMaintainPartList() {
        return customerMaintainPartList;
    }

    public void setCustomerMaintainPartList(List<CustomerMaintainPart> customerMaintainPartList) {
        this.customerMaintainPartList = customerMaintainPartList;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /**
     * plan1 and plan2 each have their own money field, and plan2 also has a repair-credit field;
     * each is set by its own setter, and none is filled from another.
     */
    public String getPlan1() {
        return plan1;
    }

    public void setPlan1(String plan1) {
        this.plan1 = plan1;
    }

    public String getPlan2() {
        return plan2;
    }

    public void setPlan2(String plan2) {
        this.plan2 = plan2;
    }

    public String getPlan1RechargeMoney() {
        return plan1RechargeMoney;
    }

    public void setPlan1RechargeMoney(String plan1RechargeMoney) {
        this.plan1RechargeMoney = plan1RechargeMoney;
    }

    public String getPlan2RechargeMoney() {
        return plan2RechargeMoney;
    }

    public void setPlan2RechargeMoney(String plan2RechargeMoney) {
        this.plan2RechargeMoney = plan2RechargeMoney;
    }

    public String getPlan2RepairCredit() {
        return plan2RepairCredit;
    }

    public void setPlan2RepairCredit(String plan2RepairCredit) {
        this.plan2RepairCredit = plan2RepairCredit;
    }

    public String getPayCashPlan() {
        return payCashPlan;
    }

    public void setPayCashPlan(String payCashPlan) {
        this.payCashPlan = payCashPlan;
    }

    public int getCustomerCouponCount() {
        return customerCouponCount;
    }

    public void setCustomerCouponCount(int customerCouponCount) {
        this.customerCouponCount = customerCouponCount;
    }

    /**
     * Review text and star rating are set separately; setComment neither clears nor requires star.
     */
    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getStar() {
        return star;
    }

    /**
     * Stores any int, including 0 or a negative value; there is no clamp to a star range.
     */
    public void setStar(int star) {
        this.star = star;
    }
}
