/*
 * Draws one rounded bar per page in a row and fills the current page's bar from left to right
 * while an animation runs. animateToPage resets the fill, cancels any running animation and drives
 * progress linearly from 0 to 1 over the configured duration, redrawing on every frame. The
 * setters only store values and request a redraw. With one page or fewer, nothing is drawn and
 * animateToPage does nothing.
 */
package com.zenbeno.customView

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import com.zenbeno.util.dp2Px

class ProgressIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val inactivePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, android.R.color.darker_gray)
        style = Paint.Style.FILL
    }

    private val activePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, android.R.color.holo_orange_light)
        style = Paint.Style.FILL
    }

    private val rect = RectF()

    private var progress = 0f
    private var duration = 2500L
    private var animator: ValueAnimator? = null

    private var pageCount = 1
    private var currentPage = 0

    private var sliderWidth = 20f.dp2Px()
    private var sliderGap = 8f.dp2Px()
    private var sliderRadius = 4f.dp2Px()

    private var gravity = Gravity.START

    enum class Gravity { START, CENTER, END }

    fun setPageCount(count: Int) {
        pageCount = count
        invalidate()
    }

    fun setProgressColor(color: Int) {
        activePaint.color = color
        invalidate()
    }

    /**
     * Overridden to recolor the unfilled bars instead of the view's background.
     */
    override fun setBackgroundColor(color: Int) {
        inactivePaint.color = color
        invalidate()
    }

    fun setGravity(value: Gravity) {
        gravity = value
        invalidate()
    }

    fun setSliderRadius(radius: Float) {
        sliderRadius = radius
        invalidate()
    }

    fun setSliderGap(gap: Float) {
        sliderGap = gap
        invalidate()
    }

    fun setSliderWidth(width: Float) {
        sliderWidth = width
        invalidate()
    }

    fun setProgressDuration(durationMillis: Long) {
        // Takes effect on the next animateToPage call; a running animation keeps its duration.
        duration = durationMillis
    }

    fun animateToPage(position: Int) {
        if (pageCount <= 1) return

        currentPage = position
        progress = 0f
        // Cancelling first keeps a single animator updating progress. Progress stays at 1 after an
        // animation ends, so the bar remains full.
        animator?.cancel()
        invalidate()

        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = this@ProgressIndicatorView.duration
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                progress = animation.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (pageCount <= 1) return

        // Example: 3 pages with 20dp bars and 8dp gaps give 76dp. Centered in a 100dp view, startX
        // is 12dp and page 1 starts at 40dp.
        val totalWidth = sliderWidth * pageCount + sliderGap * (pageCount - 1)
        val height = height.toFloat()

        val startX = when(gravity) {
            Gravity.START  -> 0f
            Gravity.CENTER -> (width - totalWidth) / 2
            Gravity.END    -> width - totalWidth
        }

        for (i in 0 until pageCount) {
            val left = startX + i * (sliderWidth + sliderGap)
            rect.set(left, 0f, left + sliderWidth, height)
            canvas.drawRoundRect(rect, sliderRadius, sliderRadius, inactivePaint)
        }

        val left = startX + currentPage * (sliderWidth + sliderGap)
        // The filled bar is drawn over the current page's unfilled bar, with its width scaled by
        // progress; at 0.5 a 20dp bar fills 10dp.
        rect.set(left, 0f, left + sliderWidth * progress, height)
        canvas.drawRoundRect(rect, sliderRadius, sliderRadius, activePaint)
    }
}
