/*
 * Binds the main screen's root to its fragment container and tab row. Callers get a binding from
 * inflate, which creates the views, or from bind on views that already exist.
 */
package com.zenbeno.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.tabs.TabLayout
import com.zenbeno.R

/**
 * Binding of R.layout.portal_activity_main: the tab fragments' container and the bottom tab row.
 */
class ActivityMainBinding(
    private val rootView: ConstraintLayout,
    val fragmentLayout: FrameLayout,
    val tabLayout: TabLayout
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /**
         * Inflates with no parent and no attach, so the caller places the returned root itself.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityMainBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityMainBinding =
            bind(inflater.inflate(R.layout.portal_activity_main, parent, attachToParent).let { if (attachToParent) parent!!.getChildAt(parent.childCount - 1) else it })

        /**
         * Looks up fragmentLayout and tabLayout by id under the given root; an id missing from
         * that tree makes building the binding fail.
         */
        @JvmStatic
        fun bind(view: View): ActivityMainBinding =
            ActivityMainBinding(
                view as ConstraintLayout,
                view.findViewById(R.id.fragmentLayout),
                view.findViewById(R.id.tabLayout)
            )
    }
}
