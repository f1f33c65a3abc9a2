package com.zenbeno.activity.mainActivity.themeNightFragment

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Banner ads take the whole row of the two-column grid, themes one column. */
class GridSpanSizeLookup(private val recyclerView: RecyclerView) : GridLayoutManager.SpanSizeLookup() {
    /**
     * The 2 must equal the grid's span count. A position the adapter does not call an ad, or a
     * list with no ThemeNightAdapter, takes one column.
     */
    override fun getSpanSize(position: Int): Int =
        if ((recyclerView.adapter as? ThemeNightAdapter)?.isAd(position) == true) 2 else 1
}

/** Loads the next ten themes when the list is within [threshold] pixels of its end. */
class EndlessScrollListener(private val fragment: ThemeNightFragment, private val threshold: Int) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // These are the pixels still below the viewport: total height minus offset minus visible
        // height. For example, 5000 - 3800 - 1000 = 200.
        val left = recyclerView.computeVerticalScrollRange() -
            recyclerView.computeVerticalScrollOffset() - recyclerView.computeVerticalScrollExtent()
        // Only downward scrolls count. Every further scroll inside the threshold calls
        // loadNextPage again.
        if (dy > 0 && left <= threshold) fragment.viewModel.loadNextPage()
    }
}
