/*
 * Records, for each integer key, whether a popup has been shown, in the popup_show table of the
 * inherited sqLiteDatabase. Rows are inserted with their has_show flag, checked by key for
 * existence or for the flag, and updated later. PopupShowDao opens the database around each call.
 * Reads for a missing key fall back to defaults: an empty PopupListModel or false.
 */
package com.zenbeno.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zenbeno.model.PopupListModel;

public class PopupShowDB extends DBHelper {

    private static final String TABLE_NAME = "popup_show";
    private static final String Column_KEY_ID = "key_id";
    private static final String Column_HAS_SHOW = "has_show";

    public PopupShowDB(Context context) {
        super(context);
    }

    /**
     * Inserts unconditionally; isPopupExist is the separate check for an existing key, so a
     * repeated key here adds another row.
     */
    public void Insert(PopupListModel popupListModel) {
        ContentValues localContentValues = new ContentValues();
        localContentValues.put(Column_KEY_ID, popupListModel.getKey_id());
        localContentValues.put(Column_HAS_SHOW, popupListModel.getHas_show());
        sqLiteDatabase.insert(TABLE_NAME, null, localContentValues);
    }

    /**
     * True when any row has this key; the cursor is closed in finally on both outcomes.
     */
    public boolean isPopupExist(int key_id) {
        Cursor cursor = null;
        try {
            cursor = sqLiteDatabase.query(TABLE_NAME,
                    new String[]{Column_KEY_ID},
                    Column_KEY_ID + " = ? ",
                    new String[]{String.valueOf(key_id)}, null, null, null);
            return cursor.moveToFirst();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns a new, unfilled PopupListModel when no row matches, never null; if several rows
     * match, only the first is read.
     */
    public PopupListModel getPopup(int derivative_id) {
        PopupListModel popupListModel = new PopupListModel();
        Cursor cursor = null;
        try {
            final String sql = "select * from " + TABLE_NAME + " where " +
                    Column_KEY_ID + " = ? ";
            cursor = sqLiteDatabase.rawQuery(sql,
                    new String[]{String.valueOf(derivative_id)});
            if (cursor.moveToFirst()) {
                popupListModel = getPopupByCursor(cursor);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return popupListModel;
    }

    /**
     * Reads only the has_show column. The flag defaults to 0, so a missing key reads as not shown,
     * and any nonzero value counts as shown, e.g. 1 gives true.
     */
    public boolean hasPopupShow(int derivative_id) {
        Cursor cursor = null;
        int is_show = 0;
        try {
            final String sql = "select has_show from " + TABLE_NAME + " where " + Column_KEY_ID + " = ? ";
            cursor = sqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(derivative_id)});
            if (cursor.moveToFirst()) {
                is_show = cursor.getInt(0);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return is_show != 0;
    }

    /**
     * Sets has_show on every row with this key and returns the number of rows changed, 0 when the
     * key was never inserted, so an update alone never creates a row.
     */
    public int updatePopupShow(int key_id, int preform) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(Column_HAS_SHOW, preform);
        return sqLiteDatabase.update(TABLE_NAME, contentValues,
                Column_KEY_ID + " = " + key_id, null);
    }

    public int deletePopupList() {
        return sqLiteDatabase.delete(TABLE_NAME, null, null);
    }

    /**
     * Both columns are read as integers by column name.
     */
    private PopupListModel getPopupByCursor(Cursor cursor) {
        PopupListModel popupListModel = new PopupListModel();
        popupListModel.setKey_id(cursor.getInt(cursor.getColumnIndex(Column_KEY_ID)));
        popupListModel.setHas_show(cursor.getInt(cursor.getColumnIndex(Column_HAS_SHOW)));
        return popupListModel;
    }
}
