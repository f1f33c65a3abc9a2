package com.zenbeno.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenbeno.migration.Migration;
import com.zenbeno.migration.V1Migration;
import com.zenbeno.migration.V2Migration;
import com.zenbeno.migration.V3Migration;

/**
 * The app's SQLite database. Version n of the schema is the migrations V1..Vn run in order, so a
 * new install runs them all and an upgrade runs only those after the old version.
 * Subclasses open it around each call and use {@link #sqLiteDatabase} in between.
 */
public class DBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "hyc.db";
    private static final Migration[] MIGRATIONS = {
            new V1Migration(), new V2Migration(), new V3Migration()};
    /**
     * Appending a migration raises the version by one. Reordering or removing one would change
     * what existing installs run.
     */
    static final int DB_VERSION = MIGRATIONS.length;

    protected SQLiteDatabase sqLiteDatabase;

    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A fresh database runs every migration from version 0.
        onUpgrade(db, 0, DB_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // From 1 to 3 this runs MIGRATIONS[1] then MIGRATIONS[2], that is V2 then V3.
        for (int v = oldVersion; v < newVersion; v++) {
            MIGRATIONS[v].migrate(db);
        }
    }

    public void open() {
        sqLiteDatabase = getWritableDatabase();
    }

    @Override
    public synchronized void close() {
        super.close();
        // The field stays null after close until open() is called again.
        sqLiteDatabase = null;
    }
}
