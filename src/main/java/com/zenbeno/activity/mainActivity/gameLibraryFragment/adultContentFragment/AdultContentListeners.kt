package com.zenbeno.activity.mainActivity.gameLibraryFragment.adultContentFragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenbeno.activity.mainActivity.MainActivity
import com.zenbeno.databinding.FragmentAdultContentBinding

/** Loads the next page of adult content when the list is within [threshold] pixels of its end. */
class AdultContentScrollListener(private val fragment: AdultContentFragment, private val threshold: Int) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val left = recyclerView.computeVerticalScrollRange() -
            recyclerView.computeVerticalScrollOffset() - recyclerView.computeVerticalScrollExtent()
        // Every downward scroll inside the margin calls loadAdultData; nothing here stops repeated
        // calls.
        if (dy > 0 && left <= threshold) fragment.viewModel.loadAdultData()
    }
}

/**
 * The tool bar's back button: back to the home tab. [index] is the case number of the compiled
 * lambda class this listener stands for; it has one case here.
 */
class ToolbarClickListener(private val binding: FragmentAdultContentBinding, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Always selects tab 0, whatever the index.
        MainActivity.Navigator2.selectTab(0)
    }
}
