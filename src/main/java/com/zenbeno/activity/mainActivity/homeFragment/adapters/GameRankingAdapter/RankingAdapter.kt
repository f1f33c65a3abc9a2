/*
 * Shows one ranking page's games as numbered rows, with GameRanking as the parcelable item passed
 * to the page. The adapter diffs rows by game id and binds icon, ranked name and slogan into
 * portal_item_game. A tap opens the game by its name.
 */
package com.zenbeno.activity.mainActivity.homeFragment.adapters.GameRankingAdapter

import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenbeno.R
import com.zenbeno.activity.gameDetailsActivity.adapter.openGame
import com.zenbeno.util.loadImage

/** One game of a ranking page (the "games" argument of GameRankingFragment). */
data class GameRanking(val id: Int, val name: String, val icon: String, val slogen: String) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them (id, name, icon, slogen); a
     * null string read back becomes empty.
     */
    constructor(source: Parcel) : this(source.readInt(), source.readString() ?: "", source.readString() ?: "", source.readString() ?: "")

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(icon)
        dest.writeString(slogen)
    }

    companion object CREATOR : Parcelable.Creator<GameRanking> {
        override fun createFromParcel(source: Parcel) = GameRanking(source)
        /**
         * CREATOR rebuilds items through the Parcel constructor; newArray only allocates an array
         * of nulls for the framework to fill.
         */
        override fun newArray(size: Int) = arrayOfNulls<GameRanking?>(size)
    }
}

/** A ranking page's games, numbered on from the page's [position] (ten to a page). */
class RankingAdapter(private val position: Int) : ListAdapter<GameRanking, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<GameRanking>() {
    /**
     * Rows are matched by game id, so a changed name or icon on the same id is rebound in place
     * rather than moved.
     */
    override fun areItemsTheSame(oldItem: GameRanking, newItem: GameRanking) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: GameRanking, newItem: GameRanking) = oldItem == newItem
}) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.portal_item_game, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        val game = getItem(index)
        holder.itemView.findViewById<ImageView>(R.id.iv_icon).loadImage(game.icon, R.drawable.portal_placeholder)
        // The rank is the page offset plus the row: on page 2 (position 2) the first row reads
        // "21. " before the name, since 2*10 + 0 + 1 = 21.
        holder.itemView.findViewById<TextView>(R.id.tv_name).text = "${position * 10 + index + 1}. ${game.name}"
        holder.itemView.findViewById<TextView>(R.id.tv_desc).text = game.slogen
        holder.itemView.setOnClickListener { openGame(it.context, game.name) }
    }
}
