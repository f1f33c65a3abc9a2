package com.zenbeno.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.zenbeno.R

/**
 * Binding of R.layout.portal_item_ranking_games: one page of a ranking pager.
 */
class ItemRankingGamesBinding(
    private val rootView: ConstraintLayout,
    val recyclerView: RecyclerView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemRankingGamesBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemRankingGamesBinding =
            bind(inflater.inflate(R.layout.portal_item_ranking_games, parent, attachToParent).let { if (attachToParent) parent!!.getChildAt(parent.childCount - 1) else it })

        @JvmStatic
        fun bind(view: View): ItemRankingGamesBinding =
            ItemRankingGamesBinding(
                view as ConstraintLayout,
                view.findViewById(R.id.recyclerView)
            )
    }
}
