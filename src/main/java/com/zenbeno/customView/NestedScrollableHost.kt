/*
 * Wraps a single scrollable child inside a ViewPager2 and decides, for each gesture, whether the
 * pager may take the touch. On down it blocks interception by ancestors. On each move past the
 * touch slop, cross-axis drags let the pager intercept again. Drags along the pager's axis stay
 * blocked only while the child can still scroll that way.
 */
package com.zenbeno.customView

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue
import kotlin.math.sign

class NestedScrollableHost : FrameLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var lastX = 0f
    private var lastY = 0f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private fun getChild(): View? = if (childCount > 0) getChildAt(0) else null

    private fun getParentViewPager(): ViewPager2? {
        // Walks up the parent chain to the nearest ViewPager2 ancestor, or returns null if there
        // is none.
        var view: View? = parent as? View ?: return null
        while (view != null && view !is ViewPager2) view = view.parent as? View
        return view as? ViewPager2
    }

    fun canScrollInDirection(delta: Float, orientation: Int): Boolean {
        // The sign is negated, so a positive delta (finger moving right or down) asks whether the
        // child can scroll toward its start. Orientations other than the two pager constants
        // throw.
        val direction = -delta.sign.toInt()
        return when (orientation) {
            ViewPager2.ORIENTATION_HORIZONTAL -> getChild()?.canScrollHorizontally(direction) ?: false
            ViewPager2.ORIENTATION_VERTICAL -> getChild()?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val parentViewPager = getParentViewPager() ?: return super.onInterceptTouchEvent(e)

        val orientation = parentViewPager.orientation
        // A child that cannot scroll either way along the pager axis gets default handling.
        if (!canScrollInDirection(-1f, orientation) && !canScrollInDirection(1f, orientation)) {
            return super.onInterceptTouchEvent(e)
        }

        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = e.x
                lastY = e.y
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // Deltas are measured from the down position, because lastX and lastY are set only
                // on ACTION_DOWN.
                val dx = e.x - lastX
                val dy = e.y - lastY
                val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

                // Movement along the pager axis is halved. For a horizontal pager, dx 40 and dy 10
                // score 20 against 10, which makes this a pager-axis drag, so the pager stays
                // blocked only if the child can scroll back toward its start.
                val scaledDx = dx.absoluteValue * if (isVpHorizontal) 0.5f else 1f
                val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else 0.5f

                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    if (isVpHorizontal == (scaledDy > scaledDx)) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(canScrollInDirection(if (isVpHorizontal) dx else dy, orientation))
                    }
                }
            }
        }

        return super.onInterceptTouchEvent(e)
    }
}
