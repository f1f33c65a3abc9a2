/*
 * Binds the "other games" section of the game details list. It sets the header title and lays the
 * given games out in a grid through one lazily created adapter.
 */
package com.zenbeno.activity.gameDetailsActivity.adapter

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.zenbeno.base.BaseViewHolder
import com.zenbeno.databinding.OtherGamesBinding
import com.zenbeno.model.GameDetailsData

class OtherGamesVH(itemView: View) : BaseViewHolder(itemView) {
    val binding = OtherGamesBinding.bind(itemView)
    val adapter: OtherGamesAdapter by lazy {
        OtherGamesAdapter()
    }

    fun bind(games: List<GameDetailsData.Otherapp>) {
        binding.header.tvHeaderTitle.text = "其他游戏"
        // With four columns per row, eight games fill exactly two rows.
        binding.recyclerView.layoutManager = GridLayoutManager(itemView.context, 4)
        binding.recyclerView.adapter = adapter
        adapter.submitGames(games)
    }
}
