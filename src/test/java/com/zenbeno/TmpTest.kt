package com.zenbeno

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TmpTest {
    @Test
    fun appName() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertEquals("zenbeno", app.getString(R.string.app_name))
        val ctx = androidx.appcompat.view.ContextThemeWrapper(app, androidx.appcompat.R.style.Theme_AppCompat)
        android.view.LayoutInflater.from(ctx).inflate(androidx.appcompat.R.layout.abc_action_bar_title_item, null)
        val ctx2 = android.support.v7.view.ContextThemeWrapper(app, android.support.v7.appcompat.R.style.Theme_AppCompat)
        android.view.LayoutInflater.from(ctx2).inflate(android.support.v7.appcompat.R.layout.abc_action_bar_title_item, null)
    }
}
