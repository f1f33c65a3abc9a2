package com.zenbeno.model;

/**
 * A row of the version_check table: whether a version's update is still prompted.
 */
public class VersionCheck {

	private int id;
	private int version_code;
	/**
	 * An int, not a boolean, like the table's column; a row that was never set reads 0.
	 */
	private int dont_prompt;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getVersion_code() {
		return version_code;
	}
	public void setVersion_code(int version_code) {
		this.version_code = version_code;
	}
	public int getDont_prompt() {
		return dont_prompt;
	}
	public void setDont_prompt(int dont_prompt) {
		this.dont_prompt = dont_prompt;
	}
}
