/*
 * Groups a list of Manufacturer entries under one letter string; the no-argument constructor
 * leaves both null, the two-argument one sets both, and the setters change them later.
 */
package com.zenbeno.model;

import java.util.List;

public class ManufacturerListModel {

    private String letter;
    private List<Manufacturer> manufacturerList;

    public ManufacturerListModel() {
    }

    /**
     * Stores the list reference as given, without copying it.
     */
    public ManufacturerListModel(String letter, List<Manufacturer> manufacturerList) {
        this.letter = letter;
        this.manufacturerList = manufacturerList;
    }

    public List<Manufacturer> getManufacturerList() {
        return manufacturerList;
    }

    public void setManufacturerList(List<Manufacturer> manufacturerList) {
        this.manufacturerList = manufacturerList;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }
}
