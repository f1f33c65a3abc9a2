/*
 * Holds the section's three arguments so that one invoke call can emit FeaturedGamesSection with
 * them, which means it must be called from inside a composable.
 */
package com.zenbeno.ui.components.Home

import androidx.compose.runtime.Composable
import com.zenbeno.model.Base.BaseGame

// Re-runs the section with the captured arguments on recomposition.
internal class FeaturedGamesSectionRestart(
    private val games: List<BaseGame>,
    private val onGameClick: (BaseGame) -> Unit,
    private val onRetry: () -> Unit
) {
    @Composable
    operator fun invoke() {
        FeaturedGamesSection(
            games = games,
            onGameClick = onGameClick,
            onRetry = onRetry
        )
    }
}
