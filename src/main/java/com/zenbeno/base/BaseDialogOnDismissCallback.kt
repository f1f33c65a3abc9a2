/*
 * Shared callback that does nothing when invoked.
 */
package com.zenbeno.base

internal object BaseDialogOnDismissCallback : () -> Unit {
    override fun invoke() {}
}
