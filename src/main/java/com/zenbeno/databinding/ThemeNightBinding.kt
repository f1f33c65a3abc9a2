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
 * Binding of R.layout.portal_theme_night: the theme night tab.
 */
class ThemeNightBinding(
    private val rootView: ConstraintLayout,
    val imageView: ImageView,
    val recyclerView: RecyclerView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ThemeNightBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ThemeNightBinding =
            bind(inflater.inflate(R.layout.portal_theme_night, parent, attachToParent).let { if (attachToParent) parent!!.getChildAt(parent.childCount - 1) else it })

        @JvmStatic
        fun bind(view: View): ThemeNightBinding =
            ThemeNightBinding(
                view as ConstraintLayout,
                view.findViewById(R.id.imageView),
                view.findViewById(R.id.recyclerView)
            )
    }
}
