/*
 * Lazy list item lambda that shows a RankingAppItem for the given index, with no app data and a
 * click handler that ignores the recommendation.
 */
package com.zenbeno.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zenbeno.ui.composeModel.BaseRecommendation

val rankingAppsListItem: @Composable LazyItemScope.(Int) -> Unit = { index ->
    RankingAppItem(index, appInfo = null, onClick = { _: BaseRecommendation -> })
}
