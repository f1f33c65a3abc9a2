/*
 * Shows one page of a game ranking. It reads the games and a position from its arguments and hands
 * both to a ranking adapter in a vertical list.
 */
package com.zenbeno.activity.mainActivity.homeFragment.adapters.GameRankingAdapter

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenbeno.base.BaseBindingFragment
import com.zenbeno.databinding.ItemRankingGamesBinding

class GameRankingFragment : BaseBindingFragment<ItemRankingGamesBinding>( ItemRankingGamesBinding::inflate) {

    companion object{
        private const val DEFAULT_POSITION = 0
    }

    private val games:List<GameRanking> by lazy {
        // No arguments or no "games" key gives an empty list, so the page shows no rows.
        arguments?.getParcelableArrayList("games") ?: emptyList()
    }

    private val position:Int by lazy {
        // getInt already returns 0 for a missing key, so this fallback only applies when no
        // arguments were set.
        arguments?.getInt("position")?: DEFAULT_POSITION
    }
    private val adapter:RankingAdapter by lazy {
        RankingAdapter(position)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.recyclerView){
            this.adapter = this@GameRankingFragment.adapter
            layoutManager = LinearLayoutManager(context)
        }
        adapter.submitList(games)
    }
}
