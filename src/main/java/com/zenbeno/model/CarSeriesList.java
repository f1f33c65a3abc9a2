/*
 * Groups `Series` entries under one letter string, mirroring `CarModelList`; both fields are
 * mutable and may be null.
 */
package com.zenbeno.model;

import java.util.List;

public class CarSeriesList {

    public CarSeriesList(){

    }

    /**
     * Assigns the list reference as given, so the caller and this object share one list.
     */
    public CarSeriesList(String letter,List<Series> seriesList){
        this.letter = letter;
        this.seriesList = seriesList;
    }

    private List<Series> seriesList;

    private String letter;

    public List<Series> getSeriesList() {
        return seriesList;
    }

    public void setSeriesList(List<Series> seriesList) {
        this.seriesList = seriesList;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }
}
