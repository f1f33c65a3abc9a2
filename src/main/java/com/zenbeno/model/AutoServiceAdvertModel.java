/*
 * Plain data holder grouping three lists for one view: carousel adverts, service entries and
 * recommended regions. Each setter stores the list it is given and each getter returns that same
 * list, with no copying or null checks, so a caller that changes a returned list changes the
 * model.
 */
package com.zenbeno.model;

import java.util.List;

public class AutoServiceAdvertModel {

    /**
     * 轮播广告图
     */
    private List<CarouselAdvert> carouselAdvertList;
    /**
     * 服务列表
     */
    private List<ServiceEnter> serviceListEnter;

    /**
     * 推荐商圈
     */
    private List<RecommendRegionListModel> recommendRegionListModelList;

    public List<CarouselAdvert> getCarouselAdvertList() {
        return carouselAdvertList;
    }

    public void setCarouselAdvertList(List<CarouselAdvert> carouselAdvertList) {
        this.carouselAdvertList = carouselAdvertList;
    }

    public List<ServiceEnter> getServiceListEnter() {
        return serviceListEnter;
    }

    public void setServiceListEnter(List<ServiceEnter> serviceListEnter) {
        this.serviceListEnter = serviceListEnter;
    }

    public List<RecommendRegionListModel> getRecommendRegionListModelList() {
        return recommendRegionListModelList;
    }

    public void setRecommendRegionListModelList(List<RecommendRegionListModel> recommendRegionListModelList) {
        this.recommendRegionListModelList = recommendRegionListModelList;
    }
}
