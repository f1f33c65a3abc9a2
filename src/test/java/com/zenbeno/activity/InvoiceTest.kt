/*
 * Tests the invoice flows under Robolectric against a test server. The first test requests
 * invoices from the order list through InvoiceDetailActivity into MyInvoiceActivity. The second
 * fills in a VAT qualification, uploads its three images and reaches the review wait.
 * MediaStoreStandIn, registered under the media authority, answers the Album picker's queries from
 * a static list of files. The StandInCopy rule's data directory receives the uploaded files. Every
 * step that waits on the server goes through StartHarness.idleUntil, and started returns the
 * intent that a screen launched, so the next screen is built from it.
 */
package com.zenbeno.activity

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import com.yanzhenjie.album.app.album.AlbumActivity
import com.zenbeno.R
import com.zenbeno.fragment.VATInvoiceDetailFragment
import com.zenbeno.start.StandInCopy
import com.zenbeno.start.StartHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * Invoices of customer 9009 (two completed repair orders, an approved VAT qualification in
 * data/car/invoices) and the VAT qualification of customer 9002 (none yet), whose three images
 * go through the real Album picker over a media store that lists one picture.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InvoiceTest {
    /**
     * As a JUnit rule it is applied around each test. Its data path is handed to the upload
     * handling through a system property in the second test.
     */
    @get:Rule
    val standIn = StandInCopy()

    /** The media store that the picker reads: the pictures of [images]. */
    class MediaStoreStandIn : ContentProvider() {
        override fun onCreate() = true
        // Returns one row per file in images, filling each requested column by name: the file path
        // for _data, a fixed bucket name, a PNG mime type, and 0 for every other column. Selection
        // and sort order are ignored. projection must be non-null whenever images has entries.
        override fun query(uri: Uri, projection: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
            MatrixCursor(projection).apply {
                images.forEach { f -> addRow(projection!!.map { when (it) {
                    "_data" -> f.path; "bucket_display_name" -> "Camera"; "mime_type" -> "image/png"; else -> 0 } }) }
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0

        // This list is static so the test can fill it outside the provider instance that
        // Robolectric creates. The second test clears it before adding its picture.
        companion object { val images = ArrayList<File>() }
    }

    /**
     * Measures the first RecyclerView and lays it out at 320x2000 so that its child rows exist.
     * Without a layout pass, getChildAt would find no children to read or tap.
     */
    private fun rows(activity: Activity): RecyclerView =
        Steps.first(activity.window.decorView, RecyclerView::class.java)!!.apply { measure(0, 0); layout(0, 0, 320, 2000) }

    /** Taps "申请发票" on a row of the order list and opens the invoice screen. */
    private fun applyForInvoice(row: Int): InvoiceDetailActivity {
        val list = Robolectric.buildActivity(OrderRecordActivity::class.java).setup().get()
        // Waits until an order is listed before any row is tapped.
        assertTrue(StartHarness.idleUntil { StartHarness.texts(list).contains("钣金喷漆") })
        // Rows count from the top, so 0 is the newest order.
        rows(list).getChildAt(row).findViewById<View>(R.id.invoice_application)!!.performClick()
        val detail = Robolectric.buildActivity(InvoiceDetailActivity::class.java,
            started(list, InvoiceDetailActivity::class.java)).setup().get()
        // The confirm view appears only once the invoice screen has loaded, so the caller gets a
        // form ready to fill.
        assertTrue(StartHarness.idleUntil { detail.findViewById<View>(R.id.confirm) != null })
        return detail
    }

    @Test
    fun invoicesAreStoredAndListedUnderTheirOrderType() {
        startCarTest()
        signIn("13800009009")
        // An electronic invoice for the newest order (小保养, ￥299).
        val elec = applyForInvoice(0)
        elec.findViewById<EditText>(R.id.invoice_title)!!.setText("济南泉城物流有限公司")
        elec.findViewById<EditText>(R.id.phone)!!.setText("13800009009")
        elec.findViewById<EditText>(R.id.email_address)!!.setText("finance@example.com")
        clickLater(elec.findViewById(R.id.confirm)!!)
        // The first confirm is refused because the taxpayer number is still empty.
        assertEquals("请填写纳税人识别码", ShadowToast.getTextOfLatestToast())
        elec.findViewById<EditText>(R.id.taxpayer_identification_number)!!.setText("91370100ma3c000007")
        clickLater(elec.findViewById(R.id.confirm)!!)
        // After the second confirm, the invoice list is started on tab index 1.
        assertEquals(1, started(elec, MyInvoiceActivity::class.java).getIntExtra("order_type_index", -1))
        // The stand-in takes one invoice per order.
        clickLater(elec.findViewById(R.id.confirm)!!)
        assertTrue(StartHarness.idleUntil { ShadowToast.getTextOfLatestToast() == "该订单已申请发票" })

        // A VAT invoice for the other order (钣金喷漆, ￥800): the approved qualification's company shows.
        val vat = applyForInvoice(1)
        vat.findViewById<View>(R.id.value_added_tax_invoice)!!.performClick()
        assertTrue(StartHarness.idleUntil { StartHarness.texts(vat).contains("济南泉城物流有限公司") })
        // The VAT form is a fragment, so its fields are looked up in its own view. The activity
        // also has fields with the ids address and phone.
        val form = vat.supportFragmentManager.fragments.first { it is VATInvoiceDetailFragment }.view!!
        form.findViewById<EditText>(R.id.customName)!!.setText("王会计")
        form.findViewById<EditText>(R.id.address)!!.setText("济南市历下区经十路 7 号")
        form.findViewById<EditText>(R.id.phone)!!.setText("13800009009")
        form.findViewById<View>(R.id.confirm)!!.performClick()
        val mine = Robolectric.buildActivity(MyInvoiceActivity::class.java,
            started(vat, MyInvoiceActivity::class.java)).setup().get()

        // Both are records of the repair tab, the newest first; the service tab keeps its own.
        assertTrue(StartHarness.idleUntil { StartHarness.texts(mine).contains("审核通过") })
        assertEquals(listOf("M202612060001", "M202612090001"), Steps.items<com.zenbeno.model.InvoiceRecordModel>(mine).map { it.orderNo })
        assertTrue(StartHarness.texts(mine).containsAll(listOf("开票中", "￥800", "￥299", "泉城汽车服务中心")))
        StartHarness.report(mine, "car-my-invoices")
        // auto_service_layout switches to the service tab, which lists its own record and not the
        // repair orders.
        mine.findViewById<View>(R.id.auto_service_layout)!!.performClick()
        assertTrue(StartHarness.idleUntil { StartHarness.texts(mine).contains("S202611250001") })
        assertFalse(StartHarness.texts(mine).contains("M202612060001"))
    }

    /** Picks the media store's picture for a slot through the real picker. */
    private fun pick(upload: Activity, slot: Int) {
        upload.findViewById<View>(slot)!!.performClick()
        val album = Robolectric.buildActivity(AlbumActivity::class.java, started(upload, AlbumActivity::class.java))
            .setup().get()
        // Waits for more than one row, because child 0 is the camera tile and child 1 is the
        // single listed picture.
        StartHarness.idleUntil { rows(album).childCount > 1 }
        rows(album).getChildAt(1).performClick() // after the camera tile
        // The picker finishes after a picture is picked and returns to the upload screen.
        StartHarness.idleUntil { album.isFinishing }
    }

    @Test
    fun qualificationImagesAreUploadedAndSubmittedForReview() {
        startCarTest()
        signIn("13800009002")
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Grants storage permissions so the picker can read the media store.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Registers the provider under the media authority, so media-store queries resolve to it.
        Robolectric.buildContentProvider(MediaStoreStandIn::class.java).create("media")
        System.setProperty("standin.data", standIn.data.path) // the Qiniu stand-in's uploads/
        // The picture is listed from the start but written only after the first pick, which makes
        // that first upload fail.
        val picture = File(app.cacheDir, "license.png")
        MediaStoreStandIn.images.apply { clear(); add(picture) }

        val mine = Robolectric.buildActivity(MyInvoiceActivity::class.java).setup().get()
        assertTrue(StartHarness.idleUntil { StartHarness.texts(mine).contains("开通增票资质") })
        mine.findViewById<View>(R.id.no_credentials_layout)!!.performClick()
        val add = Robolectric.buildActivity(InvoiceQualificationAddActivity::class.java,
            started(mine, InvoiceQualificationAddActivity::class.java)).setup().get()
        clickLater(add.findViewById(R.id.sure_btn)!!)
        assertEquals("请填写公司名称", ShadowToast.getTextOfLatestToast())
        mapOf(R.id.company_name to "历城汽配有限公司", R.id.code to "91370112ma3c000002", R.id.address to "济南市历城区工业北路 2 号",
            R.id.phone to "0531-88880002", R.id.bank to "工商银行济南历城支行", R.id.account to "6222000000000002")
            .forEach { (id, text) -> add.findViewById<EditText>(id)!!.setText(text) }
        clickLater(add.findViewById(R.id.sure_btn)!!)
        val upload = Robolectric.buildActivity(InvoiceQualificationUploadImgActivity::class.java,
            started(add, InvoiceQualificationUploadImgActivity::class.java)).setup().get()

        // finally clears the system property even when an assertion fails, so later tests never
        // see it.
        try {
            // The picture is listed but not there yet: its upload fails and the slot offers a retry.
            pick(upload, R.id.business_license_no_upload_layout)
            assertTrue(StartHarness.idleUntil { StartHarness.texts(upload).contains("上传失败") })
            // Writes an 8x8 PNG of one colour to the listed path, so the retry has a real file to
            // upload.
            picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366CC.toInt()) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
            // The retry goes through the error layout, which the failed slot now shows in place of
            // its no-upload layout.
            pick(upload, R.id.business_license_upload_error_layout)
            pick(upload, R.id.open_account_license_no_upload_layout)
            pick(upload, R.id.authorization_document_no_upload_layout)
            // The three slots are the business license, the account-opening license and the
            // authorization document; each must show as uploaded.
            assertTrue(StartHarness.idleUntil { StartHarness.texts(upload).count { it == "已上传" } == 3 })
            // Its preview loads the stored picture from the address that is submitted.
            upload.findViewById<View>(R.id.business_license)!!.performClick()
            Steps.tapInPopup(R.id.preview)
            val preview = Robolectric.buildActivity(LargeImageActivity::class.java, started(upload, LargeImageActivity::class.java)).setup().get()
            assertTrue(StartHarness.idleUntil { preview.findViewById<ImageView>(R.id.large_img)!!.drawable != null })
        } finally {
            System.clearProperty("standin.data")
        }
        // The upload ends up under the rule's data directory as uploads/license.png.
        assertTrue(File(standIn.data, "uploads/license.png").isFile)
        StartHarness.report(upload, "car-invoice-qualification-uploaded")
        clickLater(upload.findViewById(R.id.sure_btn)!!)
        val waiting = Robolectric.buildActivity(InvoiceQualificationWaitingSureActivity::class.java,
            started(upload, InvoiceQualificationWaitingSureActivity::class.java)).setup().get()
        // The waiting screen is told to return to the invoice list, which a new MyInvoiceActivity
        // then shows as under review.
        assertTrue(waiting.intent.getBooleanExtra("back_to_my_invoice_activity", false))

        val again = Robolectric.buildActivity(MyInvoiceActivity::class.java).setup().get()
        assertTrue(StartHarness.idleUntil { StartHarness.texts(again).contains("待审核") })
        // The code was typed in lower case (ma3c) and is listed in upper case (MA3C), so it is
        // upper-cased somewhere between the form and the list.
        assertTrue(StartHarness.texts(again).containsAll(listOf("历城汽配有限公司", "91370112MA3C000002")))
    }
}
