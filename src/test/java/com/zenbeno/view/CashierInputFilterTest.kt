package com.zenbeno.view

import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The scan-pay amount field: what typing leaves in it under the app's filter. */
@RunWith(RobolectricTestRunner::class)
class CashierInputFilterTest {

    private fun typed(vararg keys: String): String {
        // A fresh field per call, so no text carries over from one case to the next.
        val field = EditText(ApplicationProvider.getApplicationContext())
        field.filters = arrayOf(CashierInputFilter())
        // One insert per key at the end, so the filter judges each keystroke against the text so
        // far, as typing would.
        for (key in keys) field.text.insert(field.text.length, key)
        return field.text.toString()
    }

    @Test
    fun malformedAmountsAreRefusedKeyByKey() {
        assertEquals("", typed("."))                      // no leading point
        assertEquals("0.5", typed("0", "3", ".", "5"))    // a leading 0 takes only a point
        assertEquals("12.34", typed("1", "2", ".", "3", "4", "5")) // two decimals at most
        assertEquals("1.2", typed("1", ".", ".", "2"))    // one point
        assertEquals("7", typed("7", "a", "-"))           // digits only
    }
}
