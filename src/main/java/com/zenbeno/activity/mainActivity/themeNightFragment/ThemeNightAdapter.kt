/*
 * Shows the theme night page as one list: banner ads first, then themes, both as image tiles. The
 * caller sets ads and themes and then calls refresh, which redraws every row. isAd splits
 * positions between the two lists and is also read by GridSpanSizeLookup.
 */
package com.zenbeno.activity.mainActivity.themeNightFragment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import browser.BrowserLauncher
import com.zenbeno.R
import com.zenbeno.activity.themeDetailActivity.openTheme
import com.zenbeno.model.Base.BaseThemeData
import com.zenbeno.model.Theme
import com.zenbeno.util.loadImage

/** The theme night list: the page's banner ads first (full width), then the themes two to a row. */
class ThemeNightAdapter(private val viewModel: ThemeNightViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var ads: List<BaseThemeData.Ad> = emptyList()
    var themes: List<Theme> = emptyList()

    fun refresh() = notifyDataSetChanged()

    /**
     * With 2 ads and 5 themes, positions 0 to 1 are ads and positions 2 to 6 are themes.
     */
    fun isAd(position: Int) = position < ads.size

    override fun getItemCount() = ads.size + themes.size

    override fun getItemViewType(position: Int) = if (isAd(position)) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.portal_item_image, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        val image = view.findViewById<ImageView>(R.id.iv_image)
        val title = view.findViewById<TextView>(R.id.tv_title)
        if (isAd(position)) {
            val ad = ads[position]
            image.loadImage(ad.adImageUrl, R.drawable.portal_placeholder)
            title.text = ad.adTitle
            view.setOnClickListener { BrowserLauncher.open(view.context, ad.adLink) }
        } else {
            // The theme index is the position minus the ad count: position 3 reads themes[1].
            val theme = themes[position - ads.size]
            image.loadImage(theme.themeIcon, R.drawable.portal_placeholder)
            title.text = theme.themeName
            // A null theme name opens the theme page with an empty name.
            view.setOnClickListener { openTheme(view.context, theme.themeName.orEmpty()) }
        }
    }
}
