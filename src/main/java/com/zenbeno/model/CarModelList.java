/*
 * Groups `CarModel` entries under one letter string; either the no-argument or the two-argument
 * constructor may be used, and both fields stay mutable afterwards.
 */
package com.zenbeno.model;

import java.util.List;

public class CarModelList {
    public CarModelList(){

    }
    /**
     * Keeps the passed list reference itself rather than a copy, and accepts null for either
     * argument.
     */
    public CarModelList(String letter,List<CarModel> carModelList){
        this.carModelList = carModelList;
        this.letter = letter;
    }

    private List<CarModel> carModelList;

    private String letter;

    public List<CarModel> getCarModelList() {
        return carModelList;
    }

    public void setCarModelList(List<CarModel> carModelList) {
        this.carModelList = carModelList;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }
}
