/*
 * Holds an id and a shown flag, both as ints, for one online customer service popup.
 */
package com.zenbeno.model;

/**
 * 在线客服弹框model类
 */
public class PopupListModel {
	
	public PopupListModel() {
		
	}
	/**
	 * Takes the id first and the flag second, the same order as the fields. The empty constructor
	 * leaves both at 0.
	 */
	public PopupListModel(int key_id, int has_show) {
		this.key_id = key_id;
		this.has_show = has_show;
	}
	private int key_id;
	private int has_show;
	
	public int getKey_id() {
		return key_id;
	}
	public void setKey_id(int key_id) {
		this.key_id = key_id;
	}
	public int getHas_show() {
		return has_show;
	}
	public void setHas_show(int has_show) {
		this.has_show = has_show;
	}	
}
