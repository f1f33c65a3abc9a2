package com.zenbeno.activity.gameDetailsActivity.adapter

import android.view.View
import com.zenbeno.base.BaseViewHolder
import com.zenbeno.databinding.OtherGamesBinding
import othergames.OtherGamesAdapter

class OtherGamesVH(itemView: View) : BaseViewHolder(itemView) {
    val binding = OtherGamesBinding.bind(itemView)
    val adapter: OtherGamesAdapter by lazy {
        OtherGamesAdapter()
    }
}
