/*
 * Binds the adult content fragment's back button and list. inflate builds the views, and bind
 * casts the root and finds both by id.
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
 * Binding of R.layout.portal_fragment_adult_content: the adult content page.
 */
class FragmentAdultContentBinding(
    private val rootView: ConstraintLayout,
    val backButton: ImageView,
    val recyclerView: RecyclerView
) : ViewBinding {
    /**
     * Returns the root given at construction.
     */
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentAdultContentBinding = inflate(inflater, null, false)

        /**
         * With attachToParent false, the new root comes straight back. With true, the inflater
         * returns parent, so parent's last child is bound, and parent must be non-null.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentAdultContentBinding =
            bind(inflater.inflate(R.layout.portal_fragment_adult_content, parent, attachToParent).let { if (attachToParent) parent!!.getChildAt(parent.childCount - 1) else it })

        /**
         * Root must be a ConstraintLayout.
         */
        @JvmStatic
        fun bind(view: View): FragmentAdultContentBinding =
            FragmentAdultContentBinding(
                view as ConstraintLayout,
                view.findViewById(R.id.backButton),
                view.findViewById(R.id.recyclerView)
            )
    }
}
