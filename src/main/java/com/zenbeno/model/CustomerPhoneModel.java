/*
 * Holds four contact phone numbers for the maintenance report, maintenance service, maintenance
 * complaints and service complaints, each a String behind a getter and setter.
 */
package com.zenbeno.model;

public class CustomerPhoneModel {

    /**
     * 维修报告 电话
     */
    private String maintainReportPhone;

    /**
     * 维保服务电话
     */
    private String maintainServicePhone;

    /**
     * 维修投诉电话
     */
    private String maintainComplaintPhone;

    /**
     * 服务投诉电话
     */
    private String serviceComplaintPhone;

    /**
     * Returns null until the setter runs; no format is checked.
     */
    public String getMaintainReportPhone() {
        return maintainReportPhone;
    }

    public void setMaintainReportPhone(String maintainReportPhone) {
        this.maintainReportPhone = maintainReportPhone;
    }

    public String getMaintainServicePhone() {
        return maintainServicePhone;
    }

    public void setMaintainServicePhone(String maintainServicePhone) {
        this.maintainServicePhone = maintainServicePhone;
    }

    public String getMaintainComplaintPhone() {
        return maintainComplaintPhone;
    }

    public void setMaintainComplaintPhone(String maintainComplaintPhone) {
        this.maintainComplaintPhone = maintainComplaintPhone;
    }

    public String getServiceComplaintPhone() {
        return serviceComplaintPhone;
    }

    public void setServiceComplaintPhone(String serviceComplaintPhone) {
        this.serviceComplaintPhone = serviceComplaintPhone;
    }
}
