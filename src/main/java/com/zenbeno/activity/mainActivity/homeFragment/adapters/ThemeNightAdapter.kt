package com.zenbeno.activity.mainActivity.homeFragment.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenbeno.R
import com.zenbeno.util.DisplayUtils

/**
 * The auto-scrolling theme carousel of ThemeNightVH: the entries three times over (a copy before
 * and after the real ones), so the holder can jump back into the middle copy at either end.
 */
class ThemeNightAdapter : ImageTextAdapter(R.layout.portal_item_image) {
    fun submitCarousel(entries: List<Entry>) {
        // Three copies: 4 entries give 12 items, with the middle copy at 4 to 7.
        submitList(entries + entries + entries)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        super.onCreateViewHolder(parent, viewType).apply { itemView.layoutParams.width = DisplayUtils.dp2px(200f) }
}
