package com.zenbeno.model;

/**
 * A line of the old home page's news bar.
 */
public class FloatingBar {

	/**
	 * The only field; null until set.
	 */
	private String content;

	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
}
