/*
 * One schema step, applied by calling migrate with an open SQLite database.
 */
package com.zenbeno.migration;

import android.database.sqlite.SQLiteDatabase;

public interface Migration {
    void migrate(SQLiteDatabase db);
}
