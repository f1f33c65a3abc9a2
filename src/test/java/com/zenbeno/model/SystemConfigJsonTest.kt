/*
 * Checks that SystemConfig decodes from JSON through a Moshi adapter that has SafeStringAdapter
 * registered. A full object fills API and landing and leaves an absent INSTALLED_API null, and an
 * unknown key does not stop decoding. An object without landing makes decoding throw.
 */
package com.zenbeno.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.zenbeno.ui.composeApi.MoshiAdapter.SafeStringAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SystemConfigJsonTest {
    /**
     * Built once per test instance. SafeStringAdapter is added ahead of Moshi's built-in adapters,
     * so it takes any type it claims before they do.
     */
    private val adapter = Moshi.Builder().add(SafeStringAdapter()).build().adapter(SystemConfig::class.java)

    /**
     * The landing object uses snake_case keys; the first test checks that button_act, start_time
     * and end_time reach buttonAct, startTime and endTime.
     */
    private val landing = """{"always_show":false,"button":"OK","button_act":"close","content":"c",""" +
        """"end_time":200,"show_reset_time":3,"start_time":100,"title":"t"}"""

    @Test
    fun parsesTheConfigThroughTheCheckedInAdapters() {
        val config = adapter.fromJson(
            """{"API":[{"apiHost":"http://127.0.0.1:8080/","speedTest":"ping"}],"landing":$landing,"extra":1}"""
        )!!
        assertEquals("http://127.0.0.1:8080/", config.API!![0].apiHost)
        assertNull(config.INSTALLED_API)
        assertEquals("close", config.landing.buttonAct)
        assertEquals(100, config.landing.startTime)
        assertEquals(200, config.landing.endTime)
    }

    /**
     * landing is read without a safe call in the first test, so it is non-null in SystemConfig,
     * and its absence must raise JsonDataException rather than yield null.
     */
    @Test(expected = JsonDataException::class)
    fun rejectsAConfigWithoutLanding() {
        adapter.fromJson("""{"API":[],"INSTALLED_API":"x"}""")
    }
}
