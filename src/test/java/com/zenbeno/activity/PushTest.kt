/*
 * Sends JPush broadcasts to the app and checks what each push type leads to. Received pushes
 * either broadcast a local intent carrying the order id or sign the customer out; opened pushes
 * start a screen, through MainActivity when no screen of the app exists and directly once one
 * does. push idles the main looper so the receiver has run before any assert, and opened hands
 * back the activity intent it caused. MainActivity is then built from the routed intents to check
 * where it goes on.
 */
package com.zenbeno.activity

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import cn.jpush.android.api.JPushInterface
import com.zenbeno.start.StartHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Pushes arrive as JPush's broadcasts to MyJPushReceiver (manifest entry, category com.zenbeno). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PushTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun push(action: String, extra: String) {
        app.sendBroadcast(Intent(action).addCategory("com.zenbeno").putExtra(JPushInterface.EXTRA_EXTRA, extra))
        // Running the main looper delivers the broadcast, so the receiver's effects are visible
        // when push returns.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun opened(extra: String): Intent {
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, extra)
        // nextStartedActivity removes the intent it returns, so each call sees only the next
        // started screen.
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun eachPushTypeDoesWhatTheReceiverSays() {
        startCarTest()
        // Type 0 leads to a service_order_status broadcast and type 3 to maintain_detail, each
        // carrying the pushed orderId as a long extra.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, """{"pushType":0,"orderId":7}""")
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, """{"pushType":3,"orderId":8}""")
        val sent = shadowOf(app).broadcastIntents
        assertTrue(sent.any { it.action == "service_order_status" && it.getLongExtra("service_order_id", 0) == 7L })
        assertTrue(sent.any { it.action == "maintain_detail" && it.getLongExtra("maintain_order_id", 0) == 8L })

        // Opened while no screen of the app is showing
        val toOrder = opened("""{"pushType":0,"orderId":7}""")
        assertEquals(MainActivity::class.java.name, toOrder.component?.className)
        opened("""{"pushType":3,"orderId":8}""").let {
            assertEquals(MaintainOrderDetailActivity::class.java.name, it.component?.className)
            assertEquals(8L, it.getLongExtra("maintain_order_id", 0))
        }
        // Kept to build a second MainActivity, which then opens the account screen on tab 1.
        val toAccount = opened("""{"pushType":5}""")
        opened("""{"pushType":6,"url":"https://app.example/news"}""").let {
            assertEquals(WebViewActivity::class.java.name, it.component?.className)
            assertEquals("https://app.example/news", it.getStringExtra("link_str"))
        }
        // MainActivity, started by those, opens the order's detail and the account's tab 1.
        val main = Robolectric.buildActivity(MainActivity::class.java, toOrder).setup().get()
        assertEquals(7L, started(main, ServiceOrderDetailActivity::class.java).getLongExtra("service_order_id", 0))
        val main2 = Robolectric.buildActivity(MainActivity::class.java, toAccount).setup().get()
        assertEquals(1, started(main2, UserDetailsAccountActivity::class.java).getIntExtra("user_detail_account_fragment", 0))

        // Opened while a screen is showing: the detail screens open directly
        Robolectric.buildActivity(LoginActivity::class.java).setup()
        // Drops the intent LoginActivity's start may have left, so opened reads only the push's
        // own.
        shadowOf(app).clearNextStartedActivities()
        opened("""{"pushType":0,"orderId":9}""").let {
            assertEquals(ServiceOrderDetailActivity::class.java.name, it.component?.className)
            // Intents started directly by a push carry fromJPush set to true.
            assertTrue(it.getBooleanExtra("fromJPush", false))
        }
        opened("""{"pushType":5}""").let {
            assertEquals(UserDetailsAccountActivity::class.java.name, it.component?.className)
            assertEquals(1, it.getIntExtra("user_detail_account_fragment", 0))
        }
    }

    @Test
    fun logoutPushSignsOutAndMainSaysLoggedInElsewhere() {
        startCarTest()
        signIn("13900000041")
        // Type 4 removes token and mobile from preferences and sets log_out to true.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, """{"pushType":4}""")
        assertNull(prefs().getString("token", null))
        assertNull(prefs().getString("user_mobile", null))
        assertTrue(prefs().getBoolean("log_out", false))

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        StartHarness.idleUntil { StartHarness.texts(main).any { it.contains("小保养套餐") } }
        // A fixed idle after the content shows gives the start's prompts time to appear before the
        // version prompt is dismissed.
        StartHarness.idleUntil(500)
        dismissVersionPrompt()
        StartHarness.report(main, "car-push-logged-in-elsewhere")
        assertTrue(StartHarness.texts(main).contains("您的账号在其他设备登录，请确定是否是您本人登录"))
        // The log_out flag is removed once MainActivity has shown its message, so it appears only
        // once.
        assertFalse(prefs().contains("log_out"))
    }
}
