package com.zenbeno.activity.mainActivity.squareFragment.adapter

import android.view.View
import base.BaseViewHolder
import databinding.ThemeNightBinding2
import gameadapter.GameAdapter

class RecommendedGamesVH(view: View) : BaseViewHolder(view) {
    val binding = ThemeNightBinding2.bind(view)
    /**
     * Created only on first access; nothing in this holder reads it yet.
     */
    private val adapter by lazy {
        GameAdapter()
    }

}
