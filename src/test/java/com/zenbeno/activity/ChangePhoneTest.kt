/*
 * Changes a signed-in customer's phone number under Robolectric. The screen first refuses an empty
 * new number on submit, then refuses a code request with no number. requestCode returns the code
 * that the test server issued for the new number. A wrong code is refused, and the right one
 * finishes the screen with ChangePhoneResult and the new number in the result intent. The test
 * server's customer record must then hold the new number.
 */
package com.zenbeno.activity

import android.view.View
import android.widget.EditText
import com.zenbeno.R
import com.zenbeno.global.Constant
import com.zenbeno.standin.CarUserApi
import com.zenbeno.start.StartHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChangePhoneTest {

    @Test
    fun newNumberNeedsItsCode() {
        val server = startCarTest()
        val id = signIn("13900000031")
        val screen = Robolectric.buildActivity(ChangePhoneActivity::class.java).setup().get()
        val submit = screen.findViewById<View>(R.id.submit)!!
        // clickLater is used for submit, and the toast is read straight after; no number has been
        // entered yet.
        clickLater(submit)
        assertEquals("请输入新的手机号", ShadowToast.getTextOfLatestToast())
        screen.findViewById<View>(R.id.get_security_code)!!.performClick()
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())

        val code = requestCode(screen, "13900000032")
        val codeField = screen.findViewById<EditText>(R.id.input_security_code)!!
        // Picks a code that must differ from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        codeField.setText(if (code == "000000") "111111" else "000000")
        clickLater(submit)
        // idleUntil waits for the server's refusal to arrive as a toast, and the next line checks
        // that it did.
        StartHarness.idleUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
        StartHarness.report(screen, "car-change-phone")

        codeField.setText(code)
        clickLater(submit)
        assertTrue(StartHarness.idleUntil { screen.isFinishing })
        assertEquals(Constant.ChangePhoneResult, shadowOf(screen).resultCode)
        assertEquals("13900000032", shadowOf(screen).resultIntent.getStringExtra("update_phone"))
        // CarUserApi.customer reads the stored record from the server returned by startCarTest, so
        // this checks that the change reached the server and not just the screen.
        assertEquals("13900000032", CarUserApi.customer(server, id)!!.get("mobile").asString)
    }
}
