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
 * Binding of R.layout.portal_layout_filter: the mobile games' filters (platform, sort, type, style).
 */
class LayoutFilterBinding(
    private val rootView: ConstraintLayout,
    val tvAllPlatform: TextView,
    val tvWeekFree: TextView,
    val tvMonthFree: TextView,
    val clReleaseDate: ConstraintLayout,
    val tvReleaseDate: TextView,
    val ivReleaseDate: ImageView,
    val clLaunchDate: ConstraintLayout,
    val tvLaunchDate: TextView,
    val ivLaunchDate: ImageView,
    val rvGameCategory: RecyclerView,
    val rvGameStyle: RecyclerView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LayoutFilterBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutFilterBinding =
            bind(inflater.inflate(R.layout.portal_layout_filter, parent, attachToParent).let { if (attachToParent) parent!!.getChildAt(parent.childCount - 1) else it })

        @JvmStatic
        fun bind(view: View): LayoutFilterBinding =
            LayoutFilterBinding(
                view as ConstraintLayout,
                view.findViewById(R.id.tvAllPlatform),
                view.findViewById(R.id.tvWeekFree),
                view.findViewById(R.id.tvMonthFree),
                view.findViewById(R.id.clReleaseDate),
                view.findViewById(R.id.tvReleaseDate),
                view.findViewById(R.id.ivReleaseDate),
                view.findViewById(R.id.clLaunchDate),
                view.findViewById(R.id.tvLaunchDate),
                view.findViewById(R.id.ivLaunchDate),
                view.findViewById(R.id.rvGameCategory),
                view.findViewById(R.id.rvGameStyle)
            )
    }
}
