package com.zenbeno.activity.mainActivity.gameLibraryFragment.mobileGamesFragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenbeno.databinding.FragmentMobileGamesBinding
import com.zenbeno.databinding.LayoutFilterBinding

/** Before the first draw: the two limited-free chips take the width of the all-platforms chip. */
class PlatformClickListener(private val allPlatform: TextView, private val filter: LayoutFilterBinding) : Runnable {
    override fun run() {
        // This sets minWidth, not width, so both chips are at least as wide as the all-platforms
        // chip and can still grow for longer text.
        listOf(filter.tvWeekFree, filter.tvMonthFree).forEach { it.minWidth = allPlatform.width }
    }
}

/** A platform chip: index 0 is all platforms (limit 9999), 1 and 2 the limited-free lists. */
class FilterClickListener(
    private val views: List<TextView>,
    private val index: Int,
    private val fragment: MobileGamesFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Index 0 writes 9999. Indexes 1 and 2 write themselves as the limit.
        fragment.viewModel.limit.value = if (index == 0) 9999 else index
    }
}

/** A sort chip: the sort value is the chip's index plus one. */
class SortClickListener(
    private val texts: List<TextView>,
    private val index: Int,
    private val fragment: MobileGamesFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Sort values start at 1: chip 0 gives 1, chip 1 gives 2.
        fragment.viewModel.sort.value = index + 1
    }
}

/**
 * The expand button shows or hides the filter panel. [index] is the case number of the compiled
 * lambda class this listener stands for; it has one case here.
 */
class ExpandClickListener(
    private val index: Int,
    private val fragment: MobileGamesFragment,
    private val binding: FragmentMobileGamesBinding
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val panel = binding.layoutFilter.root
        // Only VISIBLE counts as shown. An INVISIBLE panel becomes VISIBLE, and a shown panel
        // becomes GONE.
        panel.visibility = if (panel.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }
}

/**
 * Loads the next page when the list is scrolled within [threshold] pixels of its end, while
 * games are left to load.
 */
class GameScrollListener(private val fragment: MobileGamesFragment, private val threshold: Int) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val viewModel = fragment.viewModel
        val manager = recyclerView.layoutManager as LinearLayoutManager
        // This is the number of pixels left below the visible part. For example, range 5000,
        // offset 3800 and extent 1000 leave 200, which is near the end when threshold is at least
        // 200.
        val nearEnd = recyclerView.computeVerticalScrollRange() -
            recyclerView.computeVerticalScrollOffset() - recyclerView.computeVerticalScrollExtent() <= threshold
        // dy > 0 limits loading to downward scrolls. pageSize > 0 stops requests once the last
        // page has shrunk pageSize to 0 or below.
        if (dy > 0 && nearEnd && manager.itemCount > 0 && viewModel.offset < viewModel.totalCount && viewModel.pageSize > 0) {
            viewModel.getGameData(viewModel.offset)
        }
    }
}
