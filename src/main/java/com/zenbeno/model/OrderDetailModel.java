/*
 * Describes a single order in read-only form. Every field is private and has only a getter, and no
 * method writes the fields, so they can only be filled by reflection and callers cannot change
 * them afterwards. OrderModel holds one instance as its order field. Ids are longs, times and
 * coordinates are strings, and money amounts are doubles stored exactly as received.
 */
package com.zenbeno.model;

public class OrderDetailModel {
	
	/**
	 * keyId and orderId are separate fields, and nothing in this class ties one to the other.
	 */
	private long keyId;
	private String createTime;
	private String orderNo;
	private long cityId;
	private long customerId;
	private String mobile;
	private String orderName;
	private String orderType;
	private long garageId;
	private String garageName;
	private long serviceTypeId;
	private String serviceTypeCode;
	private long carId;
	private String carModel;
	private String carVersion;
	private String platformNumber;
	/**
	 * Each amount is stored as given, and orderAmountPrice is not computed here from productPrice,
	 * workHourPrice or filterPrice.
	 */
	private double productPrice;
	private double workHourPrice;
	private double filterPrice;
	private double orderAmountPrice;
	private String orderStatus;
	private String reservationTime;
	private String reportTime;
	private String enterShopTime;
	private String completeTime;
	private String complaintStatus;
	private boolean cancelOrder;
	/**
	 * A count held as an int, unlike the double couponDeductiblePrice that follows it.
	 */
	private int useCouponAmount;
	private double couponDeductiblePrice;
	private double balancePayment;
	private double onlinePayment;
	private String sourceProduct;
	/**
	 * The field and its getter getOurceType both use this spelling, so anything that maps by
	 * property name must use ourceType.
	 */
	private String ourceType;
	private String source;
	private String operationTime;
	private String doneOperation;
	private String currentState;
	/**
	 * The before and after maintenance picture URLs are each held in a single String, not a list.
	 */
	private String beforeMaintainUploadPictureUrls;
	private String endMaintainUploadPictureUrls;
	private boolean invoice;
	/**
	 * Longitude and latitude are strings, so callers must parse them before using them as numbers.
	 */
	private String lon;
	private String lat;
	private String location;
	private double reduction;
	private long couponId;
	private long orderId;
	private String expressOrderStatus;
	private String complaint;
	
	public long getKeyId() {
		return keyId;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public long getCityId() {
		return cityId;
	}
	public long getCustomerId() {
		return customerId;
	}
	public String getMobile() {
		return mobile;
	}
	public String getOrderName() {
		return orderName;
	}
	public String getOrderType() {
		return orderType;
	}
	public long getGarageId() {
		return garageId;
	}
	public String getGarageName() {
		return garageName;
	}
	public long getServiceTypeId() {
		return serviceTypeId;
	}
	public String getServiceTypeCode() {
		return serviceTypeCode;
	}
	public long getCarId() {
		return carId;
	}
	public String getCarModel() {
		return carModel;
	}
	public String getCarVersion() {
		return carVersion;
	}
	public String getPlatformNumber() {
		return platformNumber;
	}
	public double getProductPrice() {
		return productPrice;
	}
	public double getWorkHourPrice() {
		return workHourPrice;
	}
	public double getFilterPrice() {
		return filterPrice;
	}
	public double getOrderAmountPrice() {
		return orderAmountPrice;
	}
	public String getOrderStatus() {
		return orderStatus;
	}
	public String getReservationTime() {
		return reservationTime;
	}
	public String getReportTime() {
		return reportTime;
	}
	public String getEnterShopTime() {
		return enterShopTime;
	}
	public String getCompleteTime() {
		return completeTime;
	}
	public String getComplaintStatus() {
		return complaintStatus;
	}
	/**
	 * Boolean getters here use the is prefix, so their property names are cancelOrder and invoice.
	 */
	public boolean isCancelOrder() {
		return cancelOrder;
	}
	public int getUseCouponAmount() {
		return useCouponAmount;
	}
	public double getCouponDeductiblePrice() {
		return couponDeductiblePrice;
	}
	public double getBalancePayment() {
		return balancePayment;
	}
	public double getOnlinePayment() {
		return onlinePayment;
	}
	public String getSourceProduct() {
		return sourceProduct;
	}
	public String getOurceType() {
		return ourceType;
	}
	public String getSource() {
		return source;
	}
	public String getOperationTime() {
		return operationTime;
	}
	public String getDoneOperation() {
		return doneOperation;
	}
	public String getCurrentState() {
		return currentState;
	}
	public String getBeforeMaintainUploadPictureUrls() {
		return beforeMaintainUploadPictureUrls;
	}
	public String getEndMaintainUploadPictureUrls() {
		return endMaintainUploadPictureUrls;
	}
	public boolean isInvoice() {
		return invoice;
	}
	public String getLon() {
		return lon;
	}
	public String getLat() {
		return lat;
	}
	public String getLocation() {
		return location;
	}
	public double getReduction() {
		return reduction;
	}
	public long getCouponId() {
		return couponId;
	}
	public long getOrderId() {
		return orderId;
	}
	public String getExpressOrderStatus() {
		return expressOrderStatus;
	}
	public String getComplaint() {
		return complaint;
	}
}
