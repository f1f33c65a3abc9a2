/*
 * Lays out a library list as one flat list of rows holding games and banner ads. submitList
 * interleaves them, and the view type follows each row's class. Binding either opens an ad's link
 * in the browser or opens a game's details by name. The whole list is replaced and redrawn on
 * every submit.
 */
package com.zenbeno.activity.mainActivity.gameLibraryFragment.mobileGamesFragment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import browser.BrowserLauncher
import com.zenbeno.R
import com.zenbeno.activity.gameDetailsActivity.adapter.openGame
import com.zenbeno.model.AdultContentData
import com.zenbeno.model.Base.BaseGameLibrary
import com.zenbeno.util.loadImage

/**
 * The game list of the library pages: game rows, with a banner ad in every 7th row when banners
 * are there (the ads taken in turn).
 */
open class GameAdapter(private val viewModel: MobileGamesViewModel? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var rows: List<Any> = emptyList()

    fun submitList(games: List<AdultContentData.Data>, banners: List<BaseGameLibrary.Ad>) {
        val out = ArrayList<Any>()
        var ad = 0
        for (game in games) {
            // An ad goes in before a game whenever the rows so far leave a remainder of 6 when
            // divided by 7, so ads sit at positions 6, 13, 20 and so on. With no banners, or with
            // 6 games or fewer, no ad appears. The banners are reused in turn when there are more
            // slots than ads.
            if (banners.isNotEmpty() && out.size % 7 == 6) out.add(banners[ad++ % banners.size])
            out.add(game)
        }
        rows = out
        notifyDataSetChanged()
    }

    override fun getItemCount() = rows.size

    override fun getItemViewType(position: Int) = if (rows[position] is BaseGameLibrary.Ad) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(if (viewType == 1) R.layout.portal_item_image else R.layout.portal_item_game, parent, false)
        ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        when (val row = rows[position]) {
            is BaseGameLibrary.Ad -> {
                view.findViewById<ImageView>(R.id.iv_image).loadImage(row.adImageUrl, R.drawable.portal_placeholder)
                view.findViewById<TextView>(R.id.tv_title).text = row.adTitle
                view.setOnClickListener { BrowserLauncher.open(view.context, row.adLink) }
            }
            is AdultContentData.Data -> {
                view.findViewById<ImageView>(R.id.iv_icon).loadImage(row.icon, R.drawable.portal_placeholder)
                view.findViewById<TextView>(R.id.tv_name).text = row.name
                view.findViewById<TextView>(R.id.tv_desc).text =
                    listOf(row.slogen, row.label.joinToString(" ") { it.lastOrNull() ?: "" }, "★ ${row.avg}").joinToString("  ")
                view.setOnClickListener { openGame(view.context, row.name) }
            }
        }
    }
}
