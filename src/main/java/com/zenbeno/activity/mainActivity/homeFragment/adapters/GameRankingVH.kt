/*
 * Binds a ranking row: construction finds four required child views or throws, and bindRank turns
 * a HomePageData.Rank into a flat list submitted to a lazily created GameRankingAdapter. The list
 * is built as consecutive pairs of up to five recommended apps and daily apps whose names differ
 * from theirs, with at most ten items before pairing.
 */
package com.zenbeno.activity.mainActivity.homeFragment.adapters

import com.zenbeno.R
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zenbeno.base.BaseViewHolder
import com.hjq.shape.view.ShapeView
import com.zenbeno.model.HomePageData
import com.zenbeno.databinding.GameRankingBinding
import com.zenbeno.activity.mainActivity.homeFragment.adapters.GameRankingAdapter.GameRankingAdapter
import kotlin.math.min
import util.BindingUtils

class GameRankingVH(view: View) : BaseViewHolder(view) {
    val binding: GameRankingBinding = run {
        // missingId advances before each lookup so the exception names the first view not found;
        // the divider is checked but never passed to the binding.
        var missingId = R.id.iv_rank_first
        val firstImage = BindingUtils.findChildViewById(R.id.iv_rank_first, view) as ImageView?
        if (firstImage != null) {
            missingId = R.id.sv_rank_divider
            if ((BindingUtils.findChildViewById(R.id.sv_rank_divider, view) as ShapeView?) != null) {
                missingId = R.id.iv_background
                val secondImage = BindingUtils.findChildViewById(R.id.iv_background, view) as ImageView?
                if (secondImage != null) {
                    missingId = R.id.recyclerView
                    val recyclerView = BindingUtils.findChildViewById(R.id.recyclerView, view) as RecyclerView?
                    if (recyclerView != null) {
                        return@run GameRankingBinding(view as ConstraintLayout, firstImage, secondImage, recyclerView)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    val adapter by lazy { GameRankingAdapter() }

    companion object {
        const val DEFAULT_POSITION = 0
    }

    fun bindRank(rank: HomePageData.Rank) {
        val recommendCount = min(rank.recommend.size, 5)
        val recommendList = rank.recommend.toList().take(recommendCount)
        recommendList.forEach { it.isRecommend = true }

        val dailyApps = rank.day.filter {
            !recommendList.map { item -> item.name }.contains(it.name)
        }
        val dailyCount = dailyApps.size
        // Daily apps fill what the recommended ones leave of ten; e.g. 3 recommended and 11
        // name-distinct daily apps give a limit of 7.
        val dailyLimit = if (dailyCount > 10 - recommendCount) 10 - recommendCount else dailyCount

        val remainingDaily = dailyApps.toList().take(dailyLimit).toMutableList()

        // Pairs each recommended app with a daily app, then pairs the remaining daily apps
        val pairs = mutableListOf<List<HomePageData.App>>()

        // A recommended app is kept only if a daily app remains to pair it with; here the 3 mixed
        // pairs leave 4 daily apps.
        recommendList.forEach { recommend ->
            if (remainingDaily.isNotEmpty()) {
                pairs.add(listOf(recommend, remainingDaily.removeFirst()))
            }
        }

        // Those 4 form two more pairs, 10 items in all; an odd last daily app is never added.
        while (remainingDaily.size >= 2) {
            val first = remainingDaily.removeFirst()
            val second = remainingDaily.removeFirst()
            pairs.add(listOf(first, second))
        }

        val items = pairs.flatten()
        adapter.submitList(items)

    }
}
