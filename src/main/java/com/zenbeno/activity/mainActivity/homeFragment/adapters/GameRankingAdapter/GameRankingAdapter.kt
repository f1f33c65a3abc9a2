/*
 * Binds home-page apps into portal_item_game rows, diffing the list by id to tell rows apart and
 * by equality to decide when a row is redrawn.
 */
package com.zenbeno.activity.mainActivity.homeFragment.adapters.GameRankingAdapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenbeno.R
import com.zenbeno.model.HomePageData
import com.zenbeno.util.loadImage

/**
 * The ranking's games in their paired order (GameRankingVH.bindRank); recommended ones are marked 荐,
 * the others carry their place in the ranking.
 */
class GameRankingAdapter : ListAdapter<HomePageData.App, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<HomePageData.App>() {
    override fun areItemsTheSame(oldItem: HomePageData.App, newItem: HomePageData.App) = oldItem.id == newItem.id
    /**
     * Any field that differs makes equality fail, so the row is rebound even when its id is
     * unchanged.
     */
    override fun areContentsTheSame(oldItem: HomePageData.App, newItem: HomePageData.App) = oldItem == newItem
}) {
    // The holder is anonymous and caches nothing; each bind looks its views up again.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.portal_item_game, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val app = getItem(position)
        holder.itemView.findViewById<ImageView>(R.id.iv_icon).loadImage(app.icon, R.drawable.portal_placeholder)
        // A recommended app shows 荐 before its name and no number; otherwise sort 3 and name X
        // give "3. X".
        holder.itemView.findViewById<TextView>(R.id.tv_name).text =
            if (app.isRecommend) "荐 ${app.name}" else "${app.sort}. ${app.name}"
        holder.itemView.findViewById<TextView>(R.id.tv_desc).text = app.slogen
    }
}
