/*
 * Holds a comment's text and creation time. As a Serializable type with no declared
 * serialVersionUID, it gets a serial id derived from its fields, so that id changes when the
 * fields change.
 */
package com.zenbeno.model;

import java.io.Serializable;

/**
 * A user comment on a service.
 */
public class Comment implements Serializable {

	private String content;
	private String createTime;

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
}
