package com.zenbeno.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.zenbeno.R

/**
 * Binding of R.layout.portal_game_introductions: the other games section of the game details: a header and the game grid.
 */
class OtherGamesBinding(
    private val rootView: ConstraintLayout,
    val header: IncludedHeaderBinding,
    val recyclerView: RecyclerView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): OtherGamesBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): OtherGamesBinding =
            bind(inflater.inflate(R.layout.portal_game_introductions, parent, attachToParent).let { if (attachToParent) parent!!.getChildAt(parent.childCount - 1) else it })

        @JvmStatic
        fun bind(view: View): OtherGamesBinding =
            OtherGamesBinding(
                view as ConstraintLayout,
                IncludedHeaderBinding.bind(view.findViewById(R.id.included_header)),
                view.findViewById(R.id.recyclerView)
            )
    }
}
