/*
 * Holds one manufacturer's name, id and spelling as Strings. It has the same shape as Series and
 * CarBrand but shares no supertype with them.
 */
package com.zenbeno.model;

/**
 * A manufacturer of a car brand.
 */
public class Manufacturer {

	/**
	 * The plural field names each hold a single String.
	 */
	private String manufacturers;
	private String manufacturersId;
	private String spell;

	public String getManufacturers() {
		return manufacturers;
	}
	public void setManufacturers(String manufacturers) {
		this.manufacturers = manufacturers;
	}
	public String getManufacturersId() {
		return manufacturersId;
	}
	public void setManufacturersId(String manufacturersId) {
		this.manufacturersId = manufacturersId;
	}
	public String getSpell() {
		return spell;
	}
	public void setSpell(String spell) {
		this.spell = spell;
	}
}
