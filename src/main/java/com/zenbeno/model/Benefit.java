package com.zenbeno.model;

/**
 * A benefit that comes with a recharge.
 */
public class Benefit {

	/**
	 * The only field; null until set.
	 */
	private String name;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
