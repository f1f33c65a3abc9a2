/*
 * Collects the inputs for a dispatch or shipping request: contact phone and address, car model and
 * car id, a name, courier company, status code, tracking number and coupon id. There are setters
 * only, so the values can be read back only through direct field access such as reflection.
 */
package com.zenbeno.model;

public class DispatchInfoModel {
    /**
     * 联系人手机
     */
    private String mobile;
    /**
     * 联系人地址
     */
    private String address;
    /**
     * （在详情页点击保险可以跳转到列表页，选择一个保险把id传回来）
     */
    private Long  keyId = null;
    /**
     * 车型名
     */
    private String carModel;
    /**
     * （不可以为空，需要是绑定车的id，选择默认车的id或handler给默认值）
     */
    private long carDetailId;
    /**
     * 名称（有字符限制规则）crm
     */
    private String name;
    /**
     * 仓库 宅急送 申通等，
     */
    private String expressCompany;
    /**
     * 宅急送传crm1 申通传crm2 可为NULL
     *
     */
    private String expressOrderStatus;
    /**
     * 快递单号，可为空
     */
    private String expressNo;
    /**
     * 优惠券id（可以为空）
     */
    private long couponId;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCarDetailId(long carDetailId) {
        this.carDetailId = carDetailId;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    /**
     * Primitive long, so a request without a coupon still carries 0; unlike `keyId`, there is no
     * null state.
     */
    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public void setExpressCompany(String expressCompany) {
        this.expressCompany = expressCompany;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public void setExpressOrderStatus(String expressOrderStatus) {
        this.expressOrderStatus = expressOrderStatus;
    }

    /**
     * Takes a primitive long that is autoboxed into the Long field. Once this is called, `keyId`
     * can no longer return to its initial null through this setter.
     */
    public void setKeyId(long keyId) {
        this.keyId = keyId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }
}
