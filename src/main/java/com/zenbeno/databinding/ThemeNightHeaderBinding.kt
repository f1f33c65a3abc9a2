package com.zenbeno.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.zenbeno.R

/**
 * Binding of R.layout.portal_theme_night_header: the theme night section's header.
 */
class ThemeNightHeaderBinding(
    private val rootView: ConstraintLayout,
    val tvHeaderTitle: TextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ThemeNightHeaderBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ThemeNightHeaderBinding =
            bind(inflater.inflate(R.layout.portal_theme_night_header, parent, attachToParent).let { if (attachToParent) parent!!.getChildAt(parent.childCount - 1) else it })

        @JvmStatic
        fun bind(view: View): ThemeNightHeaderBinding =
            ThemeNightHeaderBinding(
                view as ConstraintLayout,
                view.findViewById(R.id.tv_header_title)
            )
    }
}
