/*
 * Holds a package's id, name, small picture and two prices; the accessors store and return the
 * values unchanged.
 */
package com.zenbeno.model;

/**
 * A promotion package shown in a recommended region.
 */
public class Promotion {

	private long keyId;
	private String name;
	private String gfSmallPicture;
	/**
	 * The prices are doubles, so binary rounding applies: 0.1 + 0.2 gives 0.30000000000000004, and
	 * shown amounts need formatting. Nothing here relates originalPrice to price.
	 */
	private double originalPrice;
	private double price;

	public long getKeyId() {
		return keyId;
	}
	public void setKeyId(long keyId) {
		this.keyId = keyId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getGfSmallPicture() {
		return gfSmallPicture;
	}
	public void setGfSmallPicture(String gfSmallPicture) {
		this.gfSmallPicture = gfSmallPicture;
	}
	public double getOriginalPrice() {
		return originalPrice;
	}
	public void setOriginalPrice(double originalPrice) {
		this.originalPrice = originalPrice;
	}
	public double getPrice() {
		return price;
	}
	public void setPrice(double price) {
		this.price = price;
	}
}
