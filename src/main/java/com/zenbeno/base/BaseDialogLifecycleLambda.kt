/*
 * Each call creates a fresh LifecycleRegistry owned by the given dialog, which therefore has to be
 * a LifecycleOwner.
 */
package com.zenbeno.base

import androidx.lifecycle.LifecycleRegistry

internal class BaseDialogLifecycleLambda(private val dialog: BaseDialog<*>) : () -> LifecycleRegistry {
    override fun invoke(): LifecycleRegistry {
        return LifecycleRegistry(dialog)
    }
}
