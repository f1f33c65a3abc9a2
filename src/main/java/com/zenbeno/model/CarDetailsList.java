/*
 * Wraps a list of `CarDetail` records in a single object that can be built empty or from an
 * existing list.
 */
package com.zenbeno.model;

import java.util.List;

public class CarDetailsList {
    public CarDetailsList(){

    }

    /**
     * Stores the caller's list reference directly, so later changes to that list show through this
     * object.
     */
    public CarDetailsList(List<CarDetail> carDetailList){
        this.carDetailList = carDetailList;
    }

    private List<CarDetail> carDetailList;

    public List<CarDetail> getCarDetailList() {
        return carDetailList;
    }

    public void setCarDetailList(List<CarDetail> carDetailList) {
        this.carDetailList = carDetailList;
    }
}
