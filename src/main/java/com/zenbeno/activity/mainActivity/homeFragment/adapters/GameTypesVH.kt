/*
 * Builds the binding for a game-types row by requiring, in order, cl_content, included_header,
 * iv_background, recyclerView and tv_more under the item view, and throws a NullPointerException
 * that names the first one absent. The header is bound with IncludedHeaderBinding, and
 * GameTypesAdapter is created only on first access.
 */
package com.zenbeno.activity.mainActivity.homeFragment.adapters

import com.zenbeno.R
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
    val binding: GameTypesBinding = run {
        var missingId = R.id.cl_content
        val layout = BindingUtils.findChildViewById(R.id.cl_content, view) as ConstraintLayout?
        if (layout != null) {
            missingId = R.id.included_header
            val headerView = BindingUtils.findChildViewById(R.id.included_header, view) as View?
            if (headerView != null) {
                val header = IncludedHeaderBinding.bind(headerView)
                missingId = R.id.iv_background
                // iv_background and tv_more are only checked for presence and never handed to
                // GameTypesBinding, yet a layout lacking either still makes construction throw.
                if ((BindingUtils.findChildViewById(R.id.iv_background, view) as ImageView?) != null) {
                    missingId = R.id.recyclerView
                    val recyclerView = BindingUtils.findChildViewById(R.id.recyclerView, view) as ShapeRecyclerView?
                    if (recyclerView != null) {
                        missingId = R.id.tv_more
                        if ((BindingUtils.findChildViewById(R.id.tv_more, view) as TextView?) != null) {
                            // The root is cast to ConstraintLayout, so a different root type fails
                            // with a ClassCastException rather than the missing-view message.
                            return@run GameTypesBinding(view as ConstraintLayout, layout, header, recyclerView)
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    val adapter by lazy { GameTypesAdapter() }
    companion object {
        const val DEFAULT_POSITION = 0
    }
}
