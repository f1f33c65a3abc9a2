/*
 * Stores car brand rows (name, id and spell) in the car_brand table of the inherited
 * sqLiteDatabase and reads them back by partial name match. Each method expects that handle to be
 * open already; CarBrandDao opens and closes it around every call. Inserts skip any row whose
 * brand name is already stored, so the name acts as the duplicate key. Reads map each cursor row
 * to a new CarBrand.
 */
package com.zenbeno.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zenbeno.model.CarBrand;

import java.util.ArrayList;
import java.util.List;

public class CarBrandDB extends DBHelper {

    private static final String TABLE_NAME = "car_brand";
    private static final String Column_BRAND_NAME = "brand_name";
    private static final String Column_BRAND_ID = "brand_id";
    private static final String Column_SPELL = "spell";

    public CarBrandDB(Context context) {
        super(context);
    }

    /**
     * Builds the row first, then inserts it only if no row has the same brand name, so a repeated
     * name is dropped even when its id or spell differs.
     */
    public void Insert(CarBrand carBrand) {
        ContentValues localContentValues = new ContentValues();
        localContentValues.put(Column_BRAND_NAME, carBrand.getBrand());
        localContentValues.put(Column_BRAND_ID, carBrand.getBrandId());
        localContentValues.put(Column_SPELL, carBrand.getSpell());
        if (!isCarBrandExist(carBrand.getBrand())) {
            sqLiteDatabase.insert(TABLE_NAME, null, localContentValues);
        }
    }

    /**
     * Returns true when at least one row matches the name exactly, because moveToFirst is false on
     * an empty result; the finally block closes the cursor on both outcomes.
     */
    private boolean isCarBrandExist(String brand) {
        Cursor cursor = null;
        try {
            cursor = sqLiteDatabase.query(TABLE_NAME,
                    new String[]{Column_BRAND_NAME},
                    Column_BRAND_NAME + "= ? ",
                    new String[]{brand}, null, null, null);
            return cursor.moveToFirst();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public List<CarBrand> getCarBrandList(String brand) {
        List<CarBrand> carBrandList = new ArrayList<>();
        Cursor cursor = null;
        try {
            final String sql = "select * from " + TABLE_NAME + " where " + Column_BRAND_NAME + " like ? ";
            // Wrapping the text in % makes LIKE match it anywhere in the name, e.g. "ud" matches
            // "Audi".
            final String[] selectionArgs = {"%" + brand + "%"};
            cursor = sqLiteDatabase.rawQuery(sql, selectionArgs);
            // The cursor starts before the first row, so moveToNext visits each row once; no match
            // yields an empty list, never null.
            while (cursor.moveToNext()) {
                CarBrand carBrand = getCarBrandByCursor(cursor);
                carBrandList.add(carBrand);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return carBrandList;
    }

    public int deleteCarBrandList() {
        // Removes every row and returns how many were deleted.
        return sqLiteDatabase.delete(TABLE_NAME, null, null);
    }

    /**
     * Columns are looked up by name, so the mapping does not depend on the column order that
     * select * returns.
     */
    private CarBrand getCarBrandByCursor(Cursor cursor) {
        CarBrand carBrand = new CarBrand();
        carBrand.setBrand(cursor.getString(cursor.getColumnIndex(Column_BRAND_NAME)));
        carBrand.setBrandId(cursor.getString(cursor.getColumnIndex(Column_BRAND_ID)));
        carBrand.setSpell(cursor.getString(cursor.getColumnIndex(Column_SPELL)));
        return carBrand;
    }
}
