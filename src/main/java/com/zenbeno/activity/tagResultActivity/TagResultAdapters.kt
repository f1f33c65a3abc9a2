package com.zenbeno.activity.tagResultActivity

import android.view.View
import androidx.core.widget.NestedScrollView
import browser.BrowserLauncher
import com.zenbeno.R
import com.zenbeno.activity.gameDetailsActivity.adapter.ChipAdapter
import com.zenbeno.activity.mainActivity.MainActivity
import com.zenbeno.activity.mainActivity.gameLibraryFragment.GameLibraryFragment
import com.zenbeno.activity.mainActivity.homeFragment.adapters.Entry
import com.zenbeno.activity.mainActivity.homeFragment.adapters.ImageTextAdapter
import com.zenbeno.databinding.ActivityCategoryGamesBinding
import com.zenbeno.model.TagResultData

/** The related tags as chips; a tap chooses the tag (the page itself opens it, or scrolls up for its own tag). */
class ExploreTagAdapter : ChipAdapter() {
    /**
     * The JVM name keeps this apart from the inherited submitList(List). Null tags give an empty
     * list. Only a context that implements TagResultView hears a tap; any other context ignores
     * it.
     */
    @JvmName("submitTags")
    fun submitList(tags: List<String>?) = submitList(tags.orEmpty().map { tag ->
        Entry(null, "#$tag") { (it.context as? TagResultView)?.onTagSelected(tag) }
    })
}

/** The recommended apps, four to a row; a tap opens the app's Android link (or its first link). */
class AppAdapter : ImageTextAdapter(R.layout.portal_item_image) {
    @JvmName("submitApps")
    fun submitList(apps: List<TagResultData.App>?) = submitList(apps.orEmpty().map { app ->
        Entry(app.icon, app.name) {
            // An "android" entry wins, even when it is empty. Otherwise the first non-empty link
            // is used, and with none, null is passed on.
            BrowserLauncher.launchIntentUri(it.context, app.url["android"] ?: app.url.values.firstOrNull { u -> !u.isNullOrEmpty() })
        }
    })
}

/** The more button over the recommended apps: the game library's adult tab on the main screen. */
class GamesClickListener(private val activity: TagResultActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The main screen is started first. The tab selections follow, main tab 1 and then the
        // library's tab 1.
        MainActivity.Navigator2.start3(activity)
        MainActivity.Navigator2.selectTab(1)
        GameLibraryFragment.GameLibraryNavigator.selectTab(1)
    }
}

/** Shows the back-to-top button once the page has scrolled past the tool bar's height. */
class ScrollChangeListener(private val binding: ActivityCategoryGamesBinding) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // INVISIBLE keeps the button's space in the layout. A scroll exactly equal to the tool
        // bar's height still hides it.
        binding.ivToTop.visibility = if (scrollY > binding.vToolBar.height) View.VISIBLE else View.INVISIBLE
    }
}
