/*
 * Shows a category's posts as rows of the shared game layout and opens the post's game on a tap.
 * The list arrives as Item wrappers; the wrapper kind only picks a view type, while every row
 * binds the same fields from its data. IntroScrollListener asks the activity's view model for the
 * next page as the list nears its end, reading the category name from the activity's intent.
 */
package com.zenbeno.activity.categoryIntroductionsActivity

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenbeno.R
import com.zenbeno.activity.gameDetailsActivity.GameDetailsActivity
import com.zenbeno.model.CategoryIntroductionsData
import com.zenbeno.util.loadImage

/**
 * The category's posts: the poster, the post and its game; Single, Pair and Multi are the posts
 * with one, two and other numbers of images. A tap opens the post's game.
 */
class IntroductionsAdapter : ListAdapter<IntroductionsAdapter.Item, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<Item>() {
    override fun areItemsTheSame(oldItem: Item, newItem: Item) = oldItem.data == newItem.data
    /**
     * Item is not a data class, so == here compares identity: a freshly wrapped Item for an
     * unchanged post counts as changed and is rebound.
     */
    override fun areContentsTheSame(oldItem: Item, newItem: Item) = oldItem == newItem
}) {

    sealed class Item(val data: CategoryIntroductionsData.Data) {
        class Single(data: CategoryIntroductionsData.Data) : Item(data)
        class Pair(data: CategoryIntroductionsData.Data) : Item(data)
        class Multi(data: CategoryIntroductionsData.Data) : Item(data)
    }

    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is Item.Single -> 1
        is Item.Pair -> 2
        is Item.Multi -> 0
    }

    // Every view type inflates the same layout, so the type only keeps the three kinds in separate
    // recycling pools.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.portal_item_game, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val post = getItem(position).data
        val view = holder.itemView
        // Uses the post's first image and falls back to picon when the image list is empty.
        view.findViewById<ImageView>(R.id.iv_icon).loadImage(post.image.firstOrNull() ?: post.picon, R.drawable.portal_placeholder)
        view.findViewById<TextView>(R.id.tv_name).text =
            (if (post.essence == 1) "精华  " else "") + post.poster + "  " + post.time
        view.findViewById<TextView>(R.id.tv_desc).text = post.content + "  《" + post.app2 + "》"
        view.setOnClickListener { GameDetailsActivity.Launcher.start2(view.context, post.app2, false) }
    }
}

/** Loads the next page of introductions once the list is within [margin] pixels of its end. */
class IntroScrollListener(private val activity: CategoryIntroductionsActivity, private val margin: Int) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Pixels still below the visible part: a range of 5000, an offset of 3800 and an extent of
        // 1000 leave 200, which triggers a load when margin is 200 or more.
        val left = recyclerView.computeVerticalScrollRange() -
            recyclerView.computeVerticalScrollOffset() - recyclerView.computeVerticalScrollExtent()
        if (dy > 0 && left <= margin) activity.viewModel.loadIntroductions(activity.intent.getStringExtra("categoryName") ?: "")
    }
}
