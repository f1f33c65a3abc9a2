/*
 * Landing screen that shows the app version and animates a percentage counter toward each progress
 * value the view model publishes, then opens the main screen once the counter reaches 100. Each
 * new higher target cancels any running animation and restarts from the value already on screen.
 * Version and announcement data from the same view model open dialogs, and the announcement's
 * button action decides whether host selection continues or the screen closes.
 */
package com.zenbeno.activity.landingActivity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.zenbeno.activity.mainActivity.MainActivity
import com.zenbeno.base.BaseActivity
import com.zenbeno.databinding.ActivityLandingBinding
import com.zenbeno.dialog.AnnounceDialog
import com.zenbeno.dialog.VersionUpdateDialogFragment
import com.zenbeno.sharedPreference.SystemSP

class LandingActivity : BaseActivity<ActivityLandingBinding>(ActivityLandingBinding::inflate) {
    private val viewModel: LandingViewModel by lazy { ViewModelProvider(this)[LandingViewModel::class.java] }
    private var progressAnimator: ValueAnimator? = null
    /**
     * Last percentage shown on screen; each new animation starts here and each frame updates it.
     */
    private var currentProgress: Int = START_PROGRESS
    private var pendingProgress: Int = START_PROGRESS
    private var isAnnounceShown: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val b: ActivityLandingBinding = binding
        b.versionText.text = "v1.4.5"
        val systemSP: SystemSP = SystemSP
        // Only when mode switching is allowed does tapping the version text open the admin config
        // sheet.
        if (systemSP.couldSwitchMode) {
            b.versionText.setOnClickListener { AdminSystemConfigBottomDialog().show(supportFragmentManager) }
        }
        // Overwrites the text set above, adding a test-environment marker in debug mode.
        b.versionText.setText(if (systemSP.isDebugMode) "v1.4.5 ( 測試環境 )" else "v1.4.5")

        viewModel.progress.observe(this){
            // Values at or below the shown percentage are dropped, so the counter never runs
            // backwards and repeated values do nothing.
            if (it <= currentProgress) return@observe
            progressAnimator?.takeIf { it.isRunning }?.cancel()
            progressAnimator = ValueAnimator.ofInt(currentProgress, it).apply {
                // 60 ms per percentage point: going from 0 to 40 takes 60*100*40/100 = 2400 ms.
                duration = 60L * 100L * (it - currentProgress) / 100
                addUpdateListener { animation ->
                    currentProgress = animation.animatedValue as Int
                    b.progressText.text = "$currentProgress%"
                }
                // At 100 % the landing is done: the main screen takes over.
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // A cancelled animation also ends here, so navigation waits until the
                        // counter really shows 100.
                        if (currentProgress == 100) {
                            MainActivity.Navigator2.start3(this@LandingActivity)
                            finish()
                        }
                    }
                })
                start()
            }
        }

        viewModel.versionData.observe(this) {
            it?.let { VersionUpdateDialogFragment(it).show(supportFragmentManager, "VersionUpdateDialog") }
        }
        viewModel.announce.observe(this) {
            it?.let {
                // The announce button action decides whether to continue, stay or leave
                AnnounceDialog(this, it) {
                    // Any action other than enter, close or cancel closes the screen like close
                    // does.
                    when (it.buttonAct) {
                        "enter" -> viewModel.selectApiHost()
                        "close" -> finish()
                        "cancel" -> {}
                        else -> finish()
                    }
                }.show()
            }
        }

    }

    companion object {
        const val START_PROGRESS = 0
    }
}
