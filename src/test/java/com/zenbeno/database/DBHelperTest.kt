/*
 * Checks the app's SQLite layer through its three DAOs under Robolectric. The upgrade test first
 * builds hyc.db by hand at version 1 with V1Migration alone, writes a row and closes it. Only then
 * does it create DAOs, so it relies on them opening the same file at a later version and running
 * the later migrations over it. The second test checks that inserts, updates, searches and deletes
 * read back through the same DAOs.
 */
package com.zenbeno.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.test.core.app.ApplicationProvider
import com.zenbeno.migration.V1Migration
import com.zenbeno.model.CarBrand
import com.zenbeno.model.PopupListModel
import com.zenbeno.model.VersionCheck
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DBHelperTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun upgradeFromVersion1RunsTheLaterMigrationsAndKeepsRows() {
        // A database as version 1 left it: only version_check, with a row.
        object : SQLiteOpenHelper(context, "hyc.db", null, 1) {
            override fun onCreate(db: SQLiteDatabase) = V1Migration().migrate(db)
            /**
             * The helper only ever opens at version 1, so no upgrade happens through it.
             */
            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }.writableDatabase.apply {
            // Version 7 is stored with prompt 1, which isNotShowDialog(7) then reads as true.
            execSQL("insert into version_check(id, code, prompt) values (?, ?, ?)", arrayOf(1, 7, 1))
            // Closed before any DAO opens the same file.
            close()
        }

        val dao = VersionCheckDao(context)
        assertTrue(dao.isNotShowDialog(7))
        // The tables of V2 and V3 now exist.
        PopupShowDao(context).insert(PopupListModel(3, 0))
        assertTrue(PopupShowDao(context).isExistPopup(3))
        CarBrandDao(context).insert(CarBrand().apply { brand = "奥迪"; brandId = "1"; spell = "aodi" })
        assertEquals(1, CarBrandDao(context).getCarBrandList("奥").size)
    }

    @Test
    fun daosKeepWhatTheyAreGiven() {
        val versions = VersionCheckDao(context)
        versions.insert(VersionCheck().apply { version_code = 2; dont_prompt = 0 })
        assertTrue(versions.isExistVersionCheck(2))
        assertFalse(versions.isNotShowDialog(2))
        versions.updateVersionCheck(2, 1)
        assertTrue(versions.isNotShowDialog(2))
        assertFalse(versions.isExistVersionCheck(3))

        val brands = CarBrandDao(context)
        brands.insert(CarBrand().apply { brand = "宝马"; brandId = "2"; spell = "baoma" })
        // The same brand goes in twice, then 奔驰. The search for 宝 must return a single 宝马, so
        // neither the duplicate nor the other brand may appear.
        brands.insert(CarBrand().apply { brand = "宝马"; brandId = "2"; spell = "baoma" })
        brands.insert(CarBrand().apply { brand = "奔驰"; brandId = "3"; spell = "benchi" })
        assertEquals(listOf("宝马"), brands.getCarBrandList("宝").map { it.brand })
        brands.deleteCarBrandList()
        assertEquals(0, brands.getCarBrandList("").size)

        val popups = PopupShowDao(context)
        popups.insert(PopupListModel(5, 0))
        // Inserted with 0, the popup counts as not shown until updatePopupShow sets 1.
        assertFalse(popups.hasPopupShow(5))
        popups.updatePopupShow(5, 1)
        assertTrue(popups.hasPopupShow(5))
        popups.deletePopupList()
        assertFalse(popups.isExistPopup(5))
    }
}
