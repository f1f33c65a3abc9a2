/*
 * Holds what a share needs: a title, a summary, the link to share and an icon address, all as
 * plain Strings.
 */
package com.zenbeno.model;

/**
 * What a share shows.
 */
public class ShareModel {

	private String title;
	private String summary;
	/**
	 * No field is checked, so a share built from an unset model passes nulls on.
	 */
	private String shareLink;
	private String iconUrl;

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getSummary() {
		return summary;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public String getShareLink() {
		return shareLink;
	}
	public void setShareLink(String shareLink) {
		this.shareLink = shareLink;
	}
	public String getIconUrl() {
		return iconUrl;
	}
	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}
}
