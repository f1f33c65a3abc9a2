/*
 * Holds a car series' name, id and spelling, the same shape as Manufacturer under its own field
 * names. Each field is null until set.
 */
package com.zenbeno.model;

/**
 * A car series.
 */
public class Series {

	private String series;
	private String seriesId;
	private String spell;

	public String getSeries() {
		return series;
	}
	public void setSeries(String series) {
		this.series = series;
	}
	public String getSeriesId() {
		return seriesId;
	}
	public void setSeriesId(String seriesId) {
		this.seriesId = seriesId;
	}
	public String getSpell() {
		return spell;
	}
	public void setSpell(String spell) {
		this.spell = spell;
	}
}
