/*
 * Builds the view binding for a game-introductions row by finding the included header and the
 * recyclerView under the item view, binding the header with IncludedHeaderBinding, and throwing a
 * NullPointerException that names the first view it cannot find. The row's GameIntroductionAdapter
 * is created only on first access.
 */
package com.zenbeno.activity.mainActivity.homeFragment.adapters

import com.zenbeno.R
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zenbeno.base.BaseViewHolder
import com.zenbeno.databinding.GameIntroductionsBinding
import com.zenbeno.databinding.IncludedHeaderBinding
import util.BindingUtils

class GameIntroductionsVH(view: View) : BaseViewHolder(view) {
    val binding: GameIntroductionsBinding = run {
        // missingId switches to recyclerView only once the header is found, so the message names
        // the view that is actually missing.
        var missingId = R.id.included_header
        val headerView = BindingUtils.findChildViewById(R.id.included_header, view) as View?
        if (headerView != null) {
            val header = IncludedHeaderBinding.bind(headerView)
            val recyclerView = BindingUtils.findChildViewById(R.id.recyclerView, view) as RecyclerView?
            if (recyclerView != null) {
                return@run GameIntroductionsBinding(view as ConstraintLayout, header, recyclerView, 1)
            }
            missingId = R.id.recyclerView
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    val adapter by lazy { GameIntroductionAdapter() }
}
