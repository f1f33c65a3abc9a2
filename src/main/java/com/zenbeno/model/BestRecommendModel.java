/*
 * Carries one recommendation: the refill flag, the combined recommendation text and the parts that
 * text is described as built from, namely oil grade, viscosity, base oil type and sales name. All
 * six are Strings stored as given; nothing here assembles bestRecommend from the other fields, so
 * callers keep them in step.
 */
package com.zenbeno.model;

public class BestRecommendModel {
    /**
     * 是否加注
     */
    private String refilled;
    /**
     * 推荐内容，油号+粘度+基础油类型+销售名称
     */
    private String bestRecommend;
    /**
     * 销售名称
     */
    private String salesName;
    /**
     * 基础油类型
     */
    private String baseOilType;
    /**
     * 粘度
     */
    private String viscosity;
    /**
     * 油号
     */
    private String oilGrade;

    /**
     * The refill flag is text rather than a boolean, so callers compare its string value.
     */
    public String getRefilled() {
        return refilled;
    }

    public void setRefilled(String refilled) {
        this.refilled = refilled;
    }

    public String getBestRecommend() {
        return bestRecommend;
    }

    public void setBestRecommend(String bestRecommend) {
        this.bestRecommend = bestRecommend;
    }

    public String getSalesName() {
        return salesName;
    }

    public void setSalesName(String salesName) {
        this.salesName = salesName;
    }

    public String getBaseOilType() {
        return baseOilType;
    }

    public void setBaseOilType(String baseOilType) {
        this.baseOilType = baseOilType;
    }

    public String getViscosity() {
        return viscosity;
    }

    public void setViscosity(String viscosity) {
        this.viscosity = viscosity;
    }

    public String getOilGrade() {
        return oilGrade;
    }

    public void setOilGrade(String oilGrade) {
        this.oilGrade = oilGrade;
    }
}
