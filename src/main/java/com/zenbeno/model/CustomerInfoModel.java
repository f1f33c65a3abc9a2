/*
 * Read-only view of a customer together with the bound car: contact details, city, registration
 * channel and source, WeChat profile fields, car and brand identifiers, and an account balance.
 * The class has getters only and no setters or declared constructor, so its private fields can be
 * filled only by something that writes them directly, such as reflection. Id fields are primitive
 * longs that read 0 when absent, while text fields read null.
 */
package com.zenbeno.model;

public class CustomerInfoModel {
    /**
     * 客户Id
     */
    private long customerId;
    /**
     * 电话号码
     */
    private String mobile;
    /**
     * 城市id
     */
    private long cityId;
    /**
     * 城市名
     */
    private String cityName;
    /**
     * 信息来源渠道ID
     */
    private long accessChannelId;
    /**
     * 信息来源渠道名
     */
    private String channelName;
    /**
     * 用户注册时间
     */
    private String registrationTime;
    /**
     * 业务来源
     * TSM WECHAT
     */
    private String sourceProduct;
    /**
     * WX公众号　IOS　安卓
     */
    private String sourceType;
    /**
     * 渠道注册时的标识
     */
    private String source;
    /**
     * 微信openId
     */
    private String openId;
    /**
     * 微信昵称
     */
    private String nickName;
    /**
     * 微信头像
     */
    private String headPortraitUrl;
    /**
     * 车辆Id
     */
    private long carId;
    /**
     * 车牌号
     */
    private String platformNumber;
    /**
     * 车型名
     */
    private String carModel;
    /**
     * 车辆绑定时间
     */
    private String bindCarTime;
    /**
     * 车型级别Id
     */
    private String levelId;
    /**
     * 平台品牌id
     */
    private long hiCarBrandId;
    /**
     * 平台车系id
     */
    private long hiSeriesId;
    /**
     *品牌logo的url
     */
    private String brandImageUrl;
    /**
     * 余额
     */
    private double balance;

    public long getCustomerId() {
        return customerId;
    }

    public String getMobile() {
        return mobile;
    }

    public long getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public long getAccessChannelId() {
        return accessChannelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getRegistrationTime() {
        return registrationTime;
    }

    public String getSourceProduct() {
        return sourceProduct;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getSource() {
        return source;
    }

    public String getOpenId() {
        return openId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public long getCarId() {
        return carId;
    }

    public String getPlatformNumber() {
        return platformNumber;
    }

    public String getCarModel() {
        return carModel;
    }

    public String getBindCarTime() {
        return bindCarTime;
    }

    public String getLevelId() {
        return levelId;
    }

    /**
     * The platform brand and series ids are longs, whereas `levelId` is a String, so they cannot
     * be compared without converting one side.
     */
    public long getHiCarBrandId() {
        return hiCarBrandId;
    }

    public long getHiSeriesId() {
        return hiSeriesId;
    }

    public String getBrandImageUrl() {
        return brandImageUrl;
    }

    /**
     * A double, so binary floating-point rounding applies; for example, 0.1 + 0.2 does not equal
     * exactly 0.3.
     */
    public double getBalance() {
        return balance;
    }
}
