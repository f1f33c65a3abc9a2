/*
 * Zero-argument function returning the dialog's runtime class name, so each subclass reports its
 * own name.
 */
package com.zenbeno.base

internal class BaseDialogClassNameLambda(private val dialog: BaseDialog<*>) : () -> String {
    override fun invoke(): String {
        return dialog.javaClass.name
    }
}
