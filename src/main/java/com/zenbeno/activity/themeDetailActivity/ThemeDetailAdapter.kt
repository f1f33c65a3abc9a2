/*
 * Shows a theme's detail page as one list of three row kinds held in the sealed Item type: a
 * header, game cards and a sponsor. getItemViewType maps each kind to a number, onCreateViewHolder
 * picks a layout by that number, and onBindViewHolder fills the view by matching the item again.
 * The list comes in through submitList, and DiffUtil compares items by equality.
 */
package com.zenbeno.activity.themeDetailActivity

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import browser.BrowserLauncher
import com.zenbeno.R
import com.zenbeno.activity.gameDetailsActivity.GameDetailsActivity
import com.zenbeno.model.ThemeNightDetailsData
import com.zenbeno.util.loadImage

/** The theme's article: its header, a card per game (image, name, text; a tap opens the game), a sponsor. */
class ThemeDetailAdapter : ListAdapter<ThemeDetailAdapter.Item, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<Item>() {
    /**
     * Identity and contents both use ==, which for the Item data classes compares the wrapped
     * values, so an item whose data changes counts as removed and inserted rather than changed.
     */
    override fun areItemsTheSame(oldItem: Item, newItem: Item) = oldItem == newItem
    override fun areContentsTheSame(oldItem: Item, newItem: Item) = oldItem == newItem
}) {

    sealed class Item {
        data class Header(val article: ThemeNightDetailsData.Article) : Item()
        data class Game(val data: ThemeNightDetailsData.Data) : Item()
        data class Donate(val donate: ThemeNightDetailsData.Donate) : Item()
    }

    // The numbers 0, 1 and 2 must match the cases in onCreateViewHolder; RecyclerView also pools
    // recycled holders by them, so a holder is only rebound with the kind it was made for.
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is Item.Header -> 0
        is Item.Game -> 1
        is Item.Donate -> 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = when (viewType) {
            0 -> R.layout.portal_theme_detail_header
            // Game cards reuse the header layout, so they bind the same iv_image, tv_title and
            // tv_desc ids.
            1 -> R.layout.portal_theme_detail_header
            else -> R.layout.portal_item_image
        }
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        when (val item = getItem(position)) {
            is Item.Header -> {
                view.findViewById<ImageView>(R.id.iv_image).loadImage(item.article.detailImage, R.drawable.portal_placeholder)
                view.findViewById<TextView>(R.id.tv_title).text = item.article.detailTitle
                view.findViewById<TextView>(R.id.tv_desc).text = item.article.detailDescription
            }
            is Item.Game -> {
                view.findViewById<ImageView>(R.id.iv_image).loadImage(item.data.image, R.drawable.portal_placeholder)
                view.findViewById<TextView>(R.id.tv_title).text = item.data.gameName
                view.findViewById<TextView>(R.id.tv_desc).text = item.data.content
                // The listener is set on every bind, so a recycled card opens the game it now
                // shows.
                view.setOnClickListener { GameDetailsActivity.Launcher.start2(view.context, item.data.gameName, false) }
            }
            is Item.Donate -> {
                view.findViewById<ImageView>(R.id.iv_image).loadImage(item.donate.adImageUrl, R.drawable.portal_placeholder)
                view.findViewById<TextView>(R.id.tv_title).text = item.donate.adTitle
                view.setOnClickListener { BrowserLauncher.launchIntentUri(view.context, item.donate.adLink) }
            }
        }
    }
}

/** Opens a theme's page (ThemeDetailActivity reads the "themeName" extra). */
fun openTheme(context: android.content.Context, themeName: String) {
    context.startActivity(android.content.Intent(context, ThemeDetailActivity::class.java).putExtra("themeName", themeName))
}
