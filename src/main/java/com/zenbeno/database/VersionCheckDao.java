/*
 * Gives callers single calls over VersionCheckDB, opening the database before each operation and
 * closing it afterwards, so no connection is held between calls.
 */
package com.zenbeno.database;

import android.content.Context;

import com.zenbeno.model.VersionCheck;

public class VersionCheckDao {

    private VersionCheckDB versionCheckDB;

    public VersionCheckDao(Context context) {
        versionCheckDB = new VersionCheckDB(context);
    }

    public void insert(VersionCheck versionCheck) {
        versionCheckDB.open();
        versionCheckDB.Insert(versionCheck);
        versionCheckDB.close();
    }

    public void updateVersionCheck(int version_code, int dont_prompt) {
        versionCheckDB.open();
        // The count of changed rows is dropped, so callers cannot tell whether the version code
        // existed.
        versionCheckDB.updateVersionCheckDontPrompt(version_code, dont_prompt);
        versionCheckDB.close();
    }

    public VersionCheck getVersionCheck(int version_code) {
        versionCheckDB.open();
        VersionCheck versionCheck = versionCheckDB.getVersionCheck(version_code);
        versionCheckDB.close();
        return versionCheck;
    }

    public boolean isExistVersionCheck(int version_code) {
        versionCheckDB.open();
        boolean isExist = versionCheckDB.isVersionCheckExist(version_code);
        versionCheckDB.close();
        return isExist;
    }

    /**
     * True means a nonzero flag is stored for this code; false covers both a zero flag and a code
     * with no row.
     */
    public boolean isNotShowDialog(int version_code) {
        versionCheckDB.open();
        boolean isShow = versionCheckDB.getVersionCheckDontPrompt(version_code);
        versionCheckDB.close();
        return isShow;
    }

}
