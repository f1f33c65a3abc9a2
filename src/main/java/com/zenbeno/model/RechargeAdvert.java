package com.zenbeno.model;

/**
 * The recharge advert of the old home page.
 */
public class RechargeAdvert {

	/**
	 * Both fields are null until set.
	 */
	private String pictureUrl;
	private String link;

	public String getPictureUrl() {
		return pictureUrl;
	}
	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}
	public String getLink() {
		return link;
	}
	public void setLink(String link) {
		this.link = link;
	}
}
