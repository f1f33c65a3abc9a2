package com.zenbeno.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.hjq.shape.layout.ShapeRecyclerView
import com.zenbeno.R

/**
 * Binding of R.layout.portal_game_types: the home hot-type section.
 */
class GameTypesBinding(
    private val rootView: ConstraintLayout,
    val clContent: ConstraintLayout,
    val header: IncludedHeaderBinding,
    val recyclerView: ShapeRecyclerView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): GameTypesBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): GameTypesBinding =
            bind(inflater.inflate(R.layout.portal_game_types, parent, attachToParent).let { if (attachToParent) parent!!.getChildAt(parent.childCount - 1) else it })

        @JvmStatic
        fun bind(view: View): GameTypesBinding =
            GameTypesBinding(
                view as ConstraintLayout,
                view.findViewById(R.id.cl_content),
                IncludedHeaderBinding.bind(view.findViewById(R.id.included_header)),
                view.findViewById(R.id.recyclerView)
            )
    }
}
