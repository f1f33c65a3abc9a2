/*
 * Shows a tag's game lists as sections, one per submitted list of games. The first section is
 * bound as GameVH and every later one as GameLargeVH. Both inflate the same section layout, and
 * each gets a header built from the tag name.
 */
package com.zenbeno.activity.tagResultActivity.Adapter.TopicAdapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.zenbeno.R
import com.zenbeno.activity.tagResultActivity.Adapter.GameAdapter.GameLargeVH
import com.zenbeno.activity.tagResultActivity.Adapter.GameAdapter.GameVH
import com.zenbeno.activity.tagResultActivity.TagResultView
import com.zenbeno.base.BaseViewHolder
import com.zenbeno.model.TagResultData

/**
 * The tag's topics: the first list is the latest games (GameVH, two lines), a second the hot games
 * (GameLargeVH, one line of large items).
 */
class TopicAdapter(private val tagName: String, private val callback: TagResultView) :
    ListAdapter<List<TagResultData.Game>, BaseViewHolder>(object : DiffUtil.ItemCallback<List<TagResultData.Game>>() {
        /**
         * Lists match only when they are the same instance, so an equal new list is treated as a
         * new item.
         */
        override fun areItemsTheSame(oldItem: List<TagResultData.Game>, newItem: List<TagResultData.Game>) = oldItem === newItem
        override fun areContentsTheSame(oldItem: List<TagResultData.Game>, newItem: List<TagResultData.Game>) = oldItem == newItem
    }) {

    override fun getItemViewType(position: Int) = if (position == 0) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.portal_game_introductions, parent, false)
        return if (viewType == 0) GameVH(view, false, callback) else GameLargeVH(view, true, callback)
    }

    // With tagName "RPG" the first header reads "#RPG  最新游戏"; holders of any other class are left
    // as they are.
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (holder) {
            is GameVH -> holder.bind("#$tagName  最新游戏", getItem(position))
            is GameLargeVH -> holder.bind("#$tagName  热门游戏", getItem(position))
        }
    }
}
