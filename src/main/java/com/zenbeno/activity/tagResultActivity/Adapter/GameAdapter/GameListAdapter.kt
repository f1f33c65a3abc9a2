package com.zenbeno.activity.tagResultActivity.Adapter.GameAdapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenbeno.R
import com.zenbeno.activity.gameDetailsActivity.GameDetailsActivity
import com.zenbeno.activity.mainActivity.homeFragment.adapters.Entry
import com.zenbeno.activity.mainActivity.homeFragment.adapters.ImageTextAdapter
import com.zenbeno.activity.tagResultActivity.TagResultView
import com.zenbeno.model.TagResultData
import com.zenbeno.util.DisplayUtils

/**
 * The games of a topic: rows (icon, name, labels), or in [largeMode] tiles with the game's image;
 * a tap opens the game.
 */
class GameListAdapter(private val largeMode: Boolean, private val callback: TagResultView) :
    ImageTextAdapter(if (largeMode) R.layout.portal_item_image else R.layout.portal_item_game) {

    /** Two items to a line (the holders keep one or two lines of them). */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        super.onCreateViewHolder(parent, viewType).apply {
            // Each item is half the parent's width, so two share a line. Before layout the parent
            // measures 0, so 300dp is halved to 150dp instead.
            itemView.layoutParams.width = (if (parent.width > 0) parent.width else DisplayUtils.dp2px(300f)) / 2
        }

    /**
     * A distinct JVM name is needed because both submitList overloads take a List and would erase
     * to the same signature. Numeric labels are dropped: [["RPG","3"],["Online"]] gives "RPG
     * Online".
     */
    @JvmName("submitGames")
    fun submitList(games: List<TagResultData.Game>) = submitList(games.map { game ->
        Entry(
            if (largeMode) game.image else game.icon,
            game.name,
            game.labels.flatten().filter { it.toIntOrNull() == null }.joinToString(" ")
        ) { GameDetailsActivity.Launcher.start2(it.context, game.name, false) }
    })
}
