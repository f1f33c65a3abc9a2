package com.zenbeno.activity.gameDetailsActivity.adapter

import android.view.View
import com.zenbeno.base.BaseViewHolder
import com.zenbeno.databinding.PopularGamesBinding
import populargames.PopularGamesAdapter

class PopularGamesVH(itemView: View) : BaseViewHolder(itemView) {
    private val binding = PopularGamesBinding.bind(itemView)
    val popularGamesAdapter: PopularGamesAdapter by lazy {
        PopularGamesAdapter()
    }

}
