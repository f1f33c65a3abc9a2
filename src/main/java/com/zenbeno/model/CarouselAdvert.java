/*
 * Pairs a picture address with the link it leads to; both stay null until their setters run.
 */
package com.zenbeno.model;

/**
 * A carousel advert of the home page.
 */
public class CarouselAdvert {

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
