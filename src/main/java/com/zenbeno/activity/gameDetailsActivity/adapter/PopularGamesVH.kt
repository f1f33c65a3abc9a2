/*
 * Binds the popular-downloads section of the game details list. It titles the header and shows the
 * given games in a vertical list. One lazily built adapter feeds that list and is reused on every
 * bind.
 */
package com.zenbeno.activity.gameDetailsActivity.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenbeno.base.BaseViewHolder
import com.zenbeno.databinding.PopularGamesBinding
import com.zenbeno.model.GameDetailsData

class PopularGamesVH(itemView: View) : BaseViewHolder(itemView) {
    private val binding = PopularGamesBinding.bind(itemView)
    val popularGamesAdapter: PopularGamesAdapter by lazy {
        PopularGamesAdapter()
    }

    fun bind(games: List<GameDetailsData.Hotdownload>) {
        binding.header.tvHeaderTitle.text = "热度下载"
        binding.recyclerView.layoutManager = LinearLayoutManager(itemView.context)
        binding.recyclerView.adapter = popularGamesAdapter
        popularGamesAdapter.submitGames(games)
    }

}
