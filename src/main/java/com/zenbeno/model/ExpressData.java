/*
 * Holds one delivery step as a time and a context text, both stored without checks.
 */
package com.zenbeno.model;

/**
 * One step of an express delivery.
 */
public class ExpressData {

	private String time;
	private String context;

	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getContext() {
		return context;
	}
	public void setContext(String context) {
		this.context = context;
	}
}
