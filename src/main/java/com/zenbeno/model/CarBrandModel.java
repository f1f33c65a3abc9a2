/*
 * Bundles the favourite brand list with the full brand list; getters return the stored lists
 * themselves, so edits to them change this model.
 */
package com.zenbeno.model;

import java.util.List;

public class CarBrandModel {
    // 收藏列表
    private List<FavoriteCarBrand> favoriteCarBrandList;
    // 品牌列表
    private List<CarBrand> carBrandModelList;

    public List<FavoriteCarBrand> getFavoriteCarBrandList() {
        return favoriteCarBrandList;
    }

    public void setFavoriteCarBrandList(List<FavoriteCarBrand> favoriteCarBrandList) {
        this.favoriteCarBrandList = favoriteCarBrandList;
    }

    public List<CarBrand> getCarBrandModelList() {
        return carBrandModelList;
    }

    public void setCarBrandModelList(List<CarBrand> carBrandModelList) {
        this.carBrandModelList = carBrandModelList;
    }
}
