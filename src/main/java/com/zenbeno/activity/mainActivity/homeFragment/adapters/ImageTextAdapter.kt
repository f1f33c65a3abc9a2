package com.zenbeno.activity.mainActivity.homeFragment.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenbeno.R
import com.zenbeno.util.gone
import com.zenbeno.util.loadImage
import com.zenbeno.util.visible

/** One entry of a home list: an image (or none), a title, an optional line under it and what a tap does. */
data class Entry(
    val image: String?,
    val title: String,
    val subtitle: String? = null,
    val onClick: ((View) -> Unit)? = null
)

/** The list adapter behind the home sections: [layout] is portal_item_game (rows) or portal_item_image (tiles). */
open class ImageTextAdapter(private val layout: Int = R.layout.portal_item_game) :
    ListAdapter<Entry, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<Entry>() {
        /**
         * Identity is title plus image. onClick is part of equals, and lambdas compare by
         * reference, so entries rebuilt with fresh lambdas always count as changed and rebind.
         */
        override fun areItemsTheSame(oldItem: Entry, newItem: Entry) = oldItem.title == newItem.title && oldItem.image == newItem.image
        override fun areContentsTheSame(oldItem: Entry, newItem: Entry) = oldItem == newItem
    }) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val entry = getItem(position)
        val view = holder.itemView
        // The layouts name their views differently: iv_icon and tv_name in rows, iv_image and
        // tv_title in tiles.
        val image = view.findViewById<ImageView>(if (layout == R.layout.portal_item_game) R.id.iv_icon else R.id.iv_image)
        if (entry.image == null) image.gone() else {
            image.visible()
            image.loadImage(entry.image, R.drawable.portal_placeholder)
        }
        view.findViewById<TextView>(if (layout == R.layout.portal_item_game) R.id.tv_name else R.id.tv_title).text = entry.title
        // The nullable lookup skips a layout without tv_desc, and a null subtitle clears any
        // earlier text.
        view.findViewById<TextView?>(R.id.tv_desc)?.text = entry.subtitle ?: ""
        view.setOnClickListener(entry.onClick)
        // setOnClickListener makes the view clickable even for a null listener, so clickable is
        // reset afterwards.
        view.isClickable = entry.onClick != null
    }
}

/** Game rows (icon, name, slogan) of a GameIntroductionsVH section. */
class GameIntroductionAdapter : ImageTextAdapter()

/** The games of the home hot-type section. */
class GameTypesAdapter : ImageTextAdapter()
