/*
 * Wraps a no-argument callback in a function-typed class whose invoke calls it.
 */
package com.zenbeno.ui.components.Home

internal class CategoriesSectionClick(private val onClick: () -> Unit) : () -> Unit {
    public override operator fun invoke()  {
      return onClick()
    }
}
