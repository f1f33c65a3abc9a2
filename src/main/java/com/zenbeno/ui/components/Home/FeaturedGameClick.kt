/*
 * Function object that forwards every clicked game unchanged to the wrapped onGameClick callback.
 */
package com.zenbeno.ui.components.Home

import com.zenbeno.model.Base.BaseGame

internal class FeaturedGameClick(
    private val onGameClick: (BaseGame) -> Unit
) : (BaseGame) -> Unit {
    override fun invoke(game: BaseGame) {
        onGameClick(game)
    }
}
