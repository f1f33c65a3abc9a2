package com.zenbeno.customView

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Drags the ball's container with the finger (FloatBall.dragListener), whichever of its views is touched. */
class FloatBallTouchListener(private val ball: FloatBall) : View.OnTouchListener {
    /**
     * The container, not v, goes to dragListener, so a touch on any child moves the same view.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean =
        ball.dragListener.onTouch(ball.ivAdBgContainer, event)
}
