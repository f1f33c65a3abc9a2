/*
 * Pairs a sign string with a filter value; the no-argument constructor leaves both null, while the
 * two-argument one sets both at once, and the setters allow later changes.
 */
package com.zenbeno.model;

public class FilterModel {

    private String sign;
    private String filterValue;

    public FilterModel() {
    }

    public FilterModel(String sign, String filterValue) {
        this.sign = sign;
        this.filterValue = filterValue;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getFilterValue() {
        return filterValue;
    }

    public void setFilterValue(String filterValue) {
        this.filterValue = filterValue;
    }
}
