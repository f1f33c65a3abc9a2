/*
 * Gives the landing screen typed access to its two texts. inflate builds the layout, and bind
 * casts the root and finds each text by id in constructor order.
 */
package com.zenbeno.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.zenbeno.R

/**
 * Binding of R.layout.portal_activity_landing: the landing screen's version and progress texts.
 */
class ActivityLandingBinding(
    private val rootView: ConstraintLayout,
    val versionText: TextView,
    val progressText: TextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityLandingBinding = inflate(inflater, null, false)

        /**
         * Attaching makes the inflater return the parent, so the freshly added layout is read back
         * as the parent's last child; a null parent with attachToParent true throws.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityLandingBinding =
            bind(inflater.inflate(R.layout.portal_activity_landing, parent, attachToParent).let { if (attachToParent) parent!!.getChildAt(parent.childCount - 1) else it })

        /**
         * A view whose root is not a ConstraintLayout fails the cast.
         */
        @JvmStatic
        fun bind(view: View): ActivityLandingBinding =
            ActivityLandingBinding(
                view as ConstraintLayout,
                view.findViewById(R.id.versionText),
                view.findViewById(R.id.progressText)
            )
    }
}
