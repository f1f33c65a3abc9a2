/*
 * Binds the initial ad dialog's title, ad list and close icon, so each is reachable without
 * further lookups. inflate creates the views, and bind collects them from the root.
 */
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
 * Binding of R.layout.portal_dialog_initial_ad: the initial pop ad list with its close button.
 */
class DialogInitialAdBinding(
    private val rootView: ConstraintLayout,
    val tvTitle: TextView,
    val rvAd: RecyclerView,
    val ivClose: ImageView
) : ViewBinding {
    /**
     * Same root as passed in, typed as ConstraintLayout.
     */
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogInitialAdBinding = inflate(inflater, null, false)

        /**
         * When attached, the inflater's return value is the parent, so the last-child lookup is
         * needed to reach the dialog root; parent!! throws if parent is null.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogInitialAdBinding =
            bind(inflater.inflate(R.layout.portal_dialog_initial_ad, parent, attachToParent).let { if (attachToParent) parent!!.getChildAt(parent.childCount - 1) else it })

        @JvmStatic
        fun bind(view: View): DialogInitialAdBinding =
            DialogInitialAdBinding(
                view as ConstraintLayout,
                view.findViewById(R.id.tv_title),
                view.findViewById(R.id.rv_ad),
                view.findViewById(R.id.iv_close)
            )
    }
}
