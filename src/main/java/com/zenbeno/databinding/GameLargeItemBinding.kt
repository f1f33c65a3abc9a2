/*
 * Binds another topic of the tag result page to portal_game_introductions. Its fields and lookups
 * match GameItemBinding's, but a separate class gives the two topic kinds distinct types.
 */
package com.zenbeno.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.zenbeno.R

/**
 * Binding of R.layout.portal_game_introductions: a topic of the tag result page (the hot games, large): a header and the games.
 */
class GameLargeItemBinding(
    private val rootView: ConstraintLayout,
    val header: IncludedHeaderBinding,
    val recyclerView: RecyclerView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): GameLargeItemBinding = inflate(inflater, null, false)

        /**
         * Attaching returns the parent from the inflater, so the topic root is recovered as
         * parent's last child; parent must be non-null then.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): GameLargeItemBinding =
            bind(inflater.inflate(R.layout.portal_game_introductions, parent, attachToParent).let { if (attachToParent) parent!!.getChildAt(parent.childCount - 1) else it })

        /**
         * header wraps the included_header subtree, and recyclerView comes straight from the root.
         */
        @JvmStatic
        fun bind(view: View): GameLargeItemBinding =
            GameLargeItemBinding(
                view as ConstraintLayout,
                IncludedHeaderBinding.bind(view.findViewById(R.id.included_header)),
                view.findViewById(R.id.recyclerView)
            )
    }
}
