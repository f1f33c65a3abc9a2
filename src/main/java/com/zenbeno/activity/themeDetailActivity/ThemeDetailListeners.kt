package com.zenbeno.activity.themeDetailActivity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.zenbeno.databinding.ActivityGameThemeDetailBinding

/**
 * The back button: closes the page. [index] is the case number of the compiled lambda class this
 * listener stands for; it has one case here.
 */
class GamesClickListener(private val activity: ThemeDetailActivity, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Only this page closes; whatever started it shows again.
        activity.finish()
    }
}

/** The share button: says the page was shared, as the game details page does. */
class ThemeDetailClickListener(private val binding: ActivityGameThemeDetailBinding, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // This only shows a message; nothing is sent anywhere.
        ToastUtils.showShort("分享成功，快去分享给好友吧~")
    }
}

/** Shows the status bar's backdrop once the list has scrolled past [threshold] pixels, hides it back at the top. */
class ThemeScrollListener(private val threshold: Int, private val activity: ThemeDetailActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // The backdrop jumps between hidden and shown with no fade. An offset exactly equal to the
        // threshold still counts as hidden.
        activity.binding.vToolBar.alpha = if (recyclerView.computeVerticalScrollOffset() > threshold) 1f else 0f
    }
}
