/*
 * Gives callers one-call access to CarBrandDB: each method opens the database, runs a single
 * operation and closes it, so no connection stays open between calls.
 */
package com.zenbeno.database;

import android.content.Context;

import com.zenbeno.model.CarBrand;

import java.util.List;

public class CarBrandDao {

    private CarBrandDB carBrandDB;

    public CarBrandDao(Context context) {
        carBrandDB = new CarBrandDB(context);
    }

    public void insert(CarBrand carBrand) {
        carBrandDB.open();
        carBrandDB.Insert(carBrand);
        carBrandDB.close();
    }

    public List<CarBrand> getCarBrandList(String brand) {
        carBrandDB.open();
        // The list is fully built before close runs, so it stays usable afterwards.
        List<CarBrand> carBrandList = carBrandDB.getCarBrandList(brand);
        carBrandDB.close();
        return carBrandList;
    }

    public void deleteCarBrandList() {
        carBrandDB.open();
        carBrandDB.deleteCarBrandList();
        carBrandDB.close();
    }
}
