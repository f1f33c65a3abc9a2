/*
 * Creates car_brand, where only brand_name is required; "if not exists" skips creation when
 * present.
 */
package com.zenbeno.migration;

import android.database.sqlite.SQLiteDatabase;

public class V3Migration implements Migration {
    @Override
    public void migrate(SQLiteDatabase db) {
        db.execSQL("create table if not exists car_brand(brand_name String not null ," +
                " brand_id String , spell String)");
    }
}
