/*
 * Describes one package offer through getters only: its name, pictures, prices, city, promotion
 * type and sort value. Its private fields can therefore only be filled by reflection, and callers
 * cannot change them.
 */
package com.zenbeno.model;

public class PreferentialPackageServiceDetail {

	private long keyId;
	private String createTime;
	private String name;
	private String gfSmallPicture;
	private String gfBigPicture;
	private String detailPicture;
	private String pictureUrl;
	// 提货卡已售数量
	private int hasBuyNum;
	// 是否需要激活
	private boolean needActivate;
	
	/**
	 * originalPrice and price are separate doubles, and no discount is computed from them here.
	 */
	private double originalPrice;
	private double price;
	private long cityId;
	private String promotionType;
	/**
	 * Only stored here; nothing in this class orders by it.
	 */
	private int sort;
	
	public long getKeyId() {
		return keyId;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getName() {
		return name;
	}
	public String getGfSmallPicture() {
		return gfSmallPicture;
	}
	public String getGfBigPicture() {
		return gfBigPicture;
	}
	public String getDetailPicture() {
		return detailPicture;
	}
	public String getPictureUrl() {
		return pictureUrl;
	}
	public int getHasBuyNum() {
		return hasBuyNum;
	}
	public boolean isNeedActivate() {
		return needActivate;
	}
	public double getOriginalPrice() {
		return originalPrice;
	}
	public double getPrice() {
		return price;
	}
	public long getCityId() {
		return cityId;
	}
	public String getPromotionType() {
		return promotionType;
	}
	public int getSort() {
		return sort;
	}	
}
