/*
 * Holds one pushed message: its key, push type, related order id, url, title, body, creation time
 * and read flag. Each is behind a plain accessor pair.
 */
package com.zenbeno.model;

/**
 * A pushed message.
 */
public class PushMessageModel {

	private int keyId;
	private int pushType;
	/**
	 * orderId is an int, so a message without an order reads 0 rather than null.
	 */
	private int orderId;
	private String url;
	private String title;
	private String content;
	private String createTime;
	/**
	 * read defaults to false, and setRead changes only this field; keeping the change anywhere
	 * else is up to the caller.
	 */
	private boolean read;

	public int getKeyId() {
		return keyId;
	}
	public void setKeyId(int keyId) {
		this.keyId = keyId;
	}
	public int getPushType() {
		return pushType;
	}
	public void setPushType(int pushType) {
		this.pushType = pushType;
	}
	public int getOrderId() {
		return orderId;
	}
	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public boolean isRead() {
		return read;
	}
	public void setRead(boolean read) {
		this.read = read;
	}
}
