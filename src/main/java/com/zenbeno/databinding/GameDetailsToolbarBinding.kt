/*
 * Gives typed access to the game details tool bar. The tool bar can be inflated on its own, or an
 * existing include can be passed to bind, as GameDetailsBinding does with include_toolbar.
 */
package com.zenbeno.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.zenbeno.R

/**
 * Binding of R.layout.portal_game_details_toolbar: the game details tool bar: back to the game library, the game's icon and name, share.
 */
class GameDetailsToolbarBinding(
    private val rootView: ConstraintLayout,
    val btnCloseContainer: FrameLayout,
    val avatar: ImageView,
    val gameTitle: TextView,
    val btnShare: ImageView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): GameDetailsToolbarBinding = inflate(inflater, null, false)

        /**
         * Attaching makes the inflater return the parent, so the tool bar root is taken as
         * parent's last child; parent must then be non-null.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): GameDetailsToolbarBinding =
            bind(inflater.inflate(R.layout.portal_game_details_toolbar, parent, attachToParent).let { if (attachToParent) parent!!.getChildAt(parent.childCount - 1) else it })

        /**
         * btnCloseContainer is typed FrameLayout, not ImageView, so the view at
         * btn_close_container must be a FrameLayout.
         */
        @JvmStatic
        fun bind(view: View): GameDetailsToolbarBinding =
            GameDetailsToolbarBinding(
                view as ConstraintLayout,
                view.findViewById(R.id.btn_close_container),
                view.findViewById(R.id.avatar),
                view.findViewById(R.id.game_title),
                view.findViewById(R.id.btn_share)
            )
    }
}
