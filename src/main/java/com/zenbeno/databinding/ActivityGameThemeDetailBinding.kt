/*
 * Wraps one inflated theme detail layout in typed view references. Either inflate overload creates
 * the views and hands the root to bind, which casts it and looks up each child by id once, so
 * callers read fields instead of searching the tree.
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
 * Binding of R.layout.portal_activity_theme_detail: the theme detail page: status bar space, the list, back and share.
 */
class ActivityGameThemeDetailBinding(
    private val rootView: ConstraintLayout,
    val vToolBar: View,
    val rvContent: RecyclerView,
    val ivBack: ImageView,
    val ivShare: ImageView
) : ViewBinding {
    /**
     * Returns the same root given to the constructor, typed as ConstraintLayout rather than plain
     * View.
     */
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityGameThemeDetailBinding = inflate(inflater, null, false)

        /**
         * With attachToParent true, LayoutInflater returns the parent rather than the new layout,
         * so the parent's last child is taken as the root to bind; parent must then be non-null or
         * the !! throws.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityGameThemeDetailBinding =
            bind(inflater.inflate(R.layout.portal_activity_theme_detail, parent, attachToParent).let { if (attachToParent) parent!!.getChildAt(parent.childCount - 1) else it })

        @JvmStatic
        fun bind(view: View): ActivityGameThemeDetailBinding =
            ActivityGameThemeDetailBinding(
                view as ConstraintLayout,
                view.findViewById(R.id.v_tool_bar),
                view.findViewById(R.id.rv_content),
                view.findViewById(R.id.iv_back),
                view.findViewById(R.id.iv_share)
            )
    }
}
