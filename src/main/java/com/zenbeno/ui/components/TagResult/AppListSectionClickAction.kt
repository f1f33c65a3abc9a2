/*
 * Zero-argument function object that forwards each call to the wrapped onClick.
 */
package com.zenbeno.ui.components.TagResult

internal class AppListSectionClickAction(
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
