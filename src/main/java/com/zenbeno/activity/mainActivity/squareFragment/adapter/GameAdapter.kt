/*
 * Maps the square's recommended games to image tiles whose tap opens the game's details by its
 * name.
 */
package com.zenbeno.activity.mainActivity.squareFragment.adapter

import com.zenbeno.activity.gameDetailsActivity.adapter.openGame
import com.zenbeno.R
import com.zenbeno.activity.mainActivity.homeFragment.adapters.Entry
import com.zenbeno.activity.mainActivity.homeFragment.adapters.ImageTextAdapter
import com.zenbeno.model.SquareData

/** The square's recommended games as icon tiles. */
class GameAdapter : ImageTextAdapter(R.layout.portal_item_image) {
    /**
     * The tap takes its context from the tapped view, so the adapter keeps none.
     */
    fun submitGames(games: List<SquareData.Recommend>) = submitList(games.map { g -> Entry(g.icon, g.name) { openGame(it.context, g.name) } })
}
