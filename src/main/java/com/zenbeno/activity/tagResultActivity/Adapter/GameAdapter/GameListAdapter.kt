package com.zenbeno.activity.tagResultActivity.Adapter.GameAdapter

import com.zenbeno.R
import com.zenbeno.activity.gameDetailsActivity.GameDetailsActivity
import com.zenbeno.activity.mainActivity.homeFragment.adapters.Entry
import com.zenbeno.activity.mainActivity.homeFragment.adapters.ImageTextAdapter
import com.zenbeno.activity.tagResultActivity.TagResultView
import com.zenbeno.model.TagResultData

/**
 * The games of a topic: rows (icon, name, labels), or in [largeMode] tiles with the game's image;
 * a tap opens the game.
 */
class GameListAdapter(private val largeMode: Boolean, private val callback: TagResultView) :
    ImageTextAdapter(if (largeMode) R.layout.portal_item_image else R.layout.portal_item_game) {

    @JvmName("submitGames")
    fun submitList(games: List<TagResultData.Game>) = submitList(games.map { game ->
        Entry(
            if (largeMode) game.image else game.icon,
            game.name,
            game.labels.flatten().filter { it.toIntOrNull() == null }.joinToString(" ")
        ) { GameDetailsActivity.Launcher.start2(it.context, game.name, false) }
    })
}
