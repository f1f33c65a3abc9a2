/*
 * Gives the home ranking section typed access to its first-place image, background image and list.
 * inflate builds R.layout.portal_game_ranking, and bind finds all three by id.
 */
package com.zenbeno.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.zenbeno.R

/**
 * Binding of R.layout.portal_game_ranking: the home ranking section.
 */
class GameRankingBinding(
    private val rootView: ConstraintLayout,
    val ivRankFirst: ImageView,
    val ivBackground: ImageView,
    val recyclerView: RecyclerView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): GameRankingBinding = inflate(inflater, null, false)

        /**
         * With attachToParent true, LayoutInflater returns the parent, so the ranking root is
         * taken as parent's last child; a null parent then throws.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): GameRankingBinding =
            bind(inflater.inflate(R.layout.portal_game_ranking, parent, attachToParent).let { if (attachToParent) parent!!.getChildAt(parent.childCount - 1) else it })

        /**
         * Field order follows the constructor: iv_rank_first, iv_background, recyclerView.
         */
        @JvmStatic
        fun bind(view: View): GameRankingBinding =
            GameRankingBinding(
                view as ConstraintLayout,
                view.findViewById(R.id.iv_rank_first),
                view.findViewById(R.id.iv_background),
                view.findViewById(R.id.recyclerView)
            )
    }
}
