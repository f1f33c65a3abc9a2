package com.zenbeno.activity.mainActivity.squareFragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenbeno.activity.mainActivity.MainActivity
import com.zenbeno.databinding.FragmentSquareBinding

/** Loads the next page of posts once the list can scroll no further down. */
class SquareScrollListener(private val fragment: SquareFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // dy > 0 skips upward scrolls and layout passes, and canScrollVertically(1) is false once
        // the bottom is reached.
        if (dy > 0 && !recyclerView.canScrollVertically(1)) fragment.viewModel.loadSquareData()
    }
}

/**
 * The tool bar's back button: back to the home tab. [index] is the case number of the compiled
 * lambda class this listener stands for; it has one case here.
 */
class OnBackClickListener(private val binding: FragmentSquareBinding, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Always goes to tab 0, the home tab, whatever index holds.
        MainActivity.Navigator2.selectTab(0)
    }
}
