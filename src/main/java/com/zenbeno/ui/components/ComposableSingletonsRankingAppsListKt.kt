package com.zenbeno.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zenbeno.ui.composeModel.App

/**
 * Passes a null app, so every item renders from its index alone and clicks do nothing.
 */
val rankingAppsListItem: @Composable LazyItemScope.(Int) -> Unit = { index ->
    RankingAppItem(index, app = null, onClick = { _: App -> })
}
