package com.zenbeno.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.zenbeno.R

/**
 * Binding of R.layout.portal_theme_night_section: a horizontal carousel section with its header.
 */
class ThemeNightSectionBinding(
    private val rootView: ConstraintLayout,
    val header: ThemeNightHeaderBinding,
    val recyclerView: RecyclerView,
    val flags: Int = 0
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ThemeNightSectionBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ThemeNightSectionBinding =
            bind(inflater.inflate(R.layout.portal_theme_night_section, parent, attachToParent).let { if (attachToParent) parent!!.getChildAt(parent.childCount - 1) else it })

        @JvmStatic
        fun bind(view: View): ThemeNightSectionBinding =
            ThemeNightSectionBinding(
                view as ConstraintLayout,
                ThemeNightHeaderBinding.bind(view.findViewById(R.id.included_header)),
                view.findViewById(R.id.recyclerView),
                0
            )
    }
}
