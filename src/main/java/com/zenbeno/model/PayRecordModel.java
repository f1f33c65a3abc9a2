/*
 * Wraps a list of spending records in one content field, which is read and replaced through its
 * getter and setter.
 */
package com.zenbeno.model;

import java.util.List;

public class PayRecordModel {
	
	private List<SpendingRecordModel> content;

	public List<SpendingRecordModel> getContent() {
		return content;
	}

	public void setContent(List<SpendingRecordModel> content) {
		this.content = content;
	}	
}
