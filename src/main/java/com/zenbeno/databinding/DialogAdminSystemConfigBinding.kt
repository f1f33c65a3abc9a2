/*
 * Gives the admin config dialog typed handles on its mode and switch texts. Unlike the
 * ConstraintLayout roots elsewhere, its root is a LinearLayout, which bind casts to and getRoot
 * returns.
 */
package com.zenbeno.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.zenbeno.R

/**
 * Binding of R.layout.portal_dialog_admin_system_config: the hidden switch between the test and the normal environment.
 */
class DialogAdminSystemConfigBinding(
    private val rootView: LinearLayout,
    val tvMode: TextView,
    val tvSwitch: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogAdminSystemConfigBinding = inflate(inflater, null, false)

        /**
         * Attaching to a parent makes the inflater return that parent, so the parent's last child
         * is read back as the dialog root; parent must then be non-null.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogAdminSystemConfigBinding =
            bind(inflater.inflate(R.layout.portal_dialog_admin_system_config, parent, attachToParent).let { if (attachToParent) parent!!.getChildAt(parent.childCount - 1) else it })

        @JvmStatic
        fun bind(view: View): DialogAdminSystemConfigBinding =
            DialogAdminSystemConfigBinding(
                view as LinearLayout,
                view.findViewById(R.id.tv_mode),
                view.findViewById(R.id.tv_switch)
            )
    }
}
