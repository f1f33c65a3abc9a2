package com.zenbeno.customView

import android.view.View
import com.zenbeno.model.GlobalAdData
import browser.BrowserLauncher

/**
 * A tap on the float ball opens the ball's address. [index] is the case number of the compiled
 * lambda class this listener stands for; it has one case here.
 */
class AdClickListener(private val index: Int, private val ball: FloatBall, private val data: GlobalAdData.Ball) : View.OnClickListener {
    /**
     * A ball without a url ignores the tap.
     */
    override fun onClick(v: View?) {
        val url = data.url ?: return
        // The browser is started with the ball view's own context.
        BrowserLauncher.open(ball.context, url)
    }
}
