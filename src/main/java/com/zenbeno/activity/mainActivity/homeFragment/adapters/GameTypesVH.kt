package com.zenbeno.activity.mainActivity.homeFragment.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenbeno.base.BaseViewHolder
import com.hjq.shape.layout.ShapeRecyclerView
import com.zenbeno.databinding.GameTypesBinding
import com.zenbeno.databinding.IncludedHeaderBinding
import util.BindingUtils

class GameTypesVH(view: View) : BaseViewHolder(view) {
    /**
     * Every lookup must succeed; the container, image and text views are checked but only some are
     * kept in the binding.
     */
    val binding: GameTypesBinding = run {
        var missingId = 2131230886
        val layout = BindingUtils.findChildViewById(2131230886, view) as ConstraintLayout?
        if (layout != null) {
            missingId = 2131231016
            val headerView = BindingUtils.findChildViewById(2131231016, view) as View?
            if (headerView != null) {
                val header = IncludedHeaderBinding.bind(headerView)
                missingId = 2131231079
                if ((BindingUtils.findChildViewById(2131231079, view) as ImageView?) != null) {
                    missingId = 2131231271
                    val recyclerView = BindingUtils.findChildViewById(2131231271, view) as ShapeRecyclerView?
                    if (recyclerView != null) {
                        missingId = 2131231469
                        if ((BindingUtils.findChildViewById(2131231469, view) as TextView?) != null) {
                            // Throws ClassCastException if the root view is not a
                            // ConstraintLayout.
                            return@run GameTypesBinding(view as ConstraintLayout, layout, header, recyclerView)
                        }
                    }
                }
            }
        }
        // Reports the resource name of the first missing view, tracked by missingId before each
        // lookup.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    val adapter by lazy { GameTypesAdapter() }
    companion object {
        const val DEFAULT_POSITION = 0
    }
}
