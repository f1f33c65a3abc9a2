/*
 * Function object whose invoke simply calls the wrapped onRetry callback once.
 */
package com.zenbeno.ui.components.Home

internal class RetryAction(
    private val onRetry: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onRetry()
    }
}
