/*
 * Reads the same R.layout.portal_activity_category and ids as CategoryGamesBinding but gives the
 * introductions page its own binding type. inflate produces the views, and bind casts the root and
 * fetches back, title, action and list by id, in that order.
 */
package com.zenbeno.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.zenbeno.R

/**
 * Binding of R.layout.portal_activity_category: the category introductions page: back, title, action and the posts.
 */
class CategoryIntroductionsBinding(
    private val rootView: ConstraintLayout,
    val backButton: ImageView,
    val titleView: TextView,
    val actionButton: ImageView,
    val recyclerView: RecyclerView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CategoryIntroductionsBinding = inflate(inflater, null, false)

        /**
         * With attachToParent true, inflate hands back the parent, so the code picks parent's last
         * child as the root to bind; a null parent then throws at the !!.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CategoryIntroductionsBinding =
            bind(inflater.inflate(R.layout.portal_activity_category, parent, attachToParent).let { if (attachToParent) parent!!.getChildAt(parent.childCount - 1) else it })

        /**
         * Needs a ConstraintLayout root.
         */
        @JvmStatic
        fun bind(view: View): CategoryIntroductionsBinding =
            CategoryIntroductionsBinding(
                view as ConstraintLayout,
                view.findViewById(R.id.back_button),
                view.findViewById(R.id.title_view),
                view.findViewById(R.id.action_button),
                view.findViewById(R.id.recyclerView)
            )
    }
}
