/*
 * Binds one topic row: a header title plus a flex-wrapped game list that never scrolls vertically
 * and is cut to two flex lines. One GameListAdapter, built lazily from largeMode and callback, is
 * reused across binds. Each bind installs a fresh capped layout manager before submitting the
 * games.
 */
package com.zenbeno.activity.tagResultActivity.Adapter.GameAdapter

import android.content.Context
import android.view.View
import com.google.android.flexbox.FlexLine
import com.google.android.flexbox.FlexboxLayoutManager
import com.zenbeno.databinding.GameItemBinding
import com.zenbeno.activity.tagResultActivity.TagResultView
import com.zenbeno.base.BaseViewHolder
import com.zenbeno.model.TagResultData

class GameVH(
    view: View,
    private val largeMode: Boolean,
    private val callback: TagResultView
) : BaseViewHolder(view) {
    companion object {
        private const val DEFAULT_INDEX = 0
    }

    // 不可纵向滚动，最多保留 maxLines 行
    class LimitedFlexLayoutManager(context: Context) : FlexboxLayoutManager(context) {
        private val maxLines = 2
        override fun canScrollVertically(): Boolean = false
        /**
         * Trims the lines computed by super: with 4 lines and maxLines 2, subList(2, 4).clear()
         * removes entries 2 and 3 from that list, leaving the first two lines.
         */
        override fun getFlexLinesInternal(): MutableList<FlexLine> {
            val lines = super.getFlexLinesInternal()
            if (lines.size > maxLines) {
                lines.subList(maxLines, lines.size).clear()
            }
            return lines
        }
    }

    private val binding: GameItemBinding = GameItemBinding.bind(view)

    /**
     * Built on first bind and kept for this holder's life, so rebinding only resubmits data.
     */
    private val adapter = lazy {
        GameListAdapter(largeMode, callback)
    }

    /** The topic's title and its games, laid out in at most maxLines flex lines. */
    fun bind(title: String, games: List<TagResultData.Game>) {
        binding.header.tvHeaderTitle.text = title
        binding.recyclerView.layoutManager = LimitedFlexLayoutManager(itemView.context)
        binding.recyclerView.adapter = adapter.value
        adapter.value.submitList(games)
    }
}
