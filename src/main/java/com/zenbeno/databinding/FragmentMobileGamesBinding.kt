/*
 * Binds the mobile games fragment, whose root is a CoordinatorLayout holding an app bar. The
 * filter area is an included layout, so bind wraps it in its own LayoutFilterBinding, while the
 * other views are plain lookups.
 */
package com.zenbeno.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.zenbeno.R

/**
 * Binding of R.layout.portal_fragment_mobile_games: the mobile games page: filters, game count and the game list.
 */
class FragmentMobileGamesBinding(
    private val rootView: CoordinatorLayout,
    val appBarLayout: AppBarLayout,
    val layoutFilter: LayoutFilterBinding,
    val ivExpand: ImageView,
    val tvGameCount: TextView,
    val rvGame: RecyclerView
) : ViewBinding {
    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentMobileGamesBinding = inflate(inflater, null, false)

        /**
         * Attaching returns the parent from the inflater, so the bound root is parent's last
         * child; a null parent then throws.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentMobileGamesBinding =
            bind(inflater.inflate(R.layout.portal_fragment_mobile_games, parent, attachToParent).let { if (attachToParent) parent!!.getChildAt(parent.childCount - 1) else it })

        /**
         * The view found at layoutFilter is handed to LayoutFilterBinding.bind, so the nested
         * binding's fields come only from that subtree.
         */
        @JvmStatic
        fun bind(view: View): FragmentMobileGamesBinding =
            FragmentMobileGamesBinding(
                view as CoordinatorLayout,
                view.findViewById(R.id.appBarLayout),
                LayoutFilterBinding.bind(view.findViewById(R.id.layoutFilter)),
                view.findViewById(R.id.ivExpand),
                view.findViewById(R.id.tvGameCount),
                view.findViewById(R.id.rvGame)
            )
    }
}
