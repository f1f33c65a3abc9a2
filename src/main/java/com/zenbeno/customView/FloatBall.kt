/*
 * Full-screen overlay that shows one randomly chosen ball image and hides its container whenever
 * no ball data is available. install adds it over an activity's content. Construction inflates the
 * layout, attaches one touch listener instance to both views and observes a LiveData that feeds
 * setFloatBall. loadRandomBall pushes a new pick from AdManager through that LiveData.
 * FloatBallDragListener moves a view by finger drags and keeps it inside the screen.
 */
package com.zenbeno.customView

import com.zenbeno.R
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import com.zenbeno.globalData.AdManager
import com.zenbeno.model.GlobalAdData
import com.zenbeno.util.asInvisible
import com.zenbeno.util.asVisible
import com.zenbeno.util.loadImage

class FloatBall : ConstraintLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    object FloatBallInstaller {
        @JvmStatic
        fun install(activity: AppCompatActivity): FloatBall {
            val ball = FloatBall(activity)
            activity.addContentView(ball, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT))
            return ball
        }
    }

    lateinit var ivAdBgContainer: ConstraintLayout
    lateinit var ivAd: ImageView
    private val ballLiveData = MutableLiveData<GlobalAdData.Ball>()
    val dragListener = FloatBallDragListener()

    /**
     * Kotlin runs property initializers and init blocks in declaration order. Because this block
     * comes after ballLiveData, initView observes a field that is already initialized.
     */
    init {
        initView()
    }

    private fun setFloatBall(ballData: GlobalAdData.Ball?) {
        val imageUrl = ballData?.img
        // A null ball, or a ball without an image, hides the container and leaves any earlier
        // click listener in place.
        if (imageUrl == null) {
            ivAdBgContainer.asInvisible()
            return
        }
        ivAdBgContainer.asVisible()
        // second argument is the placeholder drawable
        ivAd.loadImage(imageUrl, R.drawable.ball_placeholder)
        ivAd.setOnClickListener(AdClickListener(9, this, ballData))
    }

    @SuppressLint("ClickableViewAccessibility")
    fun initView() {
        LayoutInflater.from(context).inflate(R.layout.portal_float_ball, this, true).apply {
            ivAdBgContainer = findViewById(R.id.ivAdBgContainer) // R.id.ivAdBgContainer
            ivAd = findViewById(R.id.ivAd) // R.id.ivAd
        }
        ivAdBgContainer.asInvisible()
        val touchListener = FloatBallTouchListener(this)
        ivAdBgContainer.setOnTouchListener(touchListener)
        ivAd.setOnTouchListener(touchListener)
        // The context must be an AppCompatActivity or this cast throws. The observer follows that
        // activity's lifecycle, so updates arrive only while it is active.
        ballLiveData.observe(context as AppCompatActivity) { setFloatBall(it) }
        loadRandomBall()
    }

    fun loadRandomBall() {
        // Yields null when there is no current data, no ball list or an empty list, and null hides
        // the ball.
        ballLiveData.value = AdManager.currentData?.ball?.randomOrNull()
    }

    class FloatBallDragListener : View.OnTouchListener {
        private var dX = 0f
        private var dY = 0f
        private var dragging = false

        /**
         * These are the whole-display pixel sizes from system resources, read when the listener is
         * created and used as the clamp bounds.
         */
        private val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        private val screenHeight = Resources.getSystem().displayMetrics.heightPixels

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            event ?: return false

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    dX = event.rawX
                    dY = event.rawY
                    dragging = false
                }

                MotionEvent.ACTION_MOVE -> {
                    val deltaX = event.rawX - dX
                    val deltaY = event.rawY - dY

                    // The squared distance is compared with 81, so a step must reach 9 pixels. For
                    // example, deltas 6 and 7 give 85 and move the view, while 5 and 5 give 50 and
                    // do not.
                    val distance = deltaX * deltaX + deltaY * deltaY
                    val threshold = 81f

                    if (distance >= threshold && v != null) {
                        v.x = v.x + deltaX
                        v.y = v.y + deltaY
                        // keep the view inside the screen bounds
                        v.x = v.x.coerceAtMost(screenWidth - v.width.toFloat()).coerceAtLeast(0f)
                        v.y = v.y.coerceAtMost(screenHeight - v.height.toFloat()).coerceAtLeast(0f)

                        // The reference point resets after each applied step, so later deltas are
                        // incremental rather than measured from the down point.
                        dX = event.rawX
                        dY = event.rawY
                        dragging = true
                    }
                }

                MotionEvent.ACTION_UP -> {
                    val moved = event.rawX - dX
                    val movedY = event.rawY - dY
                }
            }

            // ACTION_DOWN resets dragging, so a plain tap returns false. Once a step has moved the
            // view, the remaining events of that gesture return true.
            return dragging
        }
    }
}
