/*
 * Binds the game details page. Its list and back button are direct lookups, while the tool bar is
 * an included layout wrapped by GameDetailsToolbarBinding, so its views are reached through
 * includeToolbar.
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
 * Binding of R.layout.portal_activity_game_details: the game details page: its list, the back button and the tool bar that shows on scroll.
 */
class GameDetailsBinding(
    private val rootView: ConstraintLayout,
    val rvContent: RecyclerView,
    val backButton: ImageView,
    val includeToolbar: GameDetailsToolbarBinding
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): GameDetailsBinding = inflate(inflater, null, false)

        /**
         * With attachToParent true, the inflater returns parent, so the page root is read back as
         * parent's last child; parent!! throws on null.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): GameDetailsBinding =
            bind(inflater.inflate(R.layout.portal_activity_game_details, parent, attachToParent).let { if (attachToParent) parent!!.getChildAt(parent.childCount - 1) else it })

        /**
         * GameDetailsToolbarBinding.bind casts its argument, so the include_toolbar view must be a
         * ConstraintLayout.
         */
        @JvmStatic
        fun bind(view: View): GameDetailsBinding =
            GameDetailsBinding(
                view as ConstraintLayout,
                view.findViewById(R.id.rv_content),
                view.findViewById(R.id.back_button),
                GameDetailsToolbarBinding.bind(view.findViewById(R.id.include_toolbar))
            )
    }
}
