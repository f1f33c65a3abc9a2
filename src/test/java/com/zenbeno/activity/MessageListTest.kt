/*
 * Checks the message list end to end against the test server's data. Each test calls startCarTest
 * and signIn, then open builds MessageListActivity, waits for the seeded message text and returns
 * the activity with its RecyclerView. The first test taps a message, checks that a web page starts
 * with a link on the server's base URL, and opens the list again to see that only that message
 * lost its red dot. The second test taps an order message and checks which repair order detail it
 * starts.
 */
package com.zenbeno.activity

import android.support.v7.widget.RecyclerView
import android.view.View
import com.zenbeno.R
import com.zenbeno.start.StartHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MessageListTest {

    /**
     * Returns the activity together with the first RecyclerView under its decor view, so tests can
     * destructure both.
     */
    private fun open(): Pair<MessageListActivity, RecyclerView> {
        val list = Robolectric.buildActivity(MessageListActivity::class.java).setup().get()
        StartHarness.idleUntil { StartHarness.texts(list).contains("春季养车节") }
        // A further fixed idle of 300 ms follows the text check, and rows are looked up by
        // position only after it.
        StartHarness.idleUntil(300)
        return list to Steps.first(list.window.decorView, RecyclerView::class.java)!!
    }

    /**
     * Gives the visibility of the row's red_circle view as a View constant; the !! calls throw if
     * the row at that position is not bound or has no such view.
     */
    private fun RecyclerView.redDot(position: Int) =
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.red_circle)!!.visibility

    @Test
    fun messagesAreListedAndReadOnTap() {
        val server = startCarTest()
        signIn("13900000051")
        val (list, recycler) = open()
        StartHarness.report(list, "car-messages")
        val texts = StartHarness.texts(list)
        assertTrue(texts.containsAll(listOf("春季养车节", "新用户礼包", "2018-04-01 09:00:00")))
        assertEquals(View.VISIBLE, recycler.redDot(0))

        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // peekNextStartedActivity leaves the intent in place, so nextStartedActivity on the next
        // line still returns it.
        StartHarness.idleUntil { shadowOf(list).peekNextStartedActivity() != null }
        val page = shadowOf(list).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component?.className)
        assertEquals(server.baseUrl() + "car-pages/spring-care.html", page.getStringExtra("link_str"))

        // Read on the stand-in: a new visit shows it without the red dot.
        val (_, again) = open()
        // This is a new activity that loads the list again, so a changed row 0 with row 1 still
        // VISIBLE shows that only the tapped message changed.
        assertTrue(again.redDot(0) != View.VISIBLE)
        assertEquals(View.VISIBLE, again.redDot(1))
    }

    @Test
    fun orderMessageOpensItsRepairOrder() {
        startCarTest()
        signIn("13800000001") // customer 1001, whose message 4 tells of repair order 6001
        val (list, _) = open()
        Steps.tap(list, "维修订单状态更新")
        // The default of -1 makes a missing extra fail the comparison instead of passing by
        // chance.
        assertEquals(6001L, started(list, MaintainOrderDetailActivity::class.java).getLongExtra("maintain_order_id", -1))
    }
}
