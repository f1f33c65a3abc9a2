/*
 * Groups a titled block of recommended regions with a promotion and an advert type number. The
 * setters store what they receive without checks.
 */
package com.zenbeno.model;

import java.util.List;

public class RecommendRegionListModel {
	
	private Promotion promotion;
	private String title;
	/**
	 * An int code that this class stores without interpreting.
	 */
	private int advertType;
	private List<RecommendRegion> recommendRegionList;
	
	public Promotion getPromotion() {
		return promotion;
	}
	public void setPromotion(Promotion promotion) {
		this.promotion = promotion;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public int getAdvertType() {
		return advertType;
	}
	public void setAdvertType(int advertType) {
		this.advertType = advertType;
	}
	public List<RecommendRegion> getRecommendRegionList() {
		return recommendRegionList;
	}
	public void setRecommendRegionList(
			List<RecommendRegion> recommendRegionList) {
		this.recommendRegionList = recommendRegionList;
	}
}
