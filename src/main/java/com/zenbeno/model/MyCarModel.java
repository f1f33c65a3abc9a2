package com.zenbeno.model;

import java.util.List;

/**
 * A page of the customer's cars.
 */
public class MyCarModel {

	/**
	 * Null until set; returned as stored, not copied.
	 */
	private List<MyCarDetailModel> content;

	public List<MyCarDetailModel> getContent() {
		return content;
	}
	public void setContent(List<MyCarDetailModel> content) {
		this.content = content;
	}
}
