package com.zenbeno.start

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.DialogFragment
import com.google.android.material.tabs.TabLayout
import com.zenbeno.R
import com.zenbeno.activity.landingActivity.LandingActivity
import com.zenbeno.activity.mainActivity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * Start command 3, the portal's older View-based start: runs LandingActivity against the server
 * stand-in and reports it, follows it to MainActivity and reports each of its four tabs, then
 * presses back twice.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartView {

    /** Lets the clock run too: the landing's progress text is an animation (60 ms a point). */
    private fun run(timeoutMs: Long = 20_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    @Test
    fun start() {
        StartHarness.server
        val landing = Robolectric.buildActivity(LandingActivity::class.java).setup().get()
        // "0%" is excluded so the progress animation has moved at least once.
        run { StartHarness.texts(landing).any { it.endsWith("%") && it != "0%" } }
        StartHarness.report(landing, "start-view-landing")

        // peek leaves the intent in place; the next line takes it.
        val next = run { shadowOf(landing).peekNextStartedActivity() != null }
        assertTrue("the landing went on to MainActivity", next)
        val intent = shadowOf(landing).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component?.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val tabs: TabLayout = main.binding.tabLayout
        // With done always false this waits the full 5 s. At about 120 ms of wall time a round,
        // that is roughly 41 rounds, or about 4.1 s of looper time.
        run(5_000) { false }
        println("== tabs: " + (0 until tabs.tabCount).joinToString(" | ") {
            tabs.getTabAt(it)!!.customView!!.findViewById<android.widget.TextView>(R.id.tab_text).text
        })
        StartHarness.report(main, "start-view-main")
        // The entry pop-up (the initial ad dialog) shows the ad's picture from the stand-in, and is
        // closed as a user would, with its close button.
        val popup = main.supportFragmentManager.findFragmentByTag("InitialAdDialog") as DialogFragment?
        assertTrue("the pop-up's picture shows", StartHarness.shows(popup!!.dialog!!.window!!.decorView, "img/ad-pop-1.png"))
        popup?.dialog?.findViewById<View>(R.id.iv_close)?.performClick()
        run(1_000) { false }
        // Used only for report names, in tab order.
        val names = listOf("home", "game-library", "theme-night", "square")
        for (i in names.indices) {
            tabs.getTabAt(i)!!.select()
            run(4_000) { false }
            StartHarness.report(main, "start-view-main-${names[i]}")
            if (i == 0) {
                // The home feed's later sections (ranking, latest, labels, hot type, posts), scrolled to.
                val feed = main.supportFragmentManager.findFragmentByTag("0")!!.requireView()
                    .findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
                feed.scrollBy(0, 1200)
                run(2_000) { false }
                StartHarness.report(main, "start-view-main-home-scrolled")
            }
        }

        // The looper clock is not advanced between the two presses, so the second falls inside the
        // 2 s window.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        println("== after one back press, finishing: ${main.isFinishing}")
        main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        println("== after a second back press within 2 s, finishing: ${main.isFinishing}")
        assertTrue(main.isFinishing)
    }
}
