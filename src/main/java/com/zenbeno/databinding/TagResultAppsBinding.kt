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
 * Binding of R.layout.portal_tag_result_apps: the tag result page's recommended apps.
 */
class TagResultAppsBinding(
    private val rootView: ConstraintLayout,
    val ivMore: ImageView,
    val rvApps: RecyclerView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): TagResultAppsBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TagResultAppsBinding =
            bind(inflater.inflate(R.layout.portal_tag_result_apps, parent, attachToParent).let { if (attachToParent) parent!!.getChildAt(parent.childCount - 1) else it })

        @JvmStatic
        fun bind(view: View): TagResultAppsBinding =
            TagResultAppsBinding(
                view as ConstraintLayout,
                view.findViewById(R.id.iv_more),
                view.findViewById(R.id.rv_apps)
            )
    }
}
