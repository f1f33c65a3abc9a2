/*
 * Zero-argument function that, on every call, passes the dialog's layout inflater to the dialog's
 * binding factory and returns the result.
 */
package com.zenbeno.base

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

internal class BaseDialogBindingLambda(private val dialog: BaseDialog<*>) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        return dialog.bindingFactory(dialog.layoutInflater)
    }
}
