/*
 * Gives typed access to the game library fragment's tab row and ViewPager. inflate builds
 * R.layout.portal_fragment_game_library, and bind finds both under the root.
 */
package com.zenbeno.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zenbeno.R

/**
 * Binding of R.layout.portal_fragment_game_library: the game library tab with its two child pages.
 */
class FragmentGameLibraryBinding(
    private val rootView: ConstraintLayout,
    val tabLayout: TabLayout,
    val viewPager: ViewPager
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentGameLibraryBinding = inflate(inflater, null, false)

        /**
         * Attaching makes the inflater return parent, so the new layout is recovered as parent's
         * last child; parent!! throws when parent is null and attachToParent is true.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentGameLibraryBinding =
            bind(inflater.inflate(R.layout.portal_fragment_game_library, parent, attachToParent).let { if (attachToParent) parent!!.getChildAt(parent.childCount - 1) else it })

        /**
         * Both views are looked up only beneath view, so a tree without these ids makes building
         * the binding fail.
         */
        @JvmStatic
        fun bind(view: View): FragmentGameLibraryBinding =
            FragmentGameLibraryBinding(
                view as ConstraintLayout,
                view.findViewById(R.id.tabLayout),
                view.findViewById(R.id.viewPager)
            )
    }
}
