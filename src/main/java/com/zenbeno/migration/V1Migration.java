/*
 * Creates the version_check table with an integer primary key; "if not exists" makes a rerun do
 * nothing.
 */
package com.zenbeno.migration;

import android.database.sqlite.SQLiteDatabase;

public class V1Migration implements Migration {
    @Override
    public void migrate(SQLiteDatabase db) {
        db.execSQL("create table if not exists version_check(id INTEGER PRIMARY KEY," +
                " code INTEGER not null , prompt INTEGER not null)");
    }
}
