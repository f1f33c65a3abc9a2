/*
 * Creates popup_show with two required integer columns and no primary key, skipping it when
 * present.
 */
package com.zenbeno.migration;

import android.database.sqlite.SQLiteDatabase;

public class V2Migration implements Migration{
    @Override
    public void migrate(SQLiteDatabase db) {
        db.execSQL("create table if not exists popup_show(key_id INTEGER not null ," +
                " has_show INTEGER not null)");
    }
}
