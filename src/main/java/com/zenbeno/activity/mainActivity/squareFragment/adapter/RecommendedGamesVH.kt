/*
 * View holder for a recommended-games section: binds its view as a night-theme section layout,
 * with a lazily created game adapter.
 */
package com.zenbeno.activity.mainActivity.squareFragment.adapter

import android.view.View
import com.zenbeno.base.BaseViewHolder
import com.zenbeno.databinding.ThemeNightSectionBinding

class RecommendedGamesVH(view: View) : BaseViewHolder(view) {
    val binding = ThemeNightSectionBinding.bind(view)
    private val adapter by lazy {
        GameAdapter()
    }

}
