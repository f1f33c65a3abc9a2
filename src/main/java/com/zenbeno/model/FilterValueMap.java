/*
 * Holds one filter value with a checked flag; each constructor starts the flag false unless the
 * two-argument form passes it in, and setCheck changes it later.
 */
package com.zenbeno.model;

public class FilterValueMap {

    private String filterValue;
    private boolean isCheck;

    public FilterValueMap() {
        this.isCheck = false;
    }

    public FilterValueMap(String filterValue) {
        this.filterValue = filterValue;
        this.isCheck = false;
    }

    /**
     * The first argument, name, is stored as filterValue.
     */
    public FilterValueMap(String name, boolean isCheck) {
        this.filterValue = name;
        this.isCheck = isCheck;
    }

    public String getFilterValue() {
        return filterValue;
    }

    public void setFilterValue(String filterValue) {
        this.filterValue = filterValue;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

}
