/*
 * Holds the newest version's number, notice title and text, download address and whether the
 * update is forced, through plain getters and setters.
 */
package com.zenbeno.model;

/**
 * The newest version, as the version check answers it.
 */
public class CheckVersionModel {

	/**
	 * As an int, an absent versionCode reads 0, which is below any positive installed code.
	 */
	private int versionCode;
	private String title;
	private String content;
	private String updateUrl;
	/**
	 * forceUpdate is false unless set, so a missing flag reads as an optional update.
	 */
	private boolean forceUpdate;

	public int getVersionCode() {
		return versionCode;
	}
	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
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
	public String getUpdateUrl() {
		return updateUrl;
	}
	public void setUpdateUrl(String updateUrl) {
		this.updateUrl = updateUrl;
	}
	public boolean isForceUpdate() {
		return forceUpdate;
	}
	public void setForceUpdate(boolean forceUpdate) {
		this.forceUpdate = forceUpdate;
	}
}
