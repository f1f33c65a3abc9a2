/*
 * Holds the unsupported-platform dialog's close icon, message and center text, each found with one
 * lookup. inflate builds R.layout.portal_dialog_game_unsupport_platform, and bind wraps the
 * resulting root.
 */
package com.zenbeno.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.zenbeno.R

/**
 * Binding of R.layout.portal_dialog_game_unsupport_platform: the dialog for a game that has no download for this platform.
 */
class DialogGameUnsupportPlatformBinding(
    private val rootView: ConstraintLayout,
    val ivClose: ImageView,
    val tvMessage: TextView,
    val ctCenter: TextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogGameUnsupportPlatformBinding = inflate(inflater, null, false)

        /**
         * With attachToParent set, LayoutInflater returns parent instead of the inflated view, so
         * the last child of parent is the one bound; passing a null parent with true throws.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogGameUnsupportPlatformBinding =
            bind(inflater.inflate(R.layout.portal_dialog_game_unsupport_platform, parent, attachToParent).let { if (attachToParent) parent!!.getChildAt(parent.childCount - 1) else it })

        /**
         * Ids are looked up only under view, in constructor order: close, message, center.
         */
        @JvmStatic
        fun bind(view: View): DialogGameUnsupportPlatformBinding =
            DialogGameUnsupportPlatformBinding(
                view as ConstraintLayout,
                view.findViewById(R.id.iv_close),
                view.findViewById(R.id.tv_message),
                view.findViewById(R.id.ct_center)
            )
    }
}
