package com.zenbeno.activity.mainActivity.homeFragment.adapters

import com.zenbeno.R
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenbeno.base.BaseViewHolder
import com.zenbeno.databinding.ThemeNightSectionBinding
import com.zenbeno.databinding.ThemeNightHeaderBinding
import util.BindingUtils

class ThemeNightVH(view: View) : BaseViewHolder(view) {
    val binding: ThemeNightSectionBinding = run {
        var missingId = R.id.included_header
        val headerView = BindingUtils.findChildViewById(R.id.included_header, view) as View?
        if (headerView != null) {
            val header = ThemeNightHeaderBinding.bind(headerView)
            val recyclerView = BindingUtils.findChildViewById(R.id.recyclerView, view) as RecyclerView?
            if (recyclerView != null) {
                return@run ThemeNightSectionBinding(view as ConstraintLayout, header, recyclerView, 1)
            }
            missingId = R.id.recyclerView
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    val adapter by lazy { ThemeNightAdapter() }
    /**
     * Number of items in each padding copy before and after the real items; the adapter is assumed
     * to hold that many extra on each side.
     */
    var paddingCount = 0
    private val handler = Handler(Looper.getMainLooper())

    // Scrolls continuously and jumps back into the middle copy of the items when reaching either end
    private val scrollRunnable = object : Runnable {
        override fun run() {
            binding.recyclerView.scrollBy(1, 0)

            val layoutManager: LinearLayoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
            // realItemCount is the real item count; a value of zero would divide by zero in the
            // corrections below.
            val realItemCount = layoutManager.itemCount - paddingCount * 2
            val position = layoutManager.findFirstVisibleItemPosition()

            if (position != RecyclerView.NO_POSITION) {
                val holder = binding.recyclerView.findViewHolderForAdapterPosition(position)
                // Width falls back to 0 when the holder is not laid out, making the correction a
                // no-op for that frame.
                val itemWidth = holder?.itemView?.width ?: 0
                // In the leading copy, jump forward by whole item widths to the matching item of
                // the middle copy; e.g. paddingCount 3, realItemCount 5, position 1 gives remainder 2
                // and a shift of (7 - 2) * width.
                if (position in 0 until paddingCount) {
                    val remainder = paddingCount - position
                    val totalItemsInRange = remainder + realItemCount
                    // A remainder of zero maps to realItemCount so the shift never lands back inside
                    // the leading copy.
                    val correctionValue = (totalItemsInRange - (remainder % realItemCount).let { if (it == 0) realItemCount else it }) * itemWidth
                    binding.recyclerView.scrollBy(correctionValue, 0)
                } else if (position >= paddingCount + realItemCount) {
                    val startIndex = position - paddingCount - realItemCount
                    val correctionValue = (-startIndex - realItemCount + (startIndex % realItemCount).let { if (it == 0) realItemCount else it }) * itemWidth
                    binding.recyclerView.scrollBy(correctionValue, 0)
                }
            }

            // Reposts itself about every 16 ms, roughly one frame, moving one pixel per tick.
            handler.postDelayed(this, 16)
        }
    }

    override fun onViewAttached() {
        super.onViewAttached()
        // Starts scrolling one second after attach.
        handler.postDelayed(scrollRunnable, 1000)
    }

    override fun onViewDetached() {
        super.onViewDetached()
        // Stops the loop on detach so the main-thread handler does not keep scrolling an
        // off-screen holder.
        handler.removeCallbacks(scrollRunnable)
    }
}
