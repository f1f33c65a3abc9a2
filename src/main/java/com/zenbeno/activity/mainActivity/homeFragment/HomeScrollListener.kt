package com.zenbeno.activity.mainActivity.homeFragment

import androidx.recyclerview.widget.RecyclerView
import com.zenbeno.util.gone
import com.zenbeno.util.visible

/**
 * Hides the tool bar's action icon once the list has scrolled more than [distance] pixels down,
 * and shows it again near the top.
 */
class HomeScrollListener(private val distance: Int, private val fragment: HomeFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val icon = fragment.binding.actionIcon
        // This uses the absolute offset, not dy, so the icon state is recomputed on every event
        // and stays right after jumps either way.
        if (recyclerView.computeVerticalScrollOffset() > distance) icon.gone() else icon.visible()
    }
}
