package com.zenbeno.activity

import android.preference.PreferenceManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.zenbeno.R
import com.zenbeno.network.UserNet
import com.zenbeno.standin.CarUserApi
import com.zenbeno.tools.PreferenceUtils
import com.zenbeno.start.StartHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Clicks after the app's double-click guard (1.5 s of wall-clock time) has passed. */
fun clickLater(view: View) {
    // The double-click guard reads wall-clock time, which needs a real sleep. The shadow clock is
    // also moved on for code that reads SystemClock. 1600 ms clears the 1.5 s guard with 100 ms to
    // spare.
    Thread.sleep(1600)
    ShadowSystemClock.advanceBy(Duration.ofMillis(1600))
    view.performClick()
}

/**
 * Starts a car-app test: the stand-in is up, and the app's process-wide singletons that outlive a
 * Robolectric test (PreferenceUtils' editor, the UserNet client with its headers) are made anew,
 * as in a newly started app.
 */
fun startCarTest() = StartHarness.server.also {
    // editor is a static field, hence the null receiver. Without this, it keeps an editor from an
    // earlier test, and writes go where this test does not read.
    PreferenceUtils::class.java.getDeclaredField("editor").apply { isAccessible = true }.set(null, prefs().edit())
    // Drops the client built for an earlier test, along with its headers and token.
    UserNet.getInstance().resetNet()
}

/** The default preferences, where the app keeps token, customerId and user_mobile. */
fun prefs() = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())

/** Closes the start's "new version" prompt (the stand-in offers one), as a user does. */
fun dismissVersionPrompt() = StartHarness.dialogs()
    .filter { d -> StartHarness.texts(d.window!!.decorView).any { it.startsWith("发现新版本") } }
    .forEach { it.dismiss() }

/** Asks the stand-in for a code on [screen]'s code button and waits until it is sent. */
fun requestCode(screen: android.app.Activity, mobile: String): String {
    screen.findViewById<EditText>(R.id.input_phone)!!.setText(mobile)
    screen.findViewById<View>(R.id.get_security_code)!!.performClick()
    val api = CarUserApi.of(StartHarness.server)
    // Sending the code is asynchronous. The !! below fails the test if no code was recorded before
    // the wait ended.
    StartHarness.idleUntil { api.sentCode(mobile) != null }
    return api.sentCode(mobile)!!
}

/** Signs [mobile] in through LoginActivity as a user does; returns the customer id. */
fun signIn(mobile: String): Long {
    val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    val code = requestCode(login, mobile)
    login.findViewById<EditText>(R.id.input_security_code)!!.setText(code)
    clickLater(login.findViewById<View>(R.id.login_btn)!!)
    // Login finishing is not asserted here.
    StartHarness.idleUntil { login.isFinishing }
    // Returns 0 if login stored no customerId.
    return prefs().getLong("customerId", 0)
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginTest {

    @Test
    fun smsCodeLoginStoresTokenAndRegistersPush() {
        val server = startCarTest()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val loginBtn = login.findViewById<View>(R.id.login_btn)!!
        clickLater(loginBtn)
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())
        login.findViewById<EditText>(R.id.input_phone)!!.setText("13900000011")
        clickLater(loginBtn)
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast())

        val code = requestCode(login, "13900000011")
        val codeButton = login.findViewById<TextView>(R.id.get_security_code)!!
        StartHarness.idleUntil { codeButton.text.startsWith("重新获取") }
        // If the check fails, the button's text is shown as the message.
        assertTrue(codeButton.text.toString(), codeButton.text.startsWith("重新获取") && !codeButton.isEnabled)
        StartHarness.report(login, "car-login")

        // A wrong code is chosen so that it never equals the sent one.
        login.findViewById<EditText>(R.id.input_security_code)!!.setText(if (code == "000000") "111111" else "000000")
        clickLater(loginBtn)
        StartHarness.idleUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
        // A wrong code keeps the login screen open.
        assertTrue(!login.isFinishing)

        login.findViewById<EditText>(R.id.input_security_code)!!.setText(code)
        clickLater(loginBtn)
        assertTrue(StartHarness.idleUntil { login.isFinishing })
        val id = prefs().getLong("customerId", 0)
        assertEquals("13900000011", prefs().getString("user_mobile", null))
        assertTrue(prefs().getString("token", "")!!.isNotEmpty())
        // The push registration went out after login with the new token in its header.
        assertTrue(StartHarness.idleUntil { CarUserApi.customer(server, id)?.has("pushId") == true })
        assertEquals("local-jpush-registration", CarUserApi.customer(server, id)!!.get("pushId").asString)

        // The user policy opens with its title and page.
        clickLater(login.findViewById<View>(R.id.user_policy)!!)
        // nextStartedActivity returns the policy screen's start and removes it from the queue.
        val policy = shadowOf(login).nextStartedActivity
        assertEquals(UserPolicyActivity::class.java.name, policy.component?.className)
        val page = Robolectric.buildActivity(UserPolicyActivity::class.java, policy).setup().get()
        // The page is loaded from the app's assets, not from the network.
        assertEquals("file:///android_asset/userPolicy.html",
            shadowOf(page.findViewById<android.webkit.WebView>(R.id.web_view)!!).lastLoadedUrl)
        assertTrue(StartHarness.texts(page).contains("用户协议"))
    }
}
