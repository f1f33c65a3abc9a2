/*
 * Holds the home fragment's action icon and section list, each looked up once by id. inflate
 * builds R.layout.portal_fragment_home and passes the root to bind.
 */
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
 * Binding of R.layout.portal_fragment_home: the home tab: its tool bar action and the section list.
 */
class FragmentHomeBinding(
    private val rootView: ConstraintLayout,
    val actionIcon: ImageView,
    val recyclerView: RecyclerView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentHomeBinding = inflate(inflater, null, false)

        /**
         * With attachToParent true, the inflater returns the parent, so the home root is taken as
         * parent's last child; parent must then be non-null.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentHomeBinding =
            bind(inflater.inflate(R.layout.portal_fragment_home, parent, attachToParent).let { if (attachToParent) parent!!.getChildAt(parent.childCount - 1) else it })

        /**
         * Ids actionIcon and recyclerView fill the fields in constructor order.
         */
        @JvmStatic
        fun bind(view: View): FragmentHomeBinding =
            FragmentHomeBinding(
                view as ConstraintLayout,
                view.findViewById(R.id.actionIcon),
                view.findViewById(R.id.recyclerView)
            )
    }
}
