/*
 * Holds one bottom advert's name, sub-name, picture, link, type and jump type. Each field is set
 * and read only through its own accessor pair, and no accessor checks its value.
 */
package com.zenbeno.model;

/**
 * An advert at the bottom of the old home page.
 */
public class BottomAdvert {

	private String name;
	private String subName;
	private String pictureUrl;
	private String link;
	private String type;
	/**
	 * jumpType is an int while type is a String, so an unset jumpType reads 0 and can't be told
	 * apart from a sent 0.
	 */
	private int jumpType;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getSubName() {
		return subName;
	}
	public void setSubName(String subName) {
		this.subName = subName;
	}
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
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public int getJumpType() {
		return jumpType;
	}
	public void setJumpType(int jumpType) {
		this.jumpType = jumpType;
	}
}
