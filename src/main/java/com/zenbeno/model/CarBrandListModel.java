/*
 * Pairs an index letter with its list of car brands; the two-argument constructor stores both
 * exactly as passed.
 */
package com.zenbeno.model;

import java.util.List;

public class CarBrandListModel {
    private String letter;
    private java.util.List<CarBrand> carBrandList;

    /**
     * No-argument constructor leaves both fields null until their setters run.
     */
    public CarBrandListModel() {

    }

    public CarBrandListModel(String letter, List<CarBrand> carBrandList) {
        this.letter = letter;
        this.carBrandList = carBrandList;
    }

    public List<CarBrand> getCarBrandList() {
        return carBrandList;
    }

    public void setCarBrandList(List<CarBrand> carBrandList) {
        this.carBrandList = carBrandList;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }
}
