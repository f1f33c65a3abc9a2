/*
 * Stores rows of id, version code and an integer flag in the version_check table of the inherited
 * sqLiteDatabase and looks them up by version code. updateVersionCheckDontPrompt writes the flag
 * and getVersionCheckDontPrompt reads it as a boolean; VersionCheckDao exposes that read as
 * isNotShowDialog. Every method expects the database to be open, which VersionCheckDao handles
 * around each call. A missing version code reads as an empty VersionCheck or as false.
 */
package com.zenbeno.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zenbeno.model.VersionCheck;

public class VersionCheckDB extends DBHelper {

    private static final String TABLE_NAME = "version_check";
    private static final String Column_ID = "id";
    private static final String Column_VERSION_CODE = "code";
    /**
     * The flag's constant is named DONT_PROMPT, but the stored column is prompt.
     */
    private static final String Column_DONT_PROMPT = "prompt";

    public VersionCheckDB(Context context) {
        super(context);
    }

    /**
     * Writes the id taken from the model together with the code and flag. No existence check runs
     * here; isVersionCheckExist is the separate check.
     */
    public void Insert(VersionCheck versionCheck) {
        ContentValues localContentValues = new ContentValues();
        localContentValues.put(Column_ID, versionCheck.getId());
        localContentValues.put(Column_VERSION_CODE, versionCheck.getVersion_code());
        localContentValues.put(Column_DONT_PROMPT, versionCheck.getDont_prompt());
        sqLiteDatabase.insert(TABLE_NAME, null, localContentValues);
    }

    /**
     * True when any row has this version code; the cursor is closed in finally whichever way the
     * method returns.
     */
    public boolean isVersionCheckExist(int versionCode) {
        Cursor cursor = null;
        try {
            cursor = sqLiteDatabase.query(TABLE_NAME,
                    new String[]{Column_VERSION_CODE},
                    Column_VERSION_CODE + " = ? ",
                    new String[]{String.valueOf(versionCode)}, null, null, null);
            return cursor.moveToFirst();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns a new, unfilled VersionCheck when no row matches, never null; with duplicate codes
     * only the first row is read.
     */
    public VersionCheck getVersionCheck(int version_code) {
        VersionCheck versionCheck = new VersionCheck();
        Cursor cursor = null;
        try {
            final String sql = "select * from " + TABLE_NAME + " where " +
                    Column_VERSION_CODE + " = ? ";
            cursor = sqLiteDatabase.rawQuery(sql,
                    new String[]{String.valueOf(version_code)});
            if (cursor.moveToFirst()) {
                versionCheck = getVersionCheckByCursor(cursor);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return versionCheck;
    }

    public boolean getVersionCheckDontPrompt(int version_code) {
        Cursor cursor = null;
        // Starts at 0, so an unknown version code reads as false; any nonzero stored flag, e.g. 1,
        // reads as true.
        int is_dont_prompt = 0;
        try {
            final String sql = "select " + Column_DONT_PROMPT + " from " + TABLE_NAME +
                    " where " +
                    Column_VERSION_CODE + " = ? ";
            cursor = sqLiteDatabase.rawQuery(sql,
                    new String[]{String.valueOf(version_code)});
            if (cursor.moveToFirst()) {
                is_dont_prompt = cursor.getInt(0);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return is_dont_prompt != 0;
    }

    /**
     * Updates the flag on every row with this code and returns the number changed, which is 0 if
     * the code was never inserted, so this call cannot create a row.
     */
    public int updateVersionCheckDontPrompt(int version_code, int dont_prompt) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(Column_DONT_PROMPT, dont_prompt);
        return sqLiteDatabase.update(TABLE_NAME, contentValues,
                Column_VERSION_CODE + " = " + version_code, null);
    }

    /**
     * Columns are read by name, so the select * column order does not matter.
     */
    private VersionCheck getVersionCheckByCursor(Cursor cursor) {
        VersionCheck versionCheck = new VersionCheck();
        versionCheck.setId(cursor.getInt(cursor.getColumnIndex(Column_ID)));
        versionCheck.setDont_prompt(cursor.getInt(cursor.getColumnIndex(Column_DONT_PROMPT)));
        versionCheck.setVersion_code(cursor.getInt(cursor.getColumnIndex(Column_VERSION_CODE)));
        return versionCheck;
    }
}
